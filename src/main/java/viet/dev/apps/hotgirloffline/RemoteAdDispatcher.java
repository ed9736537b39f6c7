/*
 * Keeps a zze value. When dispatched, it hands that value to the target's deliver method.
 */
package viet.dev.apps.hotgirloffline;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class RemoteAdDispatcher implements RemoteAction {

    public final zze adRequest;

    public RemoteAdDispatcher(zze adRequest) {
        this.adRequest = adRequest;
    }

    /**
     * Throws ClassCastException if obj is not a RemoteAdCallback.
     */
    @Override
    public final void dispatch(Object obj) throws RemoteException {
        ((RemoteAdCallback) obj).deliver(this.adRequest);
    }
}
