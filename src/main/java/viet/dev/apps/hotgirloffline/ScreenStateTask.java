/*
 * Measurement task that, when run, reports an activity's creation to the service obtained from the
 * callbacks' sdk, along with the base class's timestamp. Only a nested Bundle under the
 * screen_service key carries over from the saved state; other entries are dropped, and no saved
 * state sends null.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

public final class ScreenStateTask extends MeasurementTask {

    public final Bundle savedState;
    public final Activity activity;
    public final LifecycleCallbacks callbacks;
    public ScreenStateTask(LifecycleCallbacks callbacks, Bundle savedState, Activity activity) {
        super(callbacks.sdk, true);
        this.callbacks = callbacks;
        this.savedState = savedState;
        this.activity = activity;
    }

    @Override
    public final void runTask() throws RemoteException {
        Bundle extras;
        if (this.savedState != null) {
            extras = new Bundle();
            if (this.savedState.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = this.savedState.get("com.google.app_measurement.screen_service");
                // A non-Bundle value under that key is skipped, leaving extras empty rather than
                // null.
                if (obj instanceof Bundle) {
                    extras.putBundle("com.google.app_measurement.screen_service", (Bundle)obj);
                }
            }

        } else {
            extras = null;
        }

        Checks2.checkNotNull(MeasurementSdk.getService(this.callbacks.sdk)).onActivityCreated(ObjectWrappers.wrap(this.activity), extras, this.timestamp);
    }
}
