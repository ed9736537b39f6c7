/*
 * Keeps a process-wide pool of native ads for the grid's ad slots. preloadAds walks the configured
 * units in turn through nextUsableUnit, and load makes a fresh ad of the chosen unit's network;
 * loaded ads go into readyAds, and a failure moves on to the next unit. bindAd gives each slot an
 * ad from readyAds, keeps it in slotAds while it stays ready, and starts a refill. The counters
 * loadingCount, nextUnit and failedInRound are shared between these calls and the load callbacks.
 * reset destroys every held ad and drops the instance.
 */
package viet.dev.apps.hotgirloffline;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import viet.dev.apps.hotgirloffline.app.MyApplication;

/**
 * Keeps native ads for the grid's ad slots: preloads up to getPreloadNativeCount() of them from
 * the units of ERC_LIST_NATIVE_AD_JS_ARR, taken in turn, and hands one to each slot's cell.
 */
public class NativeAdManager {
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile NativeAdManager instance;
    public ArrayList<AdAdapter> adList = null;
    /** Loaded and not yet given to a slot. */
    public final ArrayList<AdAdapter> readyAds = new ArrayList<>();
    public final HashMap<Integer, AdAdapter> slotAds = new HashMap<>();
    /**
     * Loads started and not yet answered; preloadAds adds them to readyAds when comparing against
     * the preload count, so it does not start more than needed.
     */
    public int loadingCount = 0;
    /**
     * Index where the next unit search starts, so successive loads rotate through the units.
     */
    public int nextUnit = 0;
    /**
     * Failures since the last success; a success resets it, and once it reaches the list size a
     * failure starts no further retry.
     */
    public int failedInRound = 0;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    /**
     * Both ready and slot-bound ads are destroyed before the instance is dropped, so the next
     * getInstance starts with empty pools and parses the unit list again.
     */
    public static synchronized void reset() {
        if (instance != null) {
            for (AdAdapter ad : instance.readyAds) {
                ad.destroy();
            }
            for (AdAdapter ad : instance.slotAds.values()) {
                ad.destroy();
            }
            instance = null;
        }
    }

    public ArrayList<AdAdapter> getAdList() {
        // Parsed lazily; if parsing throws, adList stays null and the next call tries again.
        if (adList == null) {
            try {
                adList = AdNetworkUtils.parseUnits(ConfigStore.getInstance().getString(ConfigKey.ERC_LIST_NATIVE_AD_JS_ARR), NativeAdManager::newUnit);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return adList;
    }

    public static AdAdapter newUnit(String network) {
        if (AdNetworkUtils.APPLOVIN_ONLY.equals(network)) {
            return new AlfNativeAd();
        }
        if (AdNetworkUtils.APPLOVIN.equals(network)) {
            return new AppLovinNativeAdWrapper();
        }
        if (AdNetworkUtils.AUDIENCE_NETWORK.equals(network)) {
            return new FacebookNativeAdAdapter();
        }
        // Any other network name gives null.
        return null;
    }

    /**
     * Starts loads until the ready and loading ads reach the preload count. A failed load moves
     * on to the next unit, at most once round the list.
     */
    public void preloadAds() {
        if (AdManager.getInstance().isNativeAdDisabled()) {
            return;
        }
        ArrayList<AdAdapter> list = getAdList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example with a preload count of 2: one ready and one loading stops the loop; once one is
        // bound to a slot the sum is 1, so one more load starts.
        while (readyAds.size() + loadingCount < AdManager.getInstance().getPreloadNativeCount()) {
            AdAdapter unit = nextUsableUnit(list);
            if (unit == null) {
                return;
            }
            load(unit);
        }
    }

    public final AdAdapter nextUsableUnit(ArrayList<AdAdapter> list) {
        for (int i = 0; i < list.size(); i++) {
            // Starting at nextUnit and wrapping with the modulo checks each unit once; with 3
            // units and nextUnit 2 the order is 2, 0, 1.
            AdAdapter unit = list.get((nextUnit + i) % list.size());
            // A unit is usable when it is not disabled and either has no error cap (maxErrorCount
            // 0 or less) or has fewer errors than its cap.
            if (!unit.disabled && (unit.maxErrorCount <= 0 || unit.errorCount < unit.maxErrorCount)) {
                // The next search starts just after the unit picked; picking index 2 of 3 sets
                // nextUnit to 0.
                nextUnit = (nextUnit + i + 1) % list.size();
                return unit;
            }
        }
        return null;
    }

    public final void load(AdAdapter unit) {
        // The list entry acts as a template: each load makes a new ad of the same network with its
        // refresh intervals, while the error count stays on the template.
        AdAdapter ad = newUnit(unit.getName());
        ad.setRefreshIntervals(unit.refreshIntervalMs, unit.fallbackRefreshIntervalMs);
        loadingCount++;
        ad.load(MyApplication.getAppContext(), new BannerLoadCallback() {
            @Override
            public void onAdFailed(AdAdapter failed) {
                loadingCount--;
                unit.errorCount++;
                failed.destroy();
                // Example with 3 units: the first and second failures in a row retry, and the
                // third reaches the list size, so retries stop until a load succeeds.
                if (++failedInRound < getAdList().size()) {
                    preloadAds();
                }
            }

            @Override
            public void onAdLoaded(AdAdapter loaded) {
                loadingCount--;
                // A success clears the unit's error count and the round counter, so later failures
                // get a full round again.
                unit.errorCount = 0;
                failedInRound = 0;
                readyAds.add(loaded);
            }
        }, network -> AdManager.getInstance().pendingNative = true);
    }

    /**
     * Shows the slot's native ad in a grid cell: the one it had while still fresh, else the next
     * ready one (then refilled). Without one the cell stays empty and false is returned.
     */
    public boolean bindAd(ItemNativeAdBinding binding, int slot) {
        AdAdapter ad = slotAds.get(slot);
        // A slot keeps its ad only while it still reports ready; otherwise the first ready ad that
        // can show replaces it.
        if (ad == null || !ad.isReady()) {
            AdAdapter next = null;
            for (AdAdapter ready : readyAds) {
                if (ready.isReady() && ready.canShow()) {
                    next = ready;
                    break;
                }
            }
            if (next == null) {
                binding.holderNative.setVisibility(View.GONE);
                return false;
            }
            // Taken out of readyAds before binding so no other slot gets the same ad; the slot's
            // old ad is destroyed only once a replacement is found.
            readyAds.remove(next);
            if (ad != null) {
                ad.destroy();
            }
            slotAds.put(slot, next);
            ad = next;
            // Refills the pool after one ready ad is used.
            preloadAds();
        }
        View view = ad.createView(binding.getRoot().getContext());
        // Old views are cleared first so a recycled cell never shows two ads; a null view leaves
        // the frame empty, yet the holder is shown and true returned.
        binding.frameNativeAd.removeAllViews();
        if (view != null) {
            binding.frameNativeAd.addView(view);
        }
        binding.holderNative.setVisibility(View.VISIBLE);
        return true;
    }
}
