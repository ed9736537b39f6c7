// Stand-in for ExoPlayer 2's ExoPlayer (com.google.android.exoplayer2:exoplayer), which is not
// served here: the same calls, played by the platform's android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.ArrayList;

/**
 * Plays one progressive source through a single MediaPlayer: prepare() starts async preparation,
 * and onPrepared applies the scaling mode, reports STATE_READY and then applies the stored
 * playWhenReady.
 */
public class ExoPlayer implements Player {

    public final Context context;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public ProgressiveMediaSource mediaSource;
    public boolean playWhenReady;
    public boolean prepared;
    /** The source prepare() last took up; prepare() acts only from idle (none, or a new source). */
    public ProgressiveMediaSource preparedSource;
    public int videoScalingMode = C.VIDEO_SCALING_MODE_DEFAULT;

    public ExoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(mp -> onPrepared());
    }

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The factory is ignored; MediaPlayer renders by itself.
         */
        public Builder setRenderersFactory(DefaultRenderersFactory renderersFactory) {
            return this;
        }

        public ExoPlayer build() {
            return new ExoPlayer(context);
        }
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setVideoScalingMode(int mode) {
        // MediaPlayer takes the mode only once it has a source, so it is applied when prepared.
        videoScalingMode = mode;
    }

    public void setMediaSource(ProgressiveMediaSource source) {
        mediaSource = source;
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    public void prepare() {
        if (mediaSource == preparedSource) {
            return;
        }
        preparedSource = mediaSource;
        try {
            prepared = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, mediaSource.uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures are only printed, whereas ExoPlayer reports them to listeners through
            // onPlayerError.
            e.printStackTrace();
        }
    }

    private void onPrepared() {
        prepared = true;
        mediaPlayer.setVideoScalingMode(videoScalingMode);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackStateChanged(STATE_READY);
        }
        setPlayWhenReady(playWhenReady);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public void stop() {
        preparedSource = null;
        if (prepared) {
            prepared = false;
            mediaPlayer.stop();
        }
    }

    public void release() {
        prepared = false;
        listeners.clear();
        mediaPlayer.release();
    }
}
