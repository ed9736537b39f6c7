/*
 * Runnable that tries to bind the zzbu value to an AdManagerAdView and, when adView.zzb(adInfo)
 * returns true, reports the view as loaded to the listener held by the owning
 * AdViewLoadedDispatcher; otherwise it only logs a warning. All three inputs are fixed at
 * construction, so run takes nothing.
 */
package viet.dev.apps.hotgirloffline;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.internal.client.zzbu;

public final class AdManagerBindRunnable implements Runnable {
    public final AdViewLoadedDispatcher owner;

    public final AdManagerAdView adView;

    public final zzbu adInfo;

    public AdManagerBindRunnable(AdViewLoadedDispatcher dispatcher, AdManagerAdView adManagerAdView, zzbu adInfo) {
        this.owner = dispatcher;
        this.adView = adManagerAdView;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        if (this.adView.zzb(this.adInfo)) {
            AdViewLoadedDispatcher.getListener(this.owner).onAdManagerAdViewLoaded(this.adView);
            return;
        }
        AdsLog.warn("Could not bind.");
    }
}
