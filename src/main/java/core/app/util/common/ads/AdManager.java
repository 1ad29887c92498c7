/*
 * Holds one activity, the current interstitial and the last native ad. Every load entry point ends
 * in loadInterstitial, which builds a new InterstitialAd with the interstitial_ads unit id and
 * starts loading it. Every show entry point ends in showInterstitial, which shows the ad only once
 * it reports loaded.
 */
package core.app.util.common.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import free.legend.textanimationmaker.gifmaker.R;

/**
 * The one ad helper of the screens: a banner, an interstitial that is shown only once it has
 * loaded, and the native ad the template list receives.
 */
public class AdManager {
    public Activity activity;
    public InterstitialAd interstitial;
    public UnifiedNativeAd nativeAd;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void loadBanner(AdView adView) {
        // A plain request with no extra targeting; the AdView loads it on its own.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitial(Context context) {
        // Each call replaces the held ad, so a show made before the new one loads does nothing,
        // even if the previous ad had loaded.
        this.interstitial = new InterstitialAd(context);
        this.interstitial.setAdUnitId(context.getResources().getString(R.string.interstitial_ads));
        this.interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void load(Context context) {
        loadInterstitial(context);
    }

    public void loadAd() {
        loadInterstitial(this.activity);
    }

    // shows the interstitial if one has loaded, else nothing
    public void showInterstitial() {
        // The null check covers a show requested before any load has started.
        if (this.interstitial != null && this.interstitial.isLoaded()) {
            this.interstitial.show();
        }
    }

    public void showInterstitial(Context context) {
        showInterstitial();
    }

    public void show() {
        showInterstitial();
    }

    public void showAd() {
        showInterstitial();
    }

    public void showAd(Activity activity) {
        showInterstitial();
    }
}
