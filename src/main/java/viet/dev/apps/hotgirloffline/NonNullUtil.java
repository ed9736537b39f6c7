/*
 * Returns the first argument if it is non-null, else the second, and throws NullPointerException
 * when both are null.
 */
package viet.dev.apps.hotgirloffline;

public final class NonNullUtil {

    public static <T> T firstNonNull(T obj1, T obj2) {
        if (obj1 != null) return obj1;
        if (obj2 != null) return obj2;
        throw new NullPointerException("Both parameters are null");
    }

}
