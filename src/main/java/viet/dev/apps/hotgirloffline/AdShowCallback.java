package viet.dev.apps.hotgirloffline;

/**
 * Result of loading an interstitial.
 */
public interface AdShowCallback {
    void onAdReady(AdObject2 ad);

    void onAdFailed(AdObject2 ad);
}
