package viet.dev.apps.hotgirloffline;

/**
 * What an interstitial (InterstitialAdUnit) and a rewarded unit (RewardAdUnit) share: the id of
 * the config entry that made it, its network, and whether it is loading or loaded.
 */
public abstract class FullscreenAdUnit {
    /**
     * Starts empty rather than null.
     */
    public String adId = "";
    public boolean loading;

    public abstract String getName();

    public abstract boolean isReady();

    public abstract void destroy();

    public String getAdId() {
        return adId;
    }

    /**
     * A unit still loading never counts as loaded, even when the network reports it ready.
     */
    public boolean isLoaded() {
        return !loading && isReady();
    }

    public boolean isLoading() {
        return loading;
    }
}
