package viet.dev.apps.hotgirloffline;

import android.app.Activity;

/**
 * One rewarded unit of a network, made by RewardAdItem.createAd: loaded once, shown once.
 */
public abstract class AdObject {
    /** Position of its RewardAdItem in AdsManager's list when it was made. */
    public int index;
    public String adId = "";
    public boolean loading;
    public boolean showFailed;
    public AdLoadListener loadListener;
    public RewardCallback showCallback;

    public abstract String getName();

    public abstract void load(Activity activity, AdLoadListener listener);

    public abstract void show(RewardCallback callback, Activity activity);

    public abstract boolean isReady();

    public abstract void destroy();

    public String getAdId() {
        return adId;
    }

    public boolean isLoaded() {
        return !loading && isReady();
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isShowFailed() {
        return showFailed;
    }
}
