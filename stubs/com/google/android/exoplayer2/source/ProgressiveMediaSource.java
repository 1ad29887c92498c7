// Stands in for ExoPlayer's com.google.android.exoplayer2.source.ProgressiveMediaSource: one
// media file at a URI, fetched with the data source factory's request headers.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.Map;

public final class ProgressiveMediaSource implements MediaSource {
    private final Uri uri;
    private final DefaultDataSourceFactory dataSourceFactory;

    private ProgressiveMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * ExoPlayer's sources give the player data sources to read from; this stub instead only
     * exposes the URI and the factory's headers.
     */
    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return dataSourceFactory.getRequestHeaders();
    }

    public static final class Factory {
        private final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri, dataSourceFactory);
        }
    }
}
