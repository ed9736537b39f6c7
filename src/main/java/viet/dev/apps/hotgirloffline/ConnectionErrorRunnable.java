/*
 * Runnable that, when run, reports a SIGN_IN_REQUIRED connection result to the callbacks held for
 * its ServiceClient, on whatever thread executes it.
 */
package viet.dev.apps.hotgirloffline;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionErrorRunnable implements Runnable {
    public final ServiceClient client;

    public ConnectionErrorRunnable(ServiceClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        ServiceClient.getCallbacks(client)
                .onConnectionResult(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
    }
}
