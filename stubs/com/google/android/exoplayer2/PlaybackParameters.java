// Stands in for ExoPlayer's com.google.android.exoplayer2.PlaybackParameters: only a type in the
// listener's callback, which the MediaPlayer-backed player never calls.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
