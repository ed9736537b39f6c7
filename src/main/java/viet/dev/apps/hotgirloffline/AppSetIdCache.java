/*
 * Lazily creates one app set ID client and caches its latest ID task in static fields, with every
 * read and replacement done while holding lock.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.Task;

public final class AppSetIdCache {

    public static AppSetIdClient appSetIdClient;
    public static Task appSetIdTask;
    public static final Object lock = new Object();

    /**
     * Refreshes without forcing a retry first, so a caller gets a pending or successful task as it
     * is, or a new one after a failure.
     */
    public static Task getAppSetIdTask(Context context) {
        refreshAppSetId(context, false);
        synchronized (lock) {
            return appSetIdTask;
        }
    }

    public static void refreshAppSetId(final Context context, boolean shouldRetry) {
        synchronized (lock) {
            if (appSetIdClient == null) {
                appSetIdClient = AppSet.getClient(context);
            }
            Task task = appSetIdTask;
            // A new request is made when no task exists, when the last one finished
            // unsuccessfully, or when a retry is asked for and the last one has finished; a task
            // still running is never replaced.
            if (task == null ||
                    ((task.isComplete() && !appSetIdTask.isSuccessful()) ||
                            (shouldRetry && appSetIdTask.isComplete()))) {
                appSetIdTask = Checks2.checkNotNull(appSetIdClient, "the appSetIdClient shouldn't be null").getAppSetIdInfo();
            }
        }
    }
}
