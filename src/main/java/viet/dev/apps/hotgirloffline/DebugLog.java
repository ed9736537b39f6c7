/*
 * Two static logging entry points that do anything only while LogConfig.debugEnabled is true;
 * otherwise they return at once.
 */
package viet.dev.apps.hotgirloffline;

import android.text.TextUtils;

public final class DebugLog {

    public static void logDebug(String message) {
        if (LogConfig.debugEnabled) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logError(String message, Exception exception) {
        if (LogConfig.debugEnabled) {
            TextUtils.isEmpty(message);
        }
    }
}
