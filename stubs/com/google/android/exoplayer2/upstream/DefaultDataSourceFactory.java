// Stands in for ExoPlayer's com.google.android.exoplayer2.upstream.DefaultDataSourceFactory: the
// user agent the media is requested with.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public final class DefaultDataSourceFactory {
    private final String userAgent;

    /**
     * The context is unused; the real factory needs it to read local URIs.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    public Map<String, String> getRequestHeaders() {
        return Collections.singletonMap("User-Agent", userAgent);
    }
}
