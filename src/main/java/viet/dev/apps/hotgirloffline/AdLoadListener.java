package viet.dev.apps.hotgirloffline;

/**
 * Result of loading a rewarded ad.
 */
public interface AdLoadListener {
    /**
     * The unit passes itself, so one listener can serve several units.
     */
    void onAdLoaded(RewardAdUnit ad);

    void onAdFailed(RewardAdUnit ad);
}
