/*
 * Task that registers its event listener with the measurement service taken from the owner's
 * session; the base task is constructed with the owner and true.
 */
package viet.dev.apps.hotgirloffline;

import android.os.RemoteException;

public final class MeasurementListenerTask extends BaseTask {
    public final EventListenerAdapter listener;
    public final SessionOwner owner;

    public MeasurementListenerTask(SessionOwner owner, EventListenerAdapter listener) {
        super(owner, true);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void register() throws RemoteException {
        Checks2.getMeasurementService(SessionOwner.getSession(owner)).registerOnMeasurementEventListener(listener);
    }
}
