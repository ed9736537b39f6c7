/*
 * Holds a replaceable volatile tracer that defaults to DefaultTracer; markStart and markEvent have
 * empty bodies.
 */
package viet.dev.apps.hotgirloffline;

import android.annotation.TargetApi;

public final class SdkConfig {
    public static volatile Tracer delegate = new DefaultTracer();

    @TargetApi(28)
    public static void markStart() {
    }

    @TargetApi(28)
    public static void markEvent(int category, int eventId) {
    }
}
