/*
 * Shared singleton Marker implementation; it declares no state or methods of its own.
 */
package viet.dev.apps.hotgirloffline;

public final class NoOpFactory implements Marker {
  public static final NoOpFactory INSTANCE = new NoOpFactory();
}
