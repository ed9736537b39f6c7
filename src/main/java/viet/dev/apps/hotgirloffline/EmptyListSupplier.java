/*
 * Stateless singleton supplier; every supply call returns the value of ImmutableLists.empty().
 */
package viet.dev.apps.hotgirloffline;

import java.util.List;

public final class EmptyListSupplier implements ValueSupplier2 {
  public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

  @Override
  public final Object supply() {
    List items = ListHolder.items;
    return ImmutableLists.empty();
  }
}
