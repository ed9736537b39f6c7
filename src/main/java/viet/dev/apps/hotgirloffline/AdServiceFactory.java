/*
 * Assembles a new AdService on each get() call from twelve providers given at construction, plus a
 * fresh LoaderOptions and the value of com.google.android.gms.ads.internal.zza.zza(). Most
 * dependencies come from Provider.get(). Context and version info are read directly from the
 * providers, cast to ContextModule and VersionInfoModule.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcei;

import java.util.concurrent.Executor;

public final class AdServiceFactory implements ProviderFactory {
    public final Provider cacheProvider;
    public final Provider telemetryProvider;
    public final Provider contextProvider;
    public final Provider executorProvider;
    public final Provider bridgeProvider;
    public final Provider versionInfoProvider;
    public final Provider loggerProvider;
    public final Provider clockProvider;
    public final Provider eventTrackerProvider;
    public final Provider requestQueueProvider;
    public final Provider signalStoreProvider;
    public final Provider reporterProvider;

    /**
     * The parameter order differs from the field order: the cache and telemetry providers are
     * ninth and tenth, after the request queue, so positional wiring must follow this signature.
     */
    public AdServiceFactory(Provider contextProvider, Provider executorProvider, Provider bridgeProvider, Provider versionInfoProvider, Provider loggerProvider, Provider clockProvider, Provider eventTrackerProvider, Provider requestQueueProvider, Provider cacheProvider, Provider telemetryProvider, Provider signalStoreProvider, Provider reporterProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.bridgeProvider = bridgeProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.loggerProvider = loggerProvider;
        this.clockProvider = clockProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.cacheProvider = cacheProvider;
        this.telemetryProvider = telemetryProvider;
        this.signalStoreProvider = signalStoreProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public final Object get() {
        // This cast, like the VersionInfoModule cast below, requires the provider to be that
        // concrete type. Any other Provider makes get() throw ClassCastException.
        Context context = ((ContextModule)this.contextProvider).getContext();
        Executor executor = (Executor)this.executorProvider.get();
        AdBridge newBridge = ((AdBridge)this.bridgeProvider.get());
        zzcei versionInfo = ((VersionInfoModule)this.versionInfoProvider).getVersionInfo();
        com.google.android.gms.ads.internal.zza adsInternal = com.google.android.gms.ads.internal.zza.zza();
        final LoaderOptions options = new LoaderOptions();
        AdEventTracker eventTracker = (AdEventTracker)this.eventTrackerProvider.get();
        AdRequestQueue requestQueue = (AdRequestQueue)this.requestQueueProvider.get();
        AdCache cache = (AdCache)this.cacheProvider.get();
        AdTelemetry telemetry = (AdTelemetry)this.telemetryProvider.get();
        AdSignalStore signalStore = (AdSignalStore)this.signalStoreProvider.get();
        AdReporter reporter = (AdReporter)this.reporterProvider.get();
        // Whether the dependencies passed here are shared or new per call depends on each
        // provider. Only the AdService and LoaderOptions are created by this method.
        return new AdService(context, executor, newBridge, versionInfo, adsInternal, options, eventTracker, requestQueue, cache, telemetry, signalStore, reporter);
    }
}
