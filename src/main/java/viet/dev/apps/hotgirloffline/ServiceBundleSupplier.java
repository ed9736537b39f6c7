package viet.dev.apps.hotgirloffline;

public final class ServiceBundleSupplier implements ProviderFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider clockProvider;
    public final ValueProvider networkProvider;
    public final ValueProvider storageProvider;

    public ServiceBundleSupplier(ValueProvider provider, ValueProvider provider2, ValueProvider provider3, ValueProvider provider4) {
        this.contextProvider = provider;
        this.clockProvider = provider2;
        this.networkProvider = provider3;
        this.storageProvider = provider4;
    }

    @Override
    public final Object get() {
        // The scope is read from the global at each get() call, not injected. The null check
        // fails fast if the global has not yet been set.
        AppScope scope = AppGlobals.scope;
        Checks.checkNotNull(scope);
        // contextProvider is never consulted here. The other three providers are resolved again on
        // every call.
        ClockService clockService = (ClockService) this.clockProvider.provide();
        NetworkService networkService = (NetworkService) this.networkProvider.provide();
        StorageService storageService = (StorageService) this.storageProvider.provide();
        return new ServiceBundle(scope, clockService, networkService, storageService);
    }
}
