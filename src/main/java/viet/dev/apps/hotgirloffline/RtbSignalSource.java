/*
 * Gathers real-time bidding signals, with signal ID 32, from mediation adapters. getSignal may
 * return an empty result when the request's format is not allowed. Otherwise it builds one future
 * per adapter, taken either from the store's adapter map plus pending entries or from its request
 * entries. Each future creates the adapter, applies a timeout, and generates signals inline, in
 * the background or not at all. Any failure in it becomes the failure handler's result. A
 * SignalCombiner merges them with the adapter signals bundle.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public final class RtbSignalSource implements ResultSource {
    public final Context context;
    public final AppScope executor;
    public final ScheduledExecutorService scheduler;
    public final AppConfig requestConfig;
    public final String appIdentifier;
    public final AdapterStore adapterStore;
    public final AdapterFactory adapterFactory;
    public final ClockService adapterCreator;
    public final BundleProvider bundleProvider;

    public RtbSignalSource(
            AppScope executor, ScheduledExecutorService scheduler, String appIdentifier,
            AdapterStore adapterStore, Context context, AppConfig requestConfig,
            AdapterFactory adapterFactory, ClockService adapterCreator, BundleProvider bundleProvider) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.appIdentifier = appIdentifier;
        this.adapterStore = adapterStore;
        this.context = context;
        this.requestConfig = requestConfig;
        this.adapterFactory = adapterFactory;
        this.adapterCreator = adapterCreator;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public final int getSignalId() {
        return 32;
    }

    @Override
    public final CallbackFuture getSignal() {
        AppConfig config = requestConfig;
        // The format check applies only when the config restricts formats. For example, an allowed
        // list "banner,native" with format "interstitial" returns an empty JSON array and an empty
        // bundle without touching any adapter.
        if (config.restrictFormats) {
            String adFormat = zzf.zza(zzf.zzb(config.adRequest));
            InitLog flag = InitState.RTB_ALLOWED_FORMATS;
            String[] formats = ((String) zzba.zzc().a(flag)).split(",");
            if (!Arrays.asList(formats).contains(adFormat)) {
                return Futures.immediateFuture(new SignalResult(
                        new JSONArray().toString(),
                        new Bundle()));
            }
        }

        // The adapter work is submitted to the executor, so getSignal returns a future right away
        // and the flags below are read when that task runs.
        return Futures.submitAsync(
                () -> {
                    String location;
                    InitLog lowercaseFlag = InitState.RTB_LOWERCASE_AD_UNIT;
                    // Lowercasing uses Locale.ROOT so that the result does not depend on the
                    // device locale; the resulting location keys both adapter store lookups below.
                    if (((Boolean) zzba.zzc().a(lowercaseFlag)).booleanValue()) {
                        location = requestConfig.adUnitId.toLowerCase(Locale.ROOT);
                    } else {
                        location = requestConfig.adUnitId;
                    }

                    Bundle adapterSignals;
                    InitLog extrasFlag = InitState.RTB_INCLUDE_EXTRA_SIGNALS;
                    if (((Boolean) zzba.zzc().a(extrasFlag)).booleanValue()) {
                        // The provider's extra signals are included only behind this flag;
                        // otherwise the combiner gets an empty bundle.
                        adapterSignals = bundleProvider.getBundle();
                    } else {
                        adapterSignals = new Bundle();
                    }

                    List futures = new ArrayList();
                    InitLog entriesFlag = InitState.RTB_USE_REQUEST_ENTRIES;
                    // With the entries flag off, each adapter in the store's map gets a future
                    // created with refresh and class loader both true, and pending entries are
                    // then added with their own settings. With the flag on, only the request
                    // entries for this app and location are used.
                    if (!((Boolean) zzba.zzc().a(entriesFlag)).booleanValue()) {
                        SignalMap entries = (SignalMap) adapterStore.getAdapterRequests(appIdentifier, location);
                        for (Map.Entry entry : (Iterable<Map.Entry>) entries.entrySet()) {
                            String adapterName = (String) entry.getKey();
                            List requests = (List) entry.getValue();
                            futures.add(
                                    createRtbSignal(adapterName, requests, getAdapterExtras(adapterName), true, true));
                        }
                        addRequestEntries(futures, adapterStore.getPendingEntries());
                    } else {
                        addRequestEntries(futures, adapterStore.getRequestEntries(appIdentifier, location));
                    }

                    // Combines the adapter signals once all of them have finished.
                    return Futures.b(futures).a(
                            new SignalCombiner(futures, adapterSignals), executor);
                },
                executor);
    }

    /**
     * Returns the adapter's nested bundle from the request extras, or null when the request has no
     * extras or no bundle under that name.
     */
    public final Bundle getAdapterExtras(String adapterName) {
        Bundle extras = requestConfig.adRequest.zzm;
        if (extras != null) {
            return extras.getBundle(adapterName);
        }
        return null;
    }

    /**
     * Builds one adapter's signal future. With useClassLoader set and the skip-factory flag off,
     * the adapter comes from the factory, which is prepared before getAdapter is called. In every
     * other case adapterCreator makes it, and a RemoteException is logged and turned into a null
     * adapter. isRefresh chooses between generating signals and finishing with none.
     */
    public final ChainedFuture createRtbSignal(
            String adapterName, List requests, Bundle adapterExtras,
            boolean isRefresh, boolean useClassLoader) {
        ChainedFuture future = ChainedFuture.from(
                Futures.submitAsync(
                        () -> {
                            ResultFuture result = new ResultFuture();
                            RtbAdapter adapter;
                            if (useClassLoader) {
                                InitLog factoryFlag = InitState.RTB_SKIP_ADAPTER_FACTORY;
                                if (!((Boolean) zzba.zzc().a(factoryFlag)).booleanValue()) {
                                    adapterFactory.prepareAdapter(adapterName);
                                    adapter = adapterFactory.getAdapter(adapterName);
                                } else {
                                    try {
                                        adapter = adapterCreator.createAdapter(adapterName);
                                    } catch (RemoteException ex) {
                                        AdLogger.log("Couldn't create RTB adapter : ", ex);
                                        adapter = null;
                                    }
                                }
                            } else {
                                try {
                                    adapter = adapterCreator.createAdapter(adapterName);
                                } catch (RemoteException ex) {
                                    AdLogger.log("Couldn't create RTB adapter : ", ex);
                                    adapter = null;
                                }
                            }

                            // Without the missing-adapter flag, a null adapter ends in the
                            // NullPointerException from throw null, which fails this future and
                            // reaches the failure handler. With the flag set, the signal is failed
                            // by adapter name instead.
                            if (adapter == null) {
                                InitLog missingAdapterFlag = InitState.RTB_REPORT_MISSING_ADAPTER;
                                if (!((Boolean) zzba.zzc().a(missingAdapterFlag)).booleanValue()) {
                                    throw null;
                                }
                                RtbSignal.failSignal(adapterName, result);
                            } else {
                                RtbSignal signal = new RtbSignal(
                                        adapterName, adapter, result, zzt.zzB().b());
                                // This tests the same flag as the check after the submit, but the
                                // other way round. With the flag on, the signal's own onTimeout is
                                // scheduled; with it off, the whole future is wrapped by
                                // withTimeout below.
                                InitLog timeoutFlag = InitState.RTB_TIMEOUT_PER_SIGNAL;
                                if (((Boolean) zzba.zzc().a(timeoutFlag)).booleanValue()) {
                                    InitLog timeoutMsFlag = InitState.RTB_SIGNAL_TIMEOUT_MS;
                                    long timeoutMs = ((Long) zzba.zzc().a(timeoutMsFlag)).longValue();
                                    scheduler.schedule(signal::onTimeout, timeoutMs, TimeUnit.MILLISECONDS);
                                }

                                if (isRefresh) {
                                    InitLog backgroundFlag = InitState.RTB_GENERATE_IN_BACKGROUND;
                                    // In background mode, generation runs as a separate executor
                                    // task and a RemoteException fails the result directly. Run
                                    // inline, a RemoteException propagates out of this lambda and
                                    // fails the future instead.
                                    if (((Boolean) zzba.zzc().a(backgroundFlag)).booleanValue()) {
                                        // Copied to a new local because adapter is assigned in
                                        // more than one place, so it is not effectively final and
                                        // cannot be captured by the lambda.
                                        RtbAdapter backgroundAdapter = adapter;
                                        executor.runTask(() -> {
                                            try {
                                                generateSignal(backgroundAdapter, adapterExtras, requests, signal);
                                            } catch (RemoteException error) {
                                                result.setException(error);
                                            }
                                        });
                                    } else {
                                        generateSignal(adapter, adapterExtras, requests, signal);
                                    }
                                } else {
                                    signal.finishWithoutSignals();
                                }
                            }
                            // result can still be pending here, for example when generation was
                            // handed to the background task.
                            return result;
                        },
                        executor));

        InitLog timeoutFlag = InitState.RTB_TIMEOUT_PER_SIGNAL;
        if (!((Boolean) zzba.zzc().a(timeoutFlag)).booleanValue()) {
            InitLog timeoutMsFlag = InitState.RTB_SIGNAL_TIMEOUT_MS;
            // For example, a value of 1000 bounds the whole adapter future, creation included, to
            // one second.
            long timeoutMs = ((Long) zzba.zzc().a(timeoutMsFlag)).longValue();
            future = (ChainedFuture) Futures.withTimeout(
                    future,
                    timeoutMs,
                    TimeUnit.MILLISECONDS,
                    scheduler);
        }

        // Any failure is replaced by the failure handler's result.
        return (ChainedFuture) Futures.e(
                future,
                Throwable.class,
                new FailureHandler(adapterName),
                executor);
    }

    public final void generateSignal(
            RtbAdapter adapter, Bundle adapterExtras, List requests, RtbSignal signal)
            throws RemoteException {
        ObjectWrapper context = ObjectWrapperImpl.wrap(this.context);
        // Only the first request bundle is passed, so the list must hold at least one element; any
        // further elements from the store's map are not used here.
        Bundle requestData = (Bundle) requests.get(0);
        adapter.generateSignals(
                context,
                appIdentifier,
                adapterExtras,
                requestData,
                requestConfig.adSize,
                signal);
    }

    /**
     * Each entry adds one future whose request list holds just that entry's request, with refresh
     * and class-loader choices taken from the entry; the map keys are not read.
     */
    public final void addRequestEntries(List futures, Map entries) {
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            RequestEntry requestEntry = (RequestEntry) entry.getValue();
            String adapterName = requestEntry.adapterName;
            Bundle extras = getAdapterExtras(adapterName);
            futures.add(
                    createRtbSignal(adapterName, Collections.singletonList(requestEntry.request), extras,
                            requestEntry.refresh, requestEntry.useClassLoader));
        }
    }
}
