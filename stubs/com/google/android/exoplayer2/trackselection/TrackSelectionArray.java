// Stands in for ExoPlayer's com.google.android.exoplayer2.trackselection.TrackSelectionArray: a
// type in the listener's track callback, which the MediaPlayer-backed player never calls.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
