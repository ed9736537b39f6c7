package viet.dev.apps.hotgirloffline;

import android.app.AppOpsManager;

/**
 * Records when an app op becomes active and how long it stayed active.
 */
public final class AppOpsListener implements AppOpsManager.OnOpActiveChangedListener {
    public final AppOpsMonitor owner;

    /**
     * @param owner the object to call back to
     */
    public AppOpsListener(AppOpsMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
        // Records when the op became active, then marks it active.
        if (active) {
            AppOpsMonitor.setActiveSince(owner,System.currentTimeMillis());
            AppOpsMonitor.setActive(owner,true);
        } else {
            long now = System.currentTimeMillis();
            // A duration is recorded only when a start time exists and the clock has not gone
            // backwards, so it is never negative.
            if (AppOpsMonitor.getActiveSince(owner) > 0
                    && now >= AppOpsMonitor.getActiveSince(owner)) {
                AppOpsMonitor.recordActiveDuration(owner,now - AppOpsMonitor.getActiveSince(owner));
            }
            AppOpsMonitor.setActive(owner,false);
        }
    }
}
