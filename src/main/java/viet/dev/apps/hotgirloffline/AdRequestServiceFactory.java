/*
 * Builds a new AdRequestService on every create() call from AppScope's static default executor and
 * the injected providers. Most providers are resolved right away through casts to module types.
 * The executor provider is instead adapted and wrapped, and passed on in that form. Field order
 * differs from constructor parameter order, so wiring code must follow the constructor signature.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcei;

public final class AdRequestServiceFactory implements ValueFactory {
    public final ValueProvider coordinatorProvider;
    public final ValueProvider signalsProvider;
    public final ValueProvider executorProvider;
    public final ValueProvider versionInfoProvider;
    public final ValueProvider contextProvider;
    public final ValueProvider requestConfigProvider;

    /**
     * All six arguments share the ValueProvider type, so a swapped pair still compiles and only
     * shows up in create() as a ClassCastException or a wrong value.
     */
    public AdRequestServiceFactory(ValueProvider coordinatorProvider, ValueProvider signalsProvider, ValueProvider executorProvider, ValueProvider requestConfigProvider, ValueProvider contextProvider, ValueProvider versionInfoProvider) {
        this.coordinatorProvider = coordinatorProvider;
        this.signalsProvider = signalsProvider;
        this.executorProvider = executorProvider;
        this.requestConfigProvider = requestConfigProvider;
        this.contextProvider = contextProvider;
        this.versionInfoProvider = versionInfoProvider;
    }

    @Override
    public final AdRequestService create() {
        TaskExecutor defaultExecutor = AppScope.defaultExecutor;
        // The static default executor must be assigned before create() runs; it is read on each
        // call, not captured in the constructor.
        ProviderChecks.checkNotNull(defaultExecutor);
        // The providers are cast to concrete module types, so wiring in other implementations
        // throws ClassCastException. Note the constructor argument order: executor, request config,
        // context, version info.
        AdCoordinator coordinator = ((AdCoordinatorFactory) this.coordinatorProvider).create();
        // This is the only provider whose create() is not called here; the service receives it
        // adapted and wrapped.
        LazyValue lazyExecutor = LazyProviders.lazy(ProviderAdapter.wrap(this.executorProvider));
        AdRequestConfig requestConfig = (AdRequestConfig) this.requestConfigProvider.create();
        Context context = ((ContextModule) this.contextProvider).getContext();
        zzcei versionInfo = ((VersionInfoModule) this.versionInfoProvider).getVersionInfo();
        return new AdRequestService(defaultExecutor, coordinator, lazyExecutor, requestConfig, context, versionInfo);
    }
}
