// Stand-in for the video player library (ExoPlayer's shape under the app's names; not served
// here): the same calls, played by the platform's android.media.MediaPlayer.
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.util.ArrayList;

public class VideoPlayer implements PlaybackPlayer {

    public static final int STATE_READY = 3;

    public final Context context;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public VideoMediaSource mediaSource;
    public boolean playWhenReady;
    public boolean prepared;
    /** The source prepare() last took up; prepare() acts only from idle (none, or a new source). */
    public VideoMediaSource preparedSource;
    public int videoScalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;

    public VideoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(mp -> onPrepared());
    }

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRenderersFactory(VideoRenderersFactory renderersFactory) {
            return this;
        }

        public VideoPlayer build() {
            return new VideoPlayer(context);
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

    public void setMediaSource(VideoMediaSource source) {
        mediaSource = source;
    }

    public void setDisplay(SurfaceHolder holder) {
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
