/*
 * Converts milliseconds to truncated whole seconds, leaving -1 as -1.
 */
package viet.dev.apps.hotgirloffline;

public final class TimeUtils {
    public static int toSeconds(int intervalMs) {
        if (intervalMs == -1) {
            return -1;
        }
        return intervalMs / 1000;
    }
}
