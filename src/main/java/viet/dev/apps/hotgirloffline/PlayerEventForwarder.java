/*
 * One object implements all of the engine's surface, renderer, audio and output listener
 * interfaces, and turns each callback into a static call on the VideoPlayerEngine passed to it.
 * Surface callbacks set or clear the video output and report the surface size. Renderer enable,
 * disable and format callbacks update the engine's stored format and decoder counters alongside
 * its analytics. Size, first-frame and skip-silence changes are queued on the engine's
 * EventListenerList and flushed at once, and the remaining callbacks only forward to analytics.
 */
package viet.dev.apps.hotgirloffline;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class PlayerEventForwarder implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener, VideoRendererListener, AudioRendererListener, PlayerOutputListener, PlayerComponentListener, AudioFocusCallback, PlayerControlListener {

    /**
     * The engine that every callback reads or updates; only this is kept from the constructor.
     */
    public final VideoPlayerEngine player;

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    public PlayerEventForwarder(VideoPlayerEngine engine, AccessMarker marker) {
        this.player = engine;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Only width and height in pixels go on; the pixel format is not passed along.
        VideoPlayerEngine.notifySurfaceSize(this.player, width, height);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // As on the texture path, the video output is cleared before the size drops to 0x0, so
        // nothing renders into the destroyed surface.
        VideoPlayerEngine.setVideoOutput(this.player, null);
        VideoPlayerEngine.notifySurfaceSize(this.player, 0, 0);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The texture is set as output first and its size reported after, the reverse of the
        // teardown order used on destroy.
        VideoPlayerEngine.setSurfaceTexture(this.player, surfaceTexture);
        VideoPlayerEngine.notifySurfaceSize(this.player, width, height);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        VideoPlayerEngine.notifySurfaceSize(this.player, width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        VideoPlayerEngine.setVideoOutput(this.player, null);
        VideoPlayerEngine.notifySurfaceSize(this.player, 0, 0);
        // Returning true lets the TextureView release the SurfaceTexture itself once this returns.
        return true;
    }

    @Override
    public final void onVideoInputFormatChanged(TrackFormat format, DecoderReuseInfo evaluation) {
        // The engine's stored format is replaced before analytics is told of the change.
        VideoPlayerEngine.setVideoFormat(this.player, format);
        VideoPlayerEngine.getAnalytics(this.player).onVideoInputFormatChanged(format, evaluation);
    }

    @Override
    public final void onAudioPositionAdvancing(long playoutStartTime) {
        VideoPlayerEngine.getAnalytics(this.player).onAudioPositionAdvancing(playoutStartTime);
    }

    @Override
    public final void onAudioDisabled(DecoderStats counters) {
        // Analytics is told first, while the engine still holds the audio format and counters;
        // both are then cleared to null.
        VideoPlayerEngine.getAnalytics(this.player).onAudioDisabled(counters);
        VideoPlayerEngine.setAudioFormat(this.player, null);
        VideoPlayerEngine.setAudioCounters(this.player, null);
    }

    @Override
    public final void onAudioEnabled(DecoderStats counters) {
        // The reverse of the disable order: counters are stored before analytics hears of them, so
        // they stay non-null from enable until disable.
        VideoPlayerEngine.setAudioCounters(this.player, counters);
        VideoPlayerEngine.getAnalytics(this.player).onAudioEnabled(counters);
    }

    @Override
    public final void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        VideoPlayerEngine.getAnalytics(this.player).onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public final void onAudioSinkError(Exception exc) {
        VideoPlayerEngine.getAnalytics(this.player).onAudioSinkError(exc);
    }

    @Override
    public final void onVideoCodecError(Exception exc) {
        VideoPlayerEngine.getAnalytics(this.player).onVideoCodecError(exc);
    }

    @Override
    public final void onVideoDecoderInitialized(String str, long initializedTimestampMs, long initializationDurationMs) {
        VideoPlayerEngine.getAnalytics(this.player).onVideoDecoderInitialized(str, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public final void onVideoDecoderReleased(String str) {
        VideoPlayerEngine.getAnalytics(this.player).onVideoDecoderReleased(str);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        // Only a real change is stored and announced as event 23; a repeated value queues nothing.
        if (VideoPlayerEngine.isSkipSilenceEnabled(this.player) != z) {
            VideoPlayerEngine.setSkipSilenceEnabled(this.player, z);
            EventListenerList listeners = VideoPlayerEngine.getListeners(this.player);
            listeners.queueEvent(23, new SkipSilenceChangedEvent(z));
            listeners.flushEvents();
        }
    }

    @Override
    public final void onRenderedFirstFrame(Object obj, long renderTimeMs) {
        VideoPlayerEngine.getAnalytics(this.player).onRenderedFirstFrame(obj, renderTimeMs);
        // Analytics always hears of the first frame, but listeners get event 26 only when the
        // frame went to the output the engine currently holds, so a frame drawn to an already
        // replaced output is not announced.
        if (VideoPlayerEngine.getVideoOutput(this.player) == obj) {
            EventListenerList listeners = VideoPlayerEngine.getListeners(this.player);
            listeners.queueEvent(26, FirstFrameRenderedEvent.INSTANCE);
            listeners.flushEvents();
        }
    }

    @Override
    public final void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount) {
        VideoPlayerEngine.getAnalytics(this.player).onVideoFrameProcessingOffset(totalProcessingOffsetUs, frameCount);
    }

    @Override
    public final void onVideoDisabled(DecoderStats counters) {
        // Same order as the audio case: analytics first, then format and counters are cleared.
        VideoPlayerEngine.getAnalytics(this.player).onVideoDisabled(counters);
        VideoPlayerEngine.setVideoFormat(this.player, null);
        VideoPlayerEngine.setVideoCounters(this.player, null);
    }

    @Override
    public final void onAudioDecoderReleased(String str) {
        VideoPlayerEngine.getAnalytics(this.player).onAudioDecoderReleased(str);
    }

    @Override
    public final void onAudioCodecError(Exception exc) {
        VideoPlayerEngine.getAnalytics(this.player).onAudioCodecError(exc);
    }

    @Override
    public final void onVideoSizeChanged(VideoDimensions videoSize) {
        // The size is stored on the engine before event 25 is queued, then flushed at once.
        VideoPlayerEngine.setVideoSize(this.player, videoSize);
        EventListenerList listeners = VideoPlayerEngine.getListeners(this.player);
        listeners.queueEvent(25, new VideoSizeChangedEvent(videoSize));
        listeners.flushEvents();
    }

    @Override
    public final void onAudioTrackReleased(AudioTrackConfigInfo config) {
        VideoPlayerEngine.getAnalytics(this.player).onAudioTrackReleased(config);
    }

    @Override
    public final void onAudioTrackInitialized(AudioTrackConfigInfo config) {
        VideoPlayerEngine.getAnalytics(this.player).onAudioTrackInitialized(config);
    }

    @Override
    public final void onVideoEnabled(DecoderStats counters) {
        VideoPlayerEngine.setVideoCounters(this.player, counters);
        VideoPlayerEngine.getAnalytics(this.player).onVideoEnabled(counters);
    }

    @Override
    public final void onAudioDecoderInitialized(String str, long initializedTimestampMs, long initializationDurationMs) {
        VideoPlayerEngine.getAnalytics(this.player).onAudioDecoderInitialized(str, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public final void onDroppedFrames(int count, long elapsedMs) {
        VideoPlayerEngine.getAnalytics(this.player).onDroppedFrames(count, elapsedMs);
    }

    @Override
    public final void onAudioInputFormatChanged(TrackFormat format, DecoderReuseInfo evaluation) {
        // As with video, the stored audio format changes before analytics sees it.
        VideoPlayerEngine.setAudioFormat(this.player, format);
        VideoPlayerEngine.getAnalytics(this.player).onAudioInputFormatChanged(format, evaluation);
    }

}
