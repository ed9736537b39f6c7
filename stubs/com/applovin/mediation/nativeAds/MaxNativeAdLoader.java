// Stand-in for AppLovin MAX's MaxNativeAdLoader; the service can't be had here. It loads whatever
// unit it is given into the view handed to loadAd and answers through the listener on the main
// thread, posted; a click on the view is the ad's click.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    /**
     * Set by a test: this many of the next loads fail.
     */
    public static int failNextLoads = 0;

    public final String adUnitId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MaxNativeAdListener listener;
    public MaxAdRevenueListener revenueListener;
    public boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId == null ? "" : adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        boolean fail = failNextLoads > 0;
        if (fail) {
            failNextLoads--;
        }
        handler.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (fail) {
                listener.onNativeAdLoadFailed(adUnitId, () -> "No fill");
                return;
            }
            MaxAd ad = () -> adUnitId;
            view.render(adUnitId);
            view.setOnClickListener(v -> {
                if (!destroyed && listener != null) {
                    listener.onNativeAdClicked(ad);
                }
            });
            listener.onNativeAdLoaded(view, ad);
        });
    }

    /**
     * The ad is ignored and the whole loader stops answering; MAX's destroy(ad) frees that one ad
     * only.
     */
    public void destroy(MaxAd ad) {
        destroyed = true;
    }
}
