package viet.dev.apps.hotgirloffline;

/**
 * Posted (sticky) when the live video wallpaper is switched on or off.
 */
public class NetworkStateEvent {
    public final boolean active;

    public NetworkStateEvent(boolean active) {
        this.active = active;
    }
}
