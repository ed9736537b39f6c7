// Stand-in for AppLovin MAX's MaxAdRevenueListener; the service can't be had here.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
