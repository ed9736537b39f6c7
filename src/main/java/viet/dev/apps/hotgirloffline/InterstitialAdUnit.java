package viet.dev.apps.hotgirloffline;

import android.app.Activity;

/**
 * One interstitial unit of a network, made by InterstitialAdConfig.createAd: loaded once, shown
 * once.
 */
public abstract class InterstitialAdUnit extends FullscreenAdUnit {
    /** Position of its InterstitialAdConfig in InterstitialAdManager's list when it was made. */
    public int configIndex;
    public AdShowCallback loadCallback;
    /**
     * Both stay null until a caller sets them.
     */
    public AdListener showListener;

    public abstract void load(Activity activity, AdShowCallback callback);

    public abstract void show(AdListener listener, Activity activity);

    /**
     * A unit whose network cannot show it again this session asks for its config to be turned off
     * after a failed show; none of this build's units do.
     */
    public boolean shouldDisableOnFailure() {
        return false;
    }

    /**
     * Returns this same unit, not a copy.
     */
    public InterstitialAdUnit getAdObject() {
        return this;
    }
}
