// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdViewAttributes: the colours a
// rendered native ad would use; the stand-in's render uses the background.
package com.facebook.ads;

import android.content.Context;

public class NativeAdViewAttributes {
    public int backgroundColor;

    public NativeAdViewAttributes(Context context) {
    }

    public NativeAdViewAttributes setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * These colour setters keep nothing here; the SDK applies each to the rendered ad.
     */
    public NativeAdViewAttributes setTitleTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }
}
