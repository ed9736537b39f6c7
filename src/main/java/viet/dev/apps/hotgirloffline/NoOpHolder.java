/*
 * A stateless Marker implementation shared as one INSTANCE.
 */
package viet.dev.apps.hotgirloffline;

public final class NoOpHolder implements Marker {
  public static final NoOpHolder INSTANCE = new NoOpHolder();
}
