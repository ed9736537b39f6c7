// Stand-in for AppLovin's AppLovinSdkConfiguration (what the SDK reports after start); the service
// can't be had here.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
