// Stand-in for Google Mobile Ads' MobileAds (the SDK entry point); the service can't be had here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * Starts the SDK; the listener hears of it on the main thread, posted, as the service answers.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Always reports completion without contacting anything.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}
