/*
 * A WrapperBase that adds nothing; it only passes its WrapperConfig to the superclass.
 */
package viet.dev.apps.hotgirloffline;

public final class SimpleWrapper extends WrapperBase {

  public SimpleWrapper(WrapperConfig wrapperConfig) {
    super(wrapperConfig);
  }
}
