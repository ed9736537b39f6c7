/*
 * Final class with no fields or methods; it carries no state.
 */
package viet.dev.apps.hotgirloffline;

public final class EmptyHolder2 {
}
