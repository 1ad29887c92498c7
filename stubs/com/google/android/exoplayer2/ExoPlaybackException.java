// Stands in for ExoPlayer's com.google.android.exoplayer2.ExoPlaybackException: the error the
// player reports when MediaPlayer fails on the source.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {
    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }
}
