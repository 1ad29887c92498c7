// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdView: renders a native ad as an
// empty view with the attributes' background (the stand-in never loads an ad to render).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /**
     * A blank coloured view; the SDK draws the ad itself.
     */
    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        View view = new View(context);
        view.setBackgroundColor(attributes.backgroundColor);
        return view;
    }
}
