/*
 * Handles a failed asset load by passing the exception and a fixed message to zze.zzb, then
 * returning an already completed future holding null.
 */
package viet.dev.apps.hotgirloffline;

import com.google.android.gms.ads.internal.util.zze;

public final class AssetLoadErrorHandler implements ErrorRecoverable {
    @Override
    public final CallbackFuture handleError(Object obj) {
        zze.zzb("Error during loading assets.", (Exception) obj);
        return FutureUtils.immediateFuture(null);
    }

    public AssetLoadErrorHandler(Object ignored) {}
}
