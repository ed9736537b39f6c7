package viet.dev.apps.hotgirloffline;

/**
 * Posted (sticky) when the live video wallpaper is switched on or off.
 */
public class WallpaperActiveEvent {
    /**
     * Sent sticky, so a subscriber that registers later still receives the latest state.
     */
    public final boolean active;

    public WallpaperActiveEvent(boolean active) {
        this.active = active;
    }
}
