/*
 * A shared supplier that reads the current flag value and returns it cast to int, boxed as an
 * Integer.
 */
package viet.dev.apps.hotgirloffline;

import java.util.List;

public final class IntFlagValueSupplier implements ValueSupplier2 {
    public static final IntFlagValueSupplier INSTANCE = new IntFlagValueSupplier();

    @Override
    public final Object supply() {
        List list = ListHolder.values;
        return (int) FlagValues.read();
    }
}
