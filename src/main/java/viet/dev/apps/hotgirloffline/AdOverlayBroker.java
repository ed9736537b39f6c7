/*
 * Supplies the three paths an ApiBrokerCall can take to create an ad overlay for one activity: a
 * fallback that returns null, a remote call through a zzce creator, and a local path. The local
 * path initializes AdFlags with the activity and then reads a flag. If the flag is on, it loads an
 * overlay creator module by class name. Otherwise it asks the object returned by zzaw.f to build
 * the overlay.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaw;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzce;

public final class AdOverlayBroker extends ApiBrokerCall {
    public final Activity activity;
    public final zzaw adClient;

    public AdOverlayBroker(zzaw adClient, Activity activity) {
        this.activity = activity;
        this.adClient = adClient;
    }

    @Override
    public final Object onUnavailable() {
        zzaw.i(activity, "ad_overlay");
        return null;
    }

    @Override
    public final Object callRemote(zzce creator) throws RemoteException {
        return creator.zzm(LocalObjectWrapper.wrap(activity));
    }

    @Override
    public final Object callLocal() throws RemoteException {
        AdOverlayInterface overlay = null;
        AdFlags.init(this.activity);
        // When the flag is on and the module load or call fails with one of the caught exception
        // types, overlay stays null and null is returned once the exception has been reported.
        // Other exceptions, such as a failed cast, propagate.
        if (((Boolean) zzba.zzc().getValue(AdFlags.overlayCreatorFlag)).booleanValue()) {
            try {
                RemoteObjectWrapper wrapped = LocalObjectWrapper.wrap(this.activity);
                overlay = AdOverlayInterfaceStub.asInterface(
                        ((AdOverlayCreator) RemoteModuleLoader.load(this.activity,
                                "com.google.android.gms.ads.ChimeraAdOverlayCreatorImpl",
                                AdOverlayCreatorStub::asInterface)).newAdOverlay(wrapped));
            } catch (RemoteModuleException | RemoteException | NullPointerException e) {
                zzaw.h(this.adClient, CrashReporter.forContext(this.activity.getApplicationContext()));
                zzaw.g(this.adClient).report(e, "ClientApiBroker.createAdOverlay");
            }
        } else {
            overlay = zzaw.f(this.adClient).createAdOverlay(this.activity);
        }
        return overlay;
    }
}
