package viet.dev.apps.hotgirloffline;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferenceHelper {
    // Sets the value only while the reference is still empty.
    public static boolean trySetOnce(
            AtomicReference target,
            Object unusedValue,
            Object newValue) {
        // Retries only while compareAndSet fails yet the reference still reads null. It returns
        // false once any value is present.
        while (!target.compareAndSet(null, newValue)) {
            if (target.get() != null) {
                return false;
            }
        }
        return true;
    }
}
