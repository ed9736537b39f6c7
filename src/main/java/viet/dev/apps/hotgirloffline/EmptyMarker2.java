/*
 * A final class with no members, so it holds no state and does nothing.
 */
package viet.dev.apps.hotgirloffline;

public final class EmptyMarker2 {}
