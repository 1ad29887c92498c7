// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd: never loads, so
// isLoaded() stays false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        NoFill.report(this.adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
