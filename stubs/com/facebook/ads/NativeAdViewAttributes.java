// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdViewAttributes: the colours a
// rendered native ad would use.
package com.facebook.ads;

import android.content.Context;

public class NativeAdViewAttributes {
    public int backgroundColor;
    public int titleTextColor;
    public int descriptionTextColor;
    public int buttonColor;
    public int buttonTextColor;

    public NativeAdViewAttributes(Context context) {
    }

    public NativeAdViewAttributes setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        this.descriptionTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        this.buttonColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        this.buttonTextColor = color;
        return this;
    }
}
