// Stand-in for AppLovin MAX's MaxAd (one served ad); the service can't be had here.
package com.applovin.mediation;

public interface MaxAd {
    /**
     * The placement the ad was served from; this stand-in serves each ad from the unit asked for.
     */
    String getNetworkPlacement();
}
