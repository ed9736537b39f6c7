/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package viet.dev.apps.hotgirloffline;

public final class EmptyMarker {
}
