package viet.dev.apps.hotgirloffline;

import android.app.Activity;

import java.util.HashMap;

/**
 * When each ad network or placement was last clicked, for this run of the app.
 */
public class AdEventTracker {
    public static volatile AdEventTracker instance;
    /**
     * Keyed by network or placement name. A later click overwrites the earlier time.
     */
    public final HashMap<String, Long> lastEventTimes = new HashMap<>();

    /**
     * The activity is not read. One tracker serves every screen.
     */
    public static AdEventTracker getInstance(Activity activity) {
        if (instance == null) {
            synchronized (AdEventTracker.class) {
                if (instance == null) {
                    instance = new AdEventTracker();
                }
            }
        }
        return instance;
    }

    public void recordEvent(BaseActivity activity, String name) {
        // Wall-clock time, so a clock change can move an event across checkAt's cutoff.
        lastEventTimes.put(name, System.currentTimeMillis());
    }

    public boolean hasEvent(String name) {
        return lastEventTimes.containsKey(name);
    }

    /**
     * True when showing at once was asked for, or when no click was recorded at or after the time.
     */
    public boolean checkAt(BaseActivity activity, long time, boolean showImmediately) {
        if (showImmediately) {
            return true;
        }
        // Any click at or after the time blocks, whatever name it was recorded under.
        for (long eventTime : lastEventTimes.values()) {
            if (eventTime >= time) {
                return false;
            }
        }
        return true;
    }
}
