package viet.dev.apps.hotgirloffline;

/**
 * What the splash waits for before the main screen: the ad SDKs that the config's ad lists use
 * (started by AdManager) to finish starting, for at most a given time.
 */
public class NetworkChecker {
    public long startTime;
    public long timeout;

    /**
     * Starts the wait; true when there is something to wait for (enabled, and count SDKs in mode).
     */
    public boolean prepare(int mode, long timeout, int count, boolean enabled) {
        this.startTime = System.currentTimeMillis();
        this.timeout = timeout;
        // The start time is recorded even when false is returned.
        return enabled && mode != 0 && count > 0;
    }

    public boolean isReady() {
        // For example, timeout 3000 ends the wait 3 s after prepare even if the SDKs are still
        // starting.
        return AdManager.getInstance().isInitComplete() || System.currentTimeMillis() - startTime >= timeout;
    }
}
