/*
 * Reports four boolean states: enabled, visible, loaded and closed.
 */
package viet.dev.apps.hotgirloffline;

public interface FlagProvider {
  boolean isEnabled();

  boolean isVisible();
   
  boolean isLoaded();

  boolean isClosed();
}
