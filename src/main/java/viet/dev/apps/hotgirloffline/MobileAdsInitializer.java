/*
 * An InitTask whose initialize call passes the stored Context to zzba.zzc().initialize and returns
 * null as its result.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

public final class MobileAdsInitializer implements InitTask {
    public final Context context;

    public MobileAdsInitializer(Context context) {
        this.context = context;
    }

    @Override
    public final Object initialize() {
        InitLog initialization = InitState.log;
        zzba.zzc().initialize(this.context);
        return null;
    }
}
