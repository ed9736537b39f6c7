/*
 * Null-safe equality: identical references, including two nulls, match, and a null first argument
 * matches nothing else.
 */
package viet.dev.apps.hotgirloffline;

public final class ObjectUtils {

    public static boolean objectsEqual(Object a, Object b) {

        if (a == b) {

            return true;

        }

        return a != null && a.equals(b);

    }

}
