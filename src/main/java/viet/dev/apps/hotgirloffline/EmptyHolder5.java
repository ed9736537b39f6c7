/*
 * Declares an empty final class with no fields or methods.
 */
package viet.dev.apps.hotgirloffline;

public final class EmptyHolder5 {
}
