/*
 * Delivers one onActivitySaveInstanceState call to whatever lifecycle callback dispatch receives,
 * using the activity and bundle captured at construction; the tracker argument is not kept.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class SaveStateDispatcher implements LifecycleCallbackDispatcher {
    public final Activity activity;
    public final Bundle bundle;

    public SaveStateDispatcher(ActivityLifecycleTracker tracker, Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void dispatch(Application.ActivityLifecycleCallbacks lifecycleCallback) {
        lifecycleCallback.onActivitySaveInstanceState(activity, bundle);
    }
}
