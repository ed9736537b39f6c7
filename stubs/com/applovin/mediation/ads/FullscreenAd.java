// Part of the AppLovin MAX stand-in: the shared work of its full-screen ads (MaxInterstitialAd,
// MaxRewardedAd). The service can't be had here: a load answers at once, and showing puts up a
// plain full-screen dialog with a "Close" button where the ad would appear.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import java.util.function.Consumer;

class FullscreenAd {
    final Handler handler = new Handler(Looper.getMainLooper());
    final String adUnitId;
    MaxAdListener listener;
    MaxAd loadedAd;
    Dialog dialog;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId == null ? "" : adUnitId;
    }

    /**
     * Answers on the main thread, posted: loaded, or failed when the caller asked for a failure.
     */
    void load(boolean fail) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (fail) {
                listener.onAdLoadFailed(adUnitId, () -> "No fill");
                return;
            }
            loadedAd = () -> adUnitId;
            listener.onAdLoaded(loadedAd);
        });
    }

    boolean isReady() {
        return loadedAd != null;
    }

    /**
     * Shows the loaded ad once; beforeHidden runs when the user closes it, before onAdHidden.
     */
    void show(Activity activity, Consumer<MaxAd> beforeHidden) {
        final MaxAd ad = loadedAd;
        if (ad == null || activity == null || activity.isFinishing()) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(ad, () -> "Ad not ready");
                }
            });
            return;
        }
        loadedAd = null;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(ad);
            }
        });
        Button close = new Button(activity);
        close.setText("Close");
        layout.addView(label);
        layout.addView(close);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            dialog = null;
            if (beforeHidden != null) {
                beforeHidden.accept(ad);
            }
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
        dialog.show();
        handler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
        });
    }

    void destroy() {
        listener = null;
        loadedAd = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
