package viet.dev.apps.hotgirloffline;

import java.util.List;

/**
 * Holds no state, so the shared INSTANCE can serve every caller.
 */
public final class SingletonDefaultSupplier implements ValueSupplier2 {
    public static final SingletonDefaultSupplier INSTANCE = new SingletonDefaultSupplier();

    @Override
    public final Object supply() {
        // Reads the list so ListHolder is initialized first.
        List list = ListHolder.items;
        return ValueFactory.create();
    }
}
