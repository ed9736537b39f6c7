/*
 * Declares a final class with no members and no state.
 */
package viet.dev.apps.hotgirloffline;

public final class EmptyMarkerC {
}
