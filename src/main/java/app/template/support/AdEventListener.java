/*
 * Ad listener for the template list's native ad loader. It overrides only the load failure, which
 * it logs at debug level; all other ad events keep AdListener's behaviour.
 */
package app.template.support;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import core.app.util.common.ads.AdManager;

/**
 * Events of the template list's native ad loader; a failed load only logs.
 */
public class AdEventListener extends AdListener {
    public AdManager adManager;

    public AdEventListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only logged under the "AdEventListener" tag; nothing here retries the load.
        Log.d("AdEventListener", "native ad failed to load: " + errorCode);
    }
}
