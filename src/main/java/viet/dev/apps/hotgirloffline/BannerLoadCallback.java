package viet.dev.apps.hotgirloffline;

/**
 * Result of loading a banner or native unit.
 */
public interface BannerLoadCallback {
    /**
     * Both callbacks hand back the adapter that made the attempt.
     */
    void onAdFailed(AdAdapter ad);

    void onAdLoaded(AdAdapter ad);
}
