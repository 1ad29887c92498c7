// Stands in for ExoPlayer's com.google.android.exoplayer2.source.MediaSource: what the player
// is prepared with.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.Map;

public interface MediaSource {
    Uri getUri();

    Map<String, String> getRequestHeaders();
}
