/*
 * On each get(), reads an AdConfig from the wrapped provider and returns a new AdSession built
 * from it and AppGlobals.shared.
 */
package viet.dev.apps.hotgirloffline;

public final class ConfigProvider implements ProviderFactory {
    public final AdConfigModule module;
    public final Provider configProvider;

    public ConfigProvider(AdConfigModule module, Provider configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // A provider yielding anything other than an AdConfig makes this cast throw
        // ClassCastException.
        AdConfig config = (AdConfig) this.configProvider.get();
        return new AdSession(config, AppGlobals.shared);
    }
}
