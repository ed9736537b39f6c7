package viet.dev.apps.hotgirloffline;

import android.content.Context;

/**
 * Whether ads stay away: from the whole app on a blacklisted device, and from a screen also while
 * the ads are turned off for now (ERC_TMP_DIS_BOOL).
 */
public class AdFreeChecker {
    public static volatile AdFreeChecker instance;

    public static AdFreeChecker getInstance() {
        if (instance == null) {
            synchronized (AdFreeChecker.class) {
                if (instance == null) {
                    instance = new AdFreeChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Only creates the instance, so later getInstance calls find it ready.
     */
    public static void init() {
        getInstance();
    }

    public boolean isAdFree(Context context) {
        // Depends only on the blacklist. The context is not consulted.
        return AdManager.getInstance().isBlackListed();
    }

    public boolean isAdFreeFor(BaseActivity activity) {
        // A screen is ad-free when the device is blacklisted or when the activity reports it.
        return isAdFree(activity) || activity.isAdFree();
    }
}
