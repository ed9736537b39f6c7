/*
 * Produces signal 27 on the executor as an AppSetIdSignal. It carries the value fetched for the
 * context only when the enabling flag is on and either the all-formats flag is on or the requested
 * ad types include rewarded, interstitial, native or banner. In every other case it carries null.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.Set;
import java.util.concurrent.Callable;

public final class AppSetIdSignalSource implements ResultSource {
    public final Context context;
    public final AppScope executor;
    public final Set adTypes;

    public AppSetIdSignalSource(AppScope executor, Context context, Set adTypes) {
        this.executor = executor;
        this.context = context;
        this.adTypes = adTypes;
    }

    @Override
    public final int getSignalId() {
        return 27;
    }

    @Override
    public final CallbackFuture getSignal() {
        Callable callable = () -> {
            if (((Boolean) zzba.zzc().a(InitState.APP_SET_ID_SIGNAL_ENABLED)).booleanValue()) {
                // Without the all-formats flag, the value is fetched only if at least one of the
                // four listed types is present. For example, a set holding just "banner" passes,
                // while an empty set yields a null signal.
                if (!((Boolean) zzba.zzc().a(InitState.APP_SET_ID_ALL_FORMATS)).booleanValue()) {
                    Set types = this.adTypes;
                    if (!types.contains("rewarded")) {
                        if (!types.contains("interstitial")) {
                            if (!types.contains("native")) {
                                if (!types.contains("banner")) {
                                    return new AppSetIdSignal(null);
                                }
                            }
                        }
                    }
                }
                return new AppSetIdSignal(zzt.zzA().h(this.context));
            }
            return new AppSetIdSignal(null);
        };
        // The flags are read inside the callable, so they are evaluated when the executor runs the
        // task, not when getSignal is called.
        return executor.submitTask(callable);
    }
}
