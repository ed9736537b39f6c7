/*
 * Stores an int, and each get() returns ValueFactory.create applied to it.
 */
package viet.dev.apps.hotgirloffline;

public final class ValueSupplier implements Initializable {
  public final int value;

  public ValueSupplier(int value) {
    this.value = value;
  }

  @Override
  public final Object get() {
    return ValueFactory.create(value);
  }
}
