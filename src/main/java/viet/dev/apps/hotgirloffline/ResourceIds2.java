/*
 * Holds one int resource id, assigned once in a static initializer.
 */
package viet.dev.apps.hotgirloffline;

public final class ResourceIds2 {
  public static final int resourceId;

  static {
    resourceId = 2131230814;
  }
}
