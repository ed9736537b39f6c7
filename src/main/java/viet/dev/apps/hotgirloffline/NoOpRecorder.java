package viet.dev.apps.hotgirloffline;

/**
 * Accepts an event record and a timestamp and discards both.
 */
public final class NoOpRecorder {

    public static void record(EventRecord event, long timestampMillis) {
        // no-op
    }

}
