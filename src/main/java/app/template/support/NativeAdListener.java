/*
 * Receives each native ad the template list's loader delivers and stores it on the shared
 * AdManager, whose nativeAd field is where later readers find it.
 */
package app.template.support;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import core.app.util.common.ads.AdManager;

/**
 * Keeps the native ad the template list's loader receives in the ad helper.
 */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public AdManager adManager;

    public NativeAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Each newly loaded ad replaces the one held before; nothing here destroys the earlier ad.
        this.adManager.nativeAd = unifiedNativeAd;
    }
}
