// Stands in for ExoPlayer's com.google.android.exoplayer2.source.TrackGroupArray: a type in the
// listener's track callback, which the MediaPlayer-backed player never calls.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
