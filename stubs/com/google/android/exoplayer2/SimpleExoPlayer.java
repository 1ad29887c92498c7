// Stands in for ExoPlayer's com.google.android.exoplayer2.SimpleExoPlayer: plays a media source
// through android.media.MediaPlayer and reports buffering, ready, ended (and errors) to its
// listeners, on the thread that built it.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    protected SimpleExoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(mp -> {
            setPlaybackState(STATE_READY);
            if (playWhenReady) mp.start();
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (playbackState != STATE_BUFFERING) return;
            setPlaybackState(STATE_READY);
            if (playWhenReady) mp.start();
        });
        mediaPlayer.setOnCompletionListener(mp -> setPlaybackState(STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new IOException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
    }

    // replaces whatever was playing with the source, from its start
    public void prepare(MediaSource mediaSource) {
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(context, mediaSource.getUri(), mediaSource.getRequestHeaders());
        } catch (IOException | RuntimeException e) {
            fail(e instanceof IOException ? (IOException) e : new IOException(e));
            return;
        }
        if (surfaceHolder != null) mediaPlayer.setDisplay(surfaceHolder);
        setPlaybackState(STATE_BUFFERING);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // Outside READY the flag is only stored, with no callback; ExoPlayer notifies listeners
        // whenever the flag changes, in any state, and not when it stays the same.
        if (playbackState != STATE_READY) return;
        if (playWhenReady) mediaPlayer.start();
        else mediaPlayer.pause();
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    // a single media item: the window index is always 0
    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // Seeks made while idle or buffering are dropped here; ExoPlayer accepts a seek in any
        // state.
        if (playbackState != STATE_READY && playbackState != STATE_ENDED) return;
        setPlaybackState(STATE_BUFFERING);
        mediaPlayer.seekTo((int) positionMs);
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        surfaceHolder = surfaceView == null ? null : surfaceView.getHolder();
        if (playbackState != STATE_IDLE) mediaPlayer.setDisplay(surfaceHolder);
    }

    // frees the media player; this player is not used again
    public void release() {
        listeners.clear();
        mediaPlayer.release();
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        // Listeners hear every call, even one repeating the current state; ExoPlayer reports only
        // changes.
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    private void fail(IOException cause) {
        playbackState = STATE_IDLE;
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (EventListener listener : listeners) listener.onPlayerError(error);
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, STATE_IDLE);
    }
}
