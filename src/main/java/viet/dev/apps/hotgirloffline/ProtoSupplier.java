/*
 * create() returns the holder's shared instance; each get() on it builds a new ProtoConfig.
 */
package viet.dev.apps.hotgirloffline;

public final class ProtoSupplier implements ProviderFactory {

    public static ProtoSupplier create() {
        return ProtoSupplierHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new ProtoConfig();
    }
}
