/*
 * Declares an empty, non-final class with no fields or methods.
 */
package viet.dev.apps.hotgirloffline;

public class PlaceholderStub {
}
