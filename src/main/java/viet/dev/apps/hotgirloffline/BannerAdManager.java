package viet.dev.apps.hotgirloffline;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Rotates the banner units of ERC_LIST_BANNER_AD_JS_ARR through the activity's banner container
 * (R.id.mainContainer): BaseActivity picks, loads and presents a unit, then refreshes on a
 * timer. A round in which every unit failed waits for the regular delay.
 */
public class BannerAdManager {
    public static volatile BannerAdManager instance;

    /** True while BaseActivity has a refresh queued. */
    public boolean skipAutoLoad = false;
    public boolean bannerVisible = false;
    public ArrayList<AdAdapter> adList = null;
    public AdAdapter currentAd = null;
    /**
     * Failures since the last success. When it reaches the list size, the round ends.
     */
    public int failedInRound = 0;
    /**
     * Never cleared except by reset, which replaces the whole instance.
     */
    public final HashSet<String> checkedPlacements = new HashSet<>();
    public String pendingPlacement = null;

    public static BannerAdManager getInstance() {
        if (instance == null) {
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    /**
     * Destroys the shown unit and drops the instance, so the next getInstance rereads the banner
     * list.
     */
    public static synchronized void reset() {
        if (instance != null) {
            if (instance.currentAd != null) {
                instance.currentAd.destroy();
            }
            instance = null;
        }
    }

    public ArrayList<AdAdapter> getAdList() {
        // Parsed once. After a parse error it stays null and parsing is retried on the next call.
        if (adList == null) {
            try {
                adList = AdNetworkUtils.parseUnits(ConfigStore.getInstance().getString(ConfigKey.ERC_LIST_BANNER_AD_JS_ARR), BannerAdManager::newUnit);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return adList;
    }

    public static AdAdapter newUnit(String network) {
        // Only AdGeneration units are built. Other networks in the list are dropped.
        if (AdNetworkUtils.AD_GENERATION.equals(network)) {
            return new AdgAdapter();
        }
        return null;
    }

    /**
     * The next usable unit after the given one (from the top when none). Once every unit of the
     * round has failed, none is picked and the round starts over after the regular delay; a unit
     * still loading asks for the short delay.
     */
    public AdPickResult pickNextAd(AdAdapter current) {
        ArrayList<AdAdapter> list = getAdList();
        if (list == null || list.isEmpty() || AdManager.getInstance().isBannerDisabled()) {
            return new AdPickResult(null, false);
        }
        // For example, with 3 units the third failure returns none and resets the count for the
        // next round.
        if (failedInRound >= list.size()) {
            failedInRound = 0;
            return new AdPickResult(null, false);
        }
        // indexOf gives -1 for a unit not in the list, so that also starts from the top.
        int start = current == null ? 0 : list.indexOf(current) + 1;
        for (int i = 0; i < list.size(); i++) {
            AdAdapter ad = list.get((start + i) % list.size());
            // max_fail 0 means no limit. A unit past its limit is skipped from then on, as only a
            // successful load resets errorCount.
            if (ad.disabled || (ad.maxErrorCount > 0 && ad.errorCount >= ad.maxErrorCount)) {
                continue;
            }
            // A unit still loading ends the search rather than being passed over.
            if (ad.isLoading()) {
                return new AdPickResult(null, true);
            }
            return new AdPickResult(ad, false);
        }
        // Every unit is disabled or over its limit.
        return new AdPickResult(null, false);
    }

    public void requestAd(BaseActivity activity, AdAdapter ad, BannerLoadCallback callback, BannerClickListener clickListener) {
        ad.load(activity, new BannerLoadCallback() {
            @Override
            public void onAdFailed(AdAdapter failed) {
                // Both counters rise, so pickNextAd can skip the unit and close the round.
                failed.errorCount++;
                failedInRound++;
                callback.onAdFailed(failed);
            }

            @Override
            public void onAdLoaded(AdAdapter loaded) {
                // A success clears both counters, so the round starts over.
                loaded.errorCount = 0;
                failedInRound = 0;
                callback.onAdLoaded(loaded);
            }
        }, clickListener);
    }

    /**
     * Puts the loaded unit's view into the banner container in place of the one shown before.
     */
    public void loadBannerAd(BaseActivity activity, AdAdapter ad) {
        ViewGroup container = activity.findViewById(R.id.mainContainer);
        if (container == null) {
            return;
        }
        // createView runs before removeAllViews, so the old banner stays up if it throws.
        View view = ad.createView(activity);
        container.removeAllViews();
        if (view != null) {
            // A view still attached elsewhere must be detached first, or addView throws
            // IllegalStateException.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        // The old unit is destroyed only after its view is replaced. Reloading the same unit keeps
        // it.
        if (currentAd != null && currentAd != ad) {
            currentAd.destroy();
        }
        currentAd = ad;
        // Stays hidden if the banner was hidden while this unit loaded.
        container.setVisibility(bannerVisible ? View.VISIBLE : View.GONE);
    }

    public void onRefreshTick(BaseActivity activity) {
        // The queued refresh has fired, so onResume may queue another.
        skipAutoLoad = false;
        // A paused or hidden screen skips this tick. onResume or showBannerAd starts the rotation
        // again.
        if (activity.paused || !bannerVisible) {
            return;
        }
        activity.showAd(currentAd);
    }

    /** Starts the rotation on the activity, unless banners are turned off. */
    public void initBannerAd(BaseActivity activity) {
        if (AdManager.getInstance().isBannerDisabled()) {
            return;
        }
        bannerVisible = true;
        activity.showAd(currentAd);
    }

    public void checkToShowBanner(BaseActivity activity) {
        if (!bannerVisible) {
            showBannerAd(activity);
        }
    }

    public void showBannerAd(BaseActivity activity) {
        if (AdManager.getInstance().isBannerDisabled()) {
            return;
        }
        bannerVisible = true;
        setContainerVisible(activity, true);
        // With nothing loaded, load now. Otherwise wait the regular delay before refreshing.
        if (currentAd == null) {
            activity.showAd(null);
        } else {
            activity.scheduleRetry(false);
        }
    }

    public void hideBannerAd(BaseActivity activity) {
        bannerVisible = false;
        setContainerVisible(activity, false);
        // currentAd is kept, so showing again reuses it.
        activity.cancelScheduledLoad();
    }

    public void destroyBanner(BaseActivity activity) {
        hideBannerAd(activity);
        ViewGroup container = activity.findViewById(R.id.mainContainer);
        if (container != null) {
            container.removeAllViews();
        }
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
    }

    public void onPause(BaseActivity activity, boolean force) {
        activity.cancelScheduledLoad();
        if (currentAd != null) {
            currentAd.pause();
        }
    }

    public void onResume(BaseActivity activity, boolean force) {
        if (currentAd != null) {
            currentAd.resume();
        }
        // Skipped when a refresh is already queued, so two timers never run at once.
        if (bannerVisible && !skipAutoLoad) {
            activity.scheduleRetry(false);
        }
    }

    public boolean isCheckedOnce(String placement) {
        // clearPendingCheck drops only the pending mark. checkedPlacements keeps the placement.
        return placement.equals(pendingPlacement) || checkedPlacements.contains(placement);
    }

    /** Picks the next unit for a placement, which is then counted as checked. */
    public AdPickResult getNextAd(String placement) {
        checkedPlacements.add(placement);
        pendingPlacement = placement;
        // Picks after the shown unit, not from the top.
        return pickNextAd(currentAd);
    }

    public void clearPendingCheck() {
        pendingPlacement = null;
    }

    /** Seconds between banners from ERC_NUM_S_REFRESH_BANNER_INT (30 when unset); 5 s for a retry. */
    public long getRefreshDelay(boolean immediate) {
        if (immediate) {
            return 5000L;
        }
        int seconds = 0;
        try {
            seconds = ConfigStore.getInstance().getInt(ConfigKey.ERC_NUM_S_REFRESH_BANNER_INT);
        } catch (Throwable t) {
            // A config read error falls back to the 30 s default.
            t.printStackTrace();
        }
        // For example, a value of 45 gives 45000 ms. 0 or a negative value gives 30000.
        return (seconds > 0 ? seconds : 30) * 1000L;
    }

    /** A load that has not answered by then is given up and the next unit tried. */
    public long getRefreshTimeoutMs() {
        return 60000L;
    }

    public void setContainerVisible(BaseActivity activity, boolean visible) {
        View container = activity.findViewById(R.id.mainContainer);
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
