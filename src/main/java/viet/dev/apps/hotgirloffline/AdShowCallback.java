package viet.dev.apps.hotgirloffline;

/**
 * Result of loading an interstitial.
 */
public interface AdShowCallback {
    /**
     * The unit comes back, so callers need not keep their own reference.
     */
    void onAdReady(InterstitialAdUnit ad);

    void onAdFailed(InterstitialAdUnit ad);
}
