package viet.dev.apps.hotgirloffline.videorcm.livevideo;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import viet.dev.apps.hotgirloffline.ConfigStore;
import viet.dev.apps.hotgirloffline.WallpaperActiveEvent;

/**
 * The app's live wallpaper: plays the video saved as the current video wallpaper (pref
 * lockscreen_wp_vwp_current_info, {"p": path, "w": width, "h": height}) on the wallpaper's
 * surface, looping, with sound while lockscreen_wp_vwp_enable_sound is on. An engine that is no
 * preview tells the app whether the wallpaper is active (sticky WallpaperActiveEvent).
 */
public class VWPService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer player;
        public String playingPath;
        public SurfaceHolder surfaceHolder;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            if (!isPreview()) {
                // Preview engines are skipped, so a preview opening or closing does not report the
                // wallpaper as switched on or off.
                EventBus.getDefault().postSticky(new WallpaperActiveEvent(true));
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Kept for play(), which does nothing until a surface exists.
            surfaceHolder = holder;
            play();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                play();
            } else if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The player is released before the surface goes, because it draws into that surface.
            release();
            surfaceHolder = null;
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            release();
            if (!isPreview()) {
                EventBus.getDefault().postSticky(new WallpaperActiveEvent(false));
            }
            super.onDestroy();
        }

        /**
         * Starts or resumes the current video, read each time, so a video chosen while the
         * wallpaper was hidden replaces the one playing.
         */
        public void play() {
            if (surfaceHolder == null) {
                return;
            }
            try {
                String path = new JSONObject(ConfigStore.getInstance().getString("lockscreen_wp_vwp_current_info")).getString("p");
                // A new player is made only when none exists or the chosen path changed; otherwise
                // the current one resumes.
                if (player == null || !path.equals(playingPath)) {
                    release();
                    player = new MediaPlayer();
                    player.setSurface(surfaceHolder.getSurface());
                    player.setDataSource(path);
                    player.setLooping(true);
                    // The synchronous prepare blocks until the file is ready; playingPath is set
                    // only after it succeeds, so a failure leaves no stale path.
                    player.prepare();
                    playingPath = path;
                }
                // The sound setting is read on every play, so a change takes effect the next time
                // the wallpaper becomes visible.
                float volume = ConfigStore.getInstance().getBoolean("lockscreen_wp_vwp_enable_sound") ? 1f : 0f;
                player.setVolume(volume, volume);
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a missing pref or bad JSON, leaves no player, and the
                // next visibility change tries again.
                release();
            }
        }

        public void release() {
            if (player != null) {
                player.release();
                player = null;
                // playingPath is cleared together with the player, so the next play() always
                // builds a new one.
                playingPath = null;
            }
        }
    }
}
