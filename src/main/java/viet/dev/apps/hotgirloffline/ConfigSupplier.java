/*
 * Factory whose get casts what the held provider creates to ConfigSource and wraps it in a new
 * ConfigHolder on each call.
 */
package viet.dev.apps.hotgirloffline;

public final class ConfigSupplier implements ProviderFactory {

    public final Provider provider;
    public ConfigSupplier(Provider provider) {
        this.provider = provider;
    }
    @Override
    public final Object get() {
        ConfigSource source = (ConfigSource)this.provider.create();
        return new ConfigHolder(source);
    }
}
