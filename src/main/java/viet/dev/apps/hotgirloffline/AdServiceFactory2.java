package viet.dev.apps.hotgirloffline;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcei;

public final class AdServiceFactory2 implements ValueFactory {
    public final ValueProvider coordinatorProvider;
    public final ValueProvider signalsProvider;
    public final ValueProvider executor;
    public final ValueProvider clientProvider;
    public final ValueProvider contextProvider;
    public final ValueProvider uzProvider;

    public AdServiceFactory2(ValueProvider coordinatorProvider, ValueProvider signalsProvider, ValueProvider executor, ValueProvider uzProvider, ValueProvider contextProvider, ValueProvider clientProvider) {
        this.coordinatorProvider = coordinatorProvider;
        this.signalsProvider = signalsProvider;
        this.executor = executor;
        this.uzProvider = uzProvider;
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final AdRequestService create() {
        TaskExecutor defaultExecutor = AppScope.defaultExecutor;
        ProviderChecks.checkNotNull(defaultExecutor);
        // The providers are cast to concrete module types, so wiring in other implementations
        // throws ClassCastException. Note the constructor argument order: executor, uz, context,
        // client.
        AdCoordinator coordinator = ((AdCoordinatorFactory) this.coordinatorProvider).create();
        // The executor is wrapped lazily, so it is not created until the service uses it.
        LazyValue lazyExecutor = LazyProviders.lazy(ProviderAdapter.wrap(this.executor));
        AdRequestConfig requestConfig = (AdRequestConfig) this.uzProvider.create();
        Context context = ((ContextModule) this.contextProvider).getContext();
        zzcei versionInfo = ((VersionInfoModule) this.clientProvider).getVersionInfo();
        return new AdRequestService(defaultExecutor, coordinator, lazyExecutor, requestConfig, context, versionInfo);
    }
}
