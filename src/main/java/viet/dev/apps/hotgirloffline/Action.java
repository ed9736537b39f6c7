/*
 * A single-method callback whose run takes no arguments and returns nothing.
 */
package viet.dev.apps.hotgirloffline;

public interface Action {
  void run();
}
