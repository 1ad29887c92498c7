// Stands in for ExoPlayer's com.google.android.exoplayer2.PlaybackParameters: playback speed and
// pitch, a type in the listener's callback.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
