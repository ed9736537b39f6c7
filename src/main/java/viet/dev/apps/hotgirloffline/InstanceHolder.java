/*
 * Holds one shared HeldInstance, created at class load and returned by getInstance.
 */
package viet.dev.apps.hotgirloffline;

public final class InstanceHolder {
  public static final HeldInstance instance = new HeldInstance();

  public static HeldInstance getInstance() {
    return instance;
  }
}
