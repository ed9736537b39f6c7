package viet.dev.apps.hotgirloffline;

import java.util.List;

/**
 * Supplies the default values as a shared stateless singleton.
 */
public final class DefaultValueSupplier implements ValueSupplier2 {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

    @Override
    public final Object supply() {
        // Reading the registry makes sure its class is initialized first.
        List entries = ValueRegistry.ENTRIES;
        return DefaultValues.getDefaults();
    }
}
