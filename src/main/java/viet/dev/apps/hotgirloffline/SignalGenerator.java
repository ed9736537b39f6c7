/*
 * Declares one method that produces ad signals asynchronously from a signal configuration.
 */
package viet.dev.apps.hotgirloffline;

import com.google.android.gms.internal.ads.zzbze;

public interface SignalGenerator {
    CallbackFuture generateSignals(zzbze signalConfig);
}
