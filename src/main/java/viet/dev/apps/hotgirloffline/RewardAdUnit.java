package viet.dev.apps.hotgirloffline;

import android.app.Activity;

/**
 * One rewarded unit of a network, made by RewardAdItem.createAd: loaded once, shown once.
 */
public abstract class RewardAdUnit extends FullscreenAdUnit {
    /** Position of its RewardAdItem in RewardAdManager's list when it was made. */
    public int index;
    /**
     * Stays false unless a subclass sets it; isShowFailed only reads it.
     */
    public boolean showFailed;
    public AdLoadListener loadListener;
    public RewardCallback showCallback;

    public abstract void load(Activity activity, AdLoadListener listener);

    public abstract void show(RewardCallback callback, Activity activity);

    public boolean isShowFailed() {
        return showFailed;
    }
}
