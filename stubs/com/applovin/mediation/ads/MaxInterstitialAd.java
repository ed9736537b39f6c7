// Stand-in for AppLovin MAX's MaxInterstitialAd; the service can't be had here. It loads whatever
// unit it is given and shows a plain full-screen view (see FullscreenAd).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    /**
     * Set by a test: this many of the next loads fail.
     */
    public static int failNextLoads = 0;

    public final FullscreenAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.ad = new FullscreenAd(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        ad.listener = listener;
    }

    public void loadAd() {
        boolean fail = failNextLoads > 0;
        if (fail) {
            failNextLoads--;
        }
        ad.load(fail);
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public void showAd(Activity activity) {
        ad.show(activity, null);
    }

    public void destroy() {
        ad.destroy();
    }
}
