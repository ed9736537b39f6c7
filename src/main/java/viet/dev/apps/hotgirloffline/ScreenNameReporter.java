/*
 * A Runnable that sends the current screen to the measurement service held by the connector,
 * tagged with the host app's package name; when screenEvent is null it sends a cleared screen
 * instead. A missing service or a RemoteException is only logged.
 */
package viet.dev.apps.hotgirloffline;

import android.os.RemoteException;

public final class ScreenNameReporter implements Runnable {
    public final MeasurementServiceConnector owner;
    public final ScreenInfo screenEvent;

    public ScreenNameReporter(MeasurementServiceConnector owner, ScreenInfo screenEvent) {
        this.owner = owner;
        this.screenEvent = screenEvent;
    }

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceConnector.getService(this.owner);
        if (service == null) {
            this.owner.host.getLogger().error().log("Failed to send current screen to service");
            return;
        }
        try {
            ScreenInfo screen = this.screenEvent;
            if (screen == null) {
                // A null screen is sent as instance id 0, with null name and class.
                service.setCurrentScreen(0, null, null, this.owner.host.getContext().getPackageName());
            } else {
                service.setCurrentScreen(screen.screenInstanceId, screen.screenName, screen.screenClass,
                        this.owner.host.getContext().getPackageName());
            }
            // Reached only after the remote call returns without error, so a failed send does not
            // mark the service as used.
            MeasurementServiceConnector.markServiceUsed(this.owner);
        } catch (RemoteException e) {
            this.owner.host.getLogger().error().logWithValue("Failed to send current screen to the service", e);
        }
    }
}
