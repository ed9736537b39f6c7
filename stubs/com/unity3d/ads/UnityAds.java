// Stand-in for Unity Ads' UnityAds (the SDK start); the service can't be had here.
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum UnityAdsInitializationError {
        INTERNAL_ERROR,
        INVALID_ARGUMENT,
        AD_BLOCKER_DETECTED
    }

    public static boolean initialized;

    /**
     * Starts the SDK for the game id; the listener hears of it on the main thread, posted.
     */
    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        // Any game id succeeds; Unity's SDK can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
    }
}
