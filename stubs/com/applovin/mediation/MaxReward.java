// Stand-in for AppLovin MAX's MaxReward (what a rewarded ad grants); the service can't be had here.
package com.applovin.mediation;

public interface MaxReward {
}
