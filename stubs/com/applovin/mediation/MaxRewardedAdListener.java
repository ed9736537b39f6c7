// Stand-in for AppLovin MAX's MaxRewardedAdListener (rewarded ad events); the service can't be had
// here.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
