/*
 * A Runnable that delivers a stored ad load error. On run it gets the delegate of the callback's
 * loader through AdLoaderAccess and passes the error to that delegate's listener.
 */
package viet.dev.apps.hotgirloffline;

import com.google.android.gms.ads.internal.client.zze;

public final class AdLoadErrorRunnable implements Runnable {
    public final AdLoadCallback callback;
    public final zze error;

    public AdLoadErrorRunnable(AdLoadCallback callback, zze error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        AdLoaderAccess.getDelegate(this.callback.loader).getListener().handle(this.error);
    }
}
