// Part of the Facebook Audience Network stand-in (com.facebook.ads): tells a listener, on the main
// thread, that no ad was found.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill {
    static void report(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
