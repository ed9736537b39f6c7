package viet.dev.apps.hotgirloffline;

public final class ServiceBundleSupplier implements ProviderFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider clockProvider;
    public final ValueProvider networkProvider;
    public final ValueProvider storageProvider;

    public ServiceBundleSupplier(ValueProvider contextProvider, ValueProvider clockProvider, ValueProvider networkProvider, ValueProvider storageProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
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
