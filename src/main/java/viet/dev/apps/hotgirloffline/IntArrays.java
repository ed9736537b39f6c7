/*
 * Returns a new three-element array on each call, so callers may modify it.
 */
package viet.dev.apps.hotgirloffline;

public final class IntArrays {
    public static int[] defaultValues() {
        return new int[]{1, 2, 3};
    }
}
