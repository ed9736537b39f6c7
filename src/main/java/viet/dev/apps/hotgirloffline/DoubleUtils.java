/*
 * Tells whether a double is finite: NaN and infinities report exponent 1024.
 */
package viet.dev.apps.hotgirloffline;

public final class DoubleUtils {
    public static boolean isExponentInRange(double value) {
        return Math.getExponent(value) <= 1023;
    }
}
