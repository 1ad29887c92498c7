// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd: loads nothing and reports no
// fill to its listener.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    /**
     * Both arguments are ignored; the real ad uses them for requests.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        NoFill.report(this, this.listener);
    }
}
