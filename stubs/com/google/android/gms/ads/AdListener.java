// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener: the failed-load callback,
// which does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
