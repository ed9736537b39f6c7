// Stand-in for AppLovin MAX's MaxRewardedAd; the service can't be had here. It loads whatever unit
// it is given, shows a plain full-screen view (see FullscreenAd) and grants the reward when the
// user closes it.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    /**
     * Set by a test: this many of the next loads fail.
     */
    public static int failNextLoads = 0;

    public final FullscreenAd ad;

    public MaxRewardedAd(String adUnitId) {
        this.ad = new FullscreenAd(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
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
        // Any close grants the reward here; MAX grants it only when the ad is completed.
        ad.show(activity, shown -> {
            if (ad.listener instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) ad.listener).onUserRewarded(shown, new com.applovin.mediation.MaxReward() {
                });
            }
        });
    }

    public void destroy() {
        ad.destroy();
    }
}
