/*
 * Each create() builds a new AdSession from the uiProvider's value, cast to AdUiConfig, together
 * with AppScope's static background executor.
 */
package viet.dev.apps.hotgirloffline;

public final class UiConfigSupplier implements ValueFactory {
    public final AdConfigModule configProvider;
    public final ValueProvider uiProvider;

    public UiConfigSupplier(AdConfigModule configProvider, ValueProvider uiProvider) {
        this.configProvider = configProvider;
        this.uiProvider = uiProvider;
    }

    @Override
    public final Object create() {
        AdUiConfig ui = (AdUiConfig) this.uiProvider.create();
        return new AdSession(ui, AppScope.backgroundExecutor);
    }
}
