package viet.dev.apps.hotgirloffline.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import viet.dev.apps.hotgirloffline.AppInitApplication;
import viet.dev.apps.hotgirloffline.MediaUtils;

/**
 * The application: holds the process-wide context and the values that every screen and the
 * analytics read.
 */
public class MyApplication extends AppInitApplication {
    private static MyApplication instance;
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * Only lifecycle callbacks change it, and they run on the main thread, so a plain int is
     * enough.
     */
    private static int startedActivities = 0;
    /**
     * The highest hidden type the splash allows for this run; -1 turns hidden mode off.
     */
    public static int maxTypeHidden = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first; until onCreate runs, getAppContext returns null and the helpers that use
        // instance throw.
        instance = this;
        // Counts started activities, so the app is in the foreground while at least one is.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityStarted(Activity activity) { startedActivities++; }
            @Override public void onActivityStopped(Activity activity) { startedActivities--; }
            @Override public void onActivityCreated(Activity activity, Bundle bundle) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public static Context getAppContext() {
        return instance;
    }

    public static boolean isNetworkAvailable() {
        return MediaUtils.isNetworkConnected(instance);
    }

    public static boolean isInForeground() {
        return startedActivities > 0;
    }

    /**
     * The device id (ANDROID_ID). Its callers named it getDeviceId, which Context now has as an
     * instance method (API 34), so it goes under this name.
     */
    public static String getAndroidId() {
        String id = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never null, so callers may concatenate or compare the result without a check.
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getCountryCode() {
        // The region of the default locale; it is empty when the locale has none.
        return Locale.getDefault().getCountry();
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * A static field, so the value lasts only as long as this process.
     */
    public static void setMaxTypeHidden(int maxType) {
        maxTypeHidden = maxType;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        // Made on first request and reused after that; it needs instance, so it must not be called
        // before onCreate.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(instance);
        }
        return firebaseAnalytics;
    }

    /**
     * Added to event names and values that ask for it: the app's version tag, as in the "_v14"
     * of the screen names.
     */
    public static String getEventSuffix() {
        return "_v14";
    }
}
