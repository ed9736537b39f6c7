/*
 * Orders false before true: (true, false) gives 1, (false, true) gives -1, and equal values give
 * 0.
 */
package viet.dev.apps.hotgirloffline;

public final class BooleanComparator {
    public static int compareBooleans(boolean x, boolean y) {
        return x == y ? 0 : x ? 1 : -1;
    }
}
