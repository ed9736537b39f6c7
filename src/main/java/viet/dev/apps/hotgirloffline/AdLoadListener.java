package viet.dev.apps.hotgirloffline;

/**
 * Result of loading a rewarded ad.
 */
public interface AdLoadListener {
    void onAdLoaded(AdObject ad);

    void onAdFailed(AdObject ad);
}
