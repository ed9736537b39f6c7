/*
 * Compare-and-set on an object field through Unsafe. It retries a failed swap while the field
 * still holds expected, compared by identity, and returns false as soon as the field holds
 * anything else.
 */
package viet.dev.apps.hotgirloffline;

import sun.misc.Unsafe;

public final class UnsafeCasHelper {
    public static boolean compareAndSetReference(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        while (!unsafe.compareAndSwapObject(target, offset, expected, update)) {
            if (unsafe.getObject(target, offset) != expected) {
                return false;
            }
        }
        return true;
    }
}
