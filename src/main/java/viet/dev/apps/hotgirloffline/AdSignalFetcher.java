/*
 * Fetches ad signals as an asynchronous future. The request either fails at once or is handed to
 * the signal service on the background executor. Every later stage, which covers both
 * error-recovery steps and the final result transformation, runs on the callback executor.
 */
package viet.dev.apps.hotgirloffline;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbyi;

import java.util.concurrent.ExecutionException;

public final class AdSignalFetcher {
    public final AppScope backgroundExecutor;
    public final AppScope callbackExecutor;
    public final SignalService signalService;

    public AdSignalFetcher(AppScope backgroundExecutor, AppScope callbackExecutor, SignalService signalService) {
        this.backgroundExecutor = backgroundExecutor;
        this.callbackExecutor = callbackExecutor;
        this.signalService = signalService;
    }

    public final CallbackFuture fetchSignals(zzbyi request) {
        String appName = request.b;
        zzt.zzp();
        CallbackFuture callbackFuture;
        // When the check on the request's app name passes, the service is skipped and the future
        // fails at once with a SignalFetchException carrying code 1.
        if (com.google.android.gms.ads.internal.util.zzt.zzB(appName)) {
            callbackFuture = FutureUtils.immediateFailed(new SignalFetchException(1, "Ads signal service force local"));
        } else {
            CallbackFuture submitted = FutureUtils.submit(() -> {
                // The timeout is read from the flag store inside the background task, so it is
                // taken when the task runs, not when the future is built.
                long timeout = (Long) zzba.zzc().a(AdFlags.SIGNAL_TIMEOUT);
                return this.signalService.requestSignals(request, timeout);
            }, this.backgroundExecutor);
            callbackFuture = FutureUtils.catching(submitted, ExecutionException.class, ExecutionFailureMapper.INSTANCE, this.callbackExecutor);
        }
        // Both branches reach this step, so the immediate SignalFetchException from the
        // forced-local path is recovered by SignalFailureHandler before the result is transformed.
        CallbackFuture recovered = FutureUtils.catching(ChainedFuture.wrap(callbackFuture), SignalFetchException.class, SignalFailureHandler.INSTANCE, this.callbackExecutor);
        return FutureUtils.transform(
                recovered,
                SignalResultTransformer.INSTANCE,
                this.callbackExecutor);
    }
}
