/*
 * Declares an empty final class with no fields or methods at all.
 */
package viet.dev.apps.hotgirloffline;

public final class EmptyHolder {
}
