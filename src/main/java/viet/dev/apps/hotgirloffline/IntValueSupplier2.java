package viet.dev.apps.hotgirloffline;

import java.util.List;

public final class IntValueSupplier2 implements ValueSupplier2 {
    public static final IntValueSupplier2 INSTANCE = new IntValueSupplier2();

    @Override
    public final Object supply() {
        List list = ListHolder.values;
        // The value from FlagValues is narrowed to int before it is boxed.
        return (int) FlagValues.read();
    }
}
