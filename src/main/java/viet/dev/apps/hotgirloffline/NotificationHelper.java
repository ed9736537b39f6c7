/*
 * Cancels the app's notifications by id through the system NotificationManager, held in one shared
 * instance.
 */
package viet.dev.apps.hotgirloffline;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notifications, by id.
 */
public class NotificationHelper {
    private static NotificationHelper instance;
    private final NotificationManager manager;

    public NotificationHelper(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton does not hold on to an activity
            // passed in.
            instance = new NotificationHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}
