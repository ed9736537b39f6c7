/*
 * Starts an AppLovin SDK initialization configuration builder for the given SDK key and context.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

public class AppLovinConfigHelper {
    public static AppLovinSdkInitializationConfiguration.Builder newBuilder(String sdkKey, Context context) {
        return AppLovinSdkInitializationConfiguration.builder(sdkKey, context);
    }
}
