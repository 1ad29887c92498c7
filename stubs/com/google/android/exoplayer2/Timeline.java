// Stands in for ExoPlayer's com.google.android.exoplayer2.Timeline: only a type in the listener's
// timeline callbacks, which the MediaPlayer-backed player never calls.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
