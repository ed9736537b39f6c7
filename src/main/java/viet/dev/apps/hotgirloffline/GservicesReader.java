/*
 * Reads string flags from the GServices content provider through a process-wide singleton.
 * getInstance builds it once. With the READ_GSERVICES permission granted, the instance keeps the
 * context and registers a GservicesObserver on GservicesStore.CONTENT_URI. Without it, there is no
 * context and getString returns null for every key. reset unregisters that observer and clears the
 * singleton, so the next getInstance checks the permission again.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;

public final class GservicesReader implements StringFlagSource {

    public static GservicesReader instance;

    public final Context context;

    public final ContentObserver observer;

    public GservicesReader() {

        this.context = null;

        this.observer = null;

    }

    public static GservicesReader getInstance(Context appContext) {

        synchronized (GservicesReader.class) {

            if (instance == null) {

                instance = PermissionUtils.checkPermission(appContext, "com.google.android.providers.gsf.permission.READ_GSERVICES") == PackageManager.PERMISSION_GRANTED ? new GservicesReader(appContext) : new GservicesReader();

            }

            return instance;

        }

    }

    public static synchronized void reset() {

        GservicesReader existing = instance;

        if (existing != null && existing.context != null && existing.observer != null) {

            existing.context.getContentResolver().unregisterContentObserver(instance.observer);

        }

        instance = null;

    }

    @Override
    public final String getString(String key) {

        // Also returns null while UserUnlockState reports the device locked, before the resolver
        // is touched.
        if (this.context == null || UserUnlockState.isLocked(this.context)) {

            return null;

        }

        try {

            return (String) SafeCaller.call(() -> GservicesStore.getString(this.context.getContentResolver(), key, null));

        } catch (IllegalStateException | SecurityException | NullPointerException e) {

            "Unable to read GServices for: ".concat(String.valueOf(key));

            // The listed exceptions from the read end as null, the same value as the default
            // passed for a missing key.
            return null;

        }

    }

    public GservicesReader(Context context) {

        this.context = context;

        this.observer = new GservicesObserver(this, null);

        // The true argument also reports changes to URIs below CONTENT_URI.
        context.getContentResolver().registerContentObserver(GservicesStore.CONTENT_URI, true, this.observer);

    }

}
