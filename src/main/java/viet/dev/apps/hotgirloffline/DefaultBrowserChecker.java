/*
 * Tracks a connection to a browser's tabs service and tells whether a browser package is the
 * device's default for web links. bindService() binds only when no client exists and
 * BrowserPackageHelper names a package. setClient() stores the connected client, warms it up and
 * then notifies the listener. getSession() creates a session lazily from that client. reset() and
 * unbindService() drop the client and the session.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public final class DefaultBrowserChecker {
    public TabsServiceConnection serviceConnection;
    public TabsClient customTabsClient;
    public TabsSession customTabsSession;
    public BrowserReadyListener listener;

    /**
     * Returns null, and discards the cached session, while there is no client. Otherwise it
     * creates a session on the first call and reuses it after that.
     */
    public final TabsSession getSession() {
        if (customTabsClient == null) {
            customTabsSession = null;
        } else if (customTabsSession == null) {
            customTabsSession = customTabsClient.newSession(null);
        }
        return customTabsSession;
    }

    public static boolean isDefaultBrowser(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
            ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 0);
            List queryIntentActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // True only when the activity that resolves the http VIEW intent also appears among
            // the default-only matches and belongs to the package BrowserPackageHelper names. A
            // null package manager, null query results, no name match, or a null helper package
            // all give false.
            if (!(queryIntentActivities == null || resolveActivity == null)) {
                boolean isDefault = true;
                for (int i = 0; i < queryIntentActivities.size(); i++) {
                    ResolveInfo resolveInfo = (ResolveInfo) queryIntentActivities.get(i);
                    if (resolveActivity.activityInfo.name.equals(resolveInfo.activityInfo.name)) {
                        if (!resolveActivity.activityInfo.packageName.equals(BrowserPackageHelper.getPackageName(context))) {
                            isDefault = false;
                        }
                        return isDefault;
                    }
                }
            }
        }
        return false;
    }

    public final void bindService(Activity activity) {
        if (customTabsClient == null) {
            String packageName = BrowserPackageHelper.getPackageName(activity);
            if (packageName != null) {
                serviceConnection = new BrowserServiceConnection(this);
                TabsClient.bindService(activity, packageName, serviceConnection);
            }
        }
    }

    public final void setClient(TabsClient client) {
        customTabsClient = client;
        // warmup runs before the listener is told, so onReady sees the client already stored in
        // customTabsClient.
        customTabsClient.warmup(0);
        BrowserReadyListener current = listener;
        if (current != null) {
            current.onReady();
        }
    }

    public final void reset() {
        customTabsClient = null;
        customTabsSession = null;
    }

    public final void setListener(BrowserReadyListener listener) {
        this.listener = listener;
    }

    public final void unbindService(Activity activity) {
        TabsServiceConnection connection = serviceConnection;
        if (connection != null) {
            // Has no effect when bindService made no connection, so a second call or a call
            // without binding does nothing.
            activity.unbindService(connection);
            customTabsClient = null;
            customTabsSession = null;
            serviceConnection = null;
        }
    }
}
