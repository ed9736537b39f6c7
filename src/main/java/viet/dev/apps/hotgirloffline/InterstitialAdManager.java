/*
 * Keeps one interstitial ad unit as a process-wide singleton and picks its source from a JSON list
 * of ad configs plus an optional '$'-separated order, read lazily from ConfigStore through
 * getAdList. requestShowAd answers at once when an ad is loaded; otherwise it parks the caller in
 * pendingCallback behind a 60-second timeout while loadNextAd picks a source and loadAd loads it,
 * and selectNextAd moves down the list after a failure. showAd credits the shown source and
 * advances the rotation, and the unit is released after dismissal. Counter fields, saved to a
 * Bundle, decide how often canShowAd and showInterstitial allow an ad.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import viet.dev.apps.hotgirloffline.app.MyApplication;

public class InterstitialAdManager {
    /**
     * Checked twice in getInstance, and volatile so another thread never sees a partly built
     * instance.
     */
    public static volatile InterstitialAdManager instance;
    /**
     * The one unit being loaded, ready or shown; loadNextAd, selectNextAd, onTimeout,
     * postReleasedEvent and release each destroy it before it is replaced or cleared.
     */
    public InterstitialAdUnit currentAd;

    /**
     * Raised on each ad click seen by showAdWithEvents; saved under countClickInterstitial and
     * reported by getCountsAsList only when positive.
     */
    public int clickCount = 0;

    /**
     * Event-3 counter compared with getClickInterval; starts at 1 and atLeastOne keeps it at 1 or
     * more when loaded from config or a Bundle.
     */
    public int showAdCount = 1;

    /**
     * Number of eligible ads still to be skipped; canShowAd takes one off per skip and persists
     * the new value under count_skip_ad.
     */
    public int skipAdCount = 0;


    /**
     * Null until getAdList loads it; an empty config string gives an empty list, but an empty JSON
     * array leaves it null, so getAdList tries again on the next call.
     */
    public ArrayList<InterstitialAdConfig> adList = null;

    // Ad ids from adOrderString that exist in adList, in the same order, used to rotate ad sources.
    public ArrayList<String> activeAdIds = null;

    // Raw ad order string, ids separated by '$'.
    public String adOrderString = null;

    /**
     * Id of the source last picked by loadNextAd; selectNextAd passes over sources with this id.
     */
    public String lastAdId = "";

    /**
     * Position where the scan in selectNextAd resumes; loadNextAd sets it to 0 and each pick in
     * selectNextAd moves it just past the chosen entry.
     */
    public int adIndex = 0;

    /**
     * Set when loadNextAd picks a source; a waiting caller stops getting new sources from
     * selectNextAd once more than 57 seconds have passed, just under the 60-second timeout.
     */
    public long lastLoadTime = 0L;

    /**
     * Position in activeAdIds of the id tried first by loadNextAd; showAd advances it after each
     * show and it wraps to 0 when it runs past the end.
     */
    public int rotationIndex = 0;

    // Pending callback for showing ad when source is being loaded.
    public AdShowCallback pendingCallback = null;

    /**
     * Built with the Looper of the thread that constructs the manager; timeoutRunnable is posted
     * to it.
     */
    public Handler handler = new Handler();


    /**
     * Destroys the unit and stops the timer before dropping the singleton, so the next getInstance
     * starts with default counters and an unloaded list.
     */
    public static synchronized void resetInstance() {
        if (instance != null) {
            instance.release();
            instance = null;
        }

    }

    public InterstitialAdManager() {
    }

    /**
     * Only creates the singleton; no config is read until getAdList is first called.
     */
    public static void init() {
        getInstance();
    }

    /**
     * The network of the current interstitial, or null when there is none.
     */
    public String getCurrentNetwork() {
        return currentAd == null ? null : currentAd.getName();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites all three counters from ConfigStore; a stored show count of 0 or less becomes 1.
     */
    public void loadCountsFromConfig() {
        this.showAdCount = atLeastOne(this.getConfigStore().getInt("count_to_show_full_ad"));
        this.skipAdCount = this.getConfigStore().getInt("count_skip_ad");
        this.clickCount = this.getConfigStore().getInt("count_click_interstitial");
    }

    public final void loadAdOrder() {
        try {
            final String order = getAdOrderString();
            parseAdOrder(order);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys that are missing read as 0, which atLeastOne turns into 1 for countShowAd; showCounter
     * is not part of this state.
     */
    public void restoreState(Bundle inst) {
        this.clickCount = inst.getInt("countClickInterstitial", 0);
        this.showAdCount = atLeastOne(inst.getInt("countShowAd", 0));
        this.skipAdCount = inst.getInt("countSkipAd", 0);
    }

    public void saveState(Bundle outState) {
        outState.putInt("countClickInterstitial", this.clickCount);
        outState.putInt("countShowAd", this.showAdCount);
        outState.putInt("countSkipAd", this.skipAdCount);
    }

    /**
     * A loaded ad gets onAdReady immediately; a load in flight or a newly picked source leaves the
     * callback in pendingCallback for loadAd or onTimeout to answer; no usable source or any
     * exception gives onAdFailed right away. Only one pendingCallback is kept, so a second waiting
     * request replaces the first.
     */
    public void requestShowAd(ActivityHost host, AdShowCallback callback, boolean showLoadingDialog) {
        try {
            InterstitialAdUnit ad = currentAd;
            if (ad != null) {
                if (ad.isLoaded()) {
                    if (callback != null) {
                        callback.onAdReady(null);
                    }
                    return;
                }
                if (currentAd.isLoading()) {
                    if (showLoadingDialog) {
                        host.showLoading();
                    }
                    pendingCallback = callback;
                    // Restarts the 60-second timer for the load already running; if it fires
                    // first, onTimeout destroys that ad and fails this callback.
                    scheduleTimeout();
                    return;
                }
            }
            // No ad loaded or loading: pick a source and start loading it.
            if (loadNextAd()) {
                if (showLoadingDialog) {
                    host.showLoading();
                }
                pendingCallback = callback;
                scheduleTimeout();
                loadAd(host, "requestInterstitialAd");
                return;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        // Reached when loadNextAd found no source or an exception was thrown.
        if (callback != null) {
            callback.onAdFailed(null);
        }
    }

    /**
     * Runs from timeoutRunnable; clearing pendingCallback after failing it means a late load
     * result finds no caller to notify.
     */
    public final void onTimeout() {
        try {
            if (currentAd != null) {
                currentAd.destroy();
                currentAd = null;
            }
            if (pendingCallback != null) {
                pendingCallback.onAdFailed(null);
                pendingCallback = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a load with no waiting caller unless the current ad is loaded or loading; the result
     * just stays in currentAd for the next requestShowAd.
     */
    public void preloadAd(Activity mainActivity) {
        try {
            if (currentAd != null && (currentAd.isLoaded() || currentAd.isLoading())) {
                return;
            }
            requestNewAd(mainActivity, "preloadIntersAd");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the order's ids that match an adList entry, in order-string order and with repeats
     * kept: 'b$x$a$b' with sources a and b gives [b, a, b]. The result is null when nothing
     * matches, when adList is null or empty, when the string is empty, or when parsing throws;
     * adOrderString is stored in every case.
     */
    public void parseAdOrder(String orderStr) {
        try {
            adOrderString = orderStr;
            if (adList != null && !adList.isEmpty() && !TextUtils.isEmpty(orderStr)) {
                ArrayList<String> active = null;
                for (String adOrder : orderStr.split("\\$")) {
                    for (InterstitialAdConfig config : adList) {
                        if (adOrder.equals(config.adId)) {
                            if (active == null) {
                                active = new ArrayList<>();
                            }
                            active.add(adOrder);
                            break;
                        }
                    }
                }
                activeAdIds = active;
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        activeAdIds = null;
    }

    /**
     * Omits either counter when it is 0 or less; skipAdCount is not included.
     */
    public ArrayList<PrefItem> getCountsAsList() {
        ArrayList<PrefItem> list = new ArrayList<>();
        int numShow = this.showAdCount;
        if (numShow > 0) {
            list.add(new IntConfigItem("count_to_show_full_ad", numShow));
        }
        int numClick = this.clickCount;
        if (numClick > 0) {
            list.add(new IntConfigItem("count_click_interstitial", numClick));
        }
        return list;
    }

    /**
     * Gives the first id of the order, not the one at rotationIndex.
     */
    public String getActiveAdId() {
        if (activeAdIds != null && !activeAdIds.isEmpty()) {
            return activeAdIds.get(0);
        }
        return null;
    }

    /**
     * Read from AdManager on every call rather than cached.
     */
    public boolean isAdDisabled() {
        return AdManager.getInstance().isIntersDisabled();
    }

    public boolean isUserAdFree() {
        return AdFreeChecker.getInstance().isAdFree(MyApplication.getAppContext());
    }


    /**
     * An empty string gives an empty list and an empty JSON array leaves adList as it was;
     * otherwise a new list holds each entry that isInvalid does not reject. Malformed JSON throws
     * to the caller, and a throw partway through leaves the partly filled list in adList.
     */
    public final void parseAdList(String adListJson) throws Exception {
        if (TextUtils.isEmpty(adListJson)) {
            adList = new ArrayList<>();
            return;
        }
        JSONArray adListJs = new JSONArray(adListJson);
        if (adListJs.length() <= 0) return;
        adList = new ArrayList<>();
        for (int i = 0; i < adListJs.length(); i++) {
            JSONObject adJs = adListJs.getJSONObject(i);
            InterstitialAdConfig adObj = new InterstitialAdConfig(adJs);
            if (adObj.isInvalid()) {
                continue;
            }
            adList.add(adObj);
        }
    }

    /**
     * Event type 2 is gated by showCounter against getAdInterval and type 3 by showAdCount against
     * getClickInterval; other types go straight to the shared checks. A refusal at either gate
     * still advances that counter, so each call counts as one event.
     */
    public boolean canShowAd(int eventType) {
        try {
            if (isUserAdFree()) {
                return false;
            }
            if (eventType == 2) {
                int adInterval = getAdInterval();
                // An interval of 0 or less turns event-2 ads off; with interval 3 and showCounter
                // at 1, calls are refused at 1 and 2 and pass once the counter reaches 3.
                if (adInterval <= 0) {
                    return false;
                }

                if (showCounter < adInterval) {
                    showCounter++;
                    return false;
                }
            } else if (eventType == 3) {
                int adInterval = getClickInterval();
                // Passes only when the count has reached the interval and, for intervals above 1,
                // is a multiple of it: with interval 3 and the count at 1, calls are refused at 1
                // and 2 and pass at 3, then at 6, 9 and so on.
                if (showAdCount < adInterval || (adInterval > 1 && showAdCount % adInterval != 0)) {
                    showAdCount++;
                    return false;
                }
            }
            // A pending skip uses up this eligible event: the skip count drops by one and is
            // persisted, the event counter still advances, and a toast is shown.
            if (skipAdCount > 0) {
                skipAdCount -= 1;
                ArrayList<PrefItem> configs = new ArrayList<>();
                IntConfigItem config = new IntConfigItem(
                        "count_skip_ad",
                        skipAdCount
                );
                configs.add(config);
                if (eventType == 2) {
                    showCounter++;
                } else if (eventType == 3) {
                    showAdCount++;
                }
                getConfigStore().save(configs);
                showToast(R.string.msg_skipped_ad);
                return false;
            }
            if (isAdDisabled()) {
                return false;
            }
            // Only an ad that has already finished loading counts; this method never starts a
            // load.
            if (currentAd == null || !currentAd.isLoaded()) {
                return false;
            }
            return true;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the same gates as canShowAd without advancing their counters. When nothing blocks, it
     * calls requestShowAd with the loading dialog and runs onFinished and then onBlocked whether
     * the ad became ready or failed; when the ad is skipped, only onBlocked runs, at once.
     */
    public void showInterstitial(final ActivityHost host, final int eventType, final Action onBlocked, final Action onFinished) {
        boolean skipAd = isUserAdFree() || skipAdCount > 0 || isAdDisabled();
        if (!skipAd) {
            if (eventType == 2) {
                // Setting the counter to the interval lets this check pass immediately.
                if (AdManager.getInstance().isFirstCheckAllowed()) {
                    showCounter = getAdInterval();
                }
                int adInterval = getAdInterval();
                if (adInterval <= 0 || showCounter < adInterval) {
                    skipAd = true;
                }
            } else if (eventType == 3) {
                int adInterval = getClickInterval();
                if (showAdCount < adInterval || (adInterval > 1 && showAdCount % adInterval != 0)) {
                    // One event before an eligible count the ad is preloaded: interval 4 with the
                    // count at 7 gives 7 % 4 == 3 and starts a load.
                    if (showAdCount % adInterval == adInterval - 1) {
                        preloadAd(host);
                    }
                    skipAd = true;
                }
            }
            // No ad is requested while the app is in the background.
            if (!skipAd && !MyApplication.isInForeground()) {
                skipAd = true;
            }
        }
        if (skipAd) {
            if (onBlocked != null) onBlocked.run();
            return;
        }
        requestShowAd(host, new AdShowCallback() {
            @Override
            public void onAdFailed(InterstitialAdUnit loader) {
                if (onFinished != null) onFinished.run();
                if (onBlocked != null) onBlocked.run();
            }

            @Override
            public void onAdReady(InterstitialAdUnit loader) {
                if (onFinished != null) onFinished.run();
                if (onBlocked != null) onBlocked.run();
            }
        }, true);
    }

    /**
     * Read from AdManager on each call, so a changed value applies at the next check.
     */
    public int getAdInterval() {
        return AdManager.getInstance().getBannerShowCount();
    }

    public int getClickInterval() {
        return AdManager.getInstance().getFullAdShowCount();
    }

    /**
     * Turns show callbacks into counter updates: a click raises clickCount and posts an
     * AdEventMessage with code 2, the network and the event type; a completed show resets
     * showCounter for event 2 or raises showAdCount for event 3. Dismissal, a failed show or an
     * exception all end in finishCallback.
     */
    public void showAdWithEvents(final Activity host, final int eventType, final Action finishCallback) {
        try {
            showAd(host, new AdListener() {
                @Override
                public void onAdClicked(String network) {
                    clickCount++;
                    try {
                        EventBus.getDefault().post(new AdEventMessage(2, network, eventType));
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdDismissed() {
                    if (finishCallback != null) {
                        finishCallback.run();
                    }
                }

                @Override
                public void onAdShown() {
                    if (eventType == 2) {
                        resetShowCounter();
                    } else if (eventType == 3) {
                        showAdCount++;
                    }
                }

                @Override
                public void onAdFailedToShow() {
                    if (finishCallback != null) {
                        finishCallback.run();
                    }
                }
            });
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (finishCallback != null) {
                finishCallback.run();
            }
        }
    }

    /**
     * Reads the order from ConfigStore on first use and caches it; a failed read leaves it null,
     * so the next call tries again, and callers get an empty string instead of null.
     */
    public final String getAdOrderString() {
        if (adOrderString == null) {
            try {
                adOrderString = getConfigStore().getString(ConfigKey.ERC_ORDER_INTERS_AD);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return adOrderString == null ? "" : adOrderString;
    }

    // After a failed load, moves on to a usable source other than the one loaded last.
    public final boolean selectNextAd(boolean skipIfExceedTime) {
        // Returns false without a new pick when there is no current ad, when a waiting caller has
        // passed 57 seconds since the last loadNextAd pick, or when the network is down or no
        // entry qualifies; the time check comes before the current unit is destroyed.
        try {
            if (currentAd == null) {
                return false;
            }
            if (skipIfExceedTime && System.currentTimeMillis() - lastLoadTime > 57000L) {
                return false;
            }
            try {
                currentAd.destroy();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (!MyApplication.isNetworkAvailable()) {
                return false;
            }
            ArrayList<InterstitialAdConfig> adList = getAdList();
            if (adList == null || adList.isEmpty()) {
                return false;
            }
            // configIndex is used only while it still points at an entry with the same id;
            // otherwise the first entry with that id is taken, or entry 0 when none matches.
            int configIdx = currentAd.configIndex;
            if (configIdx >= adList.size() || !currentAd.getAdId().equals(adList.get(configIdx).adId)) {
                configIdx = 0;
                for (int i = 0; i < adList.size(); i++) {
                    if (currentAd.getAdId().equals(adList.get(i).adId)) {
                        configIdx = i;
                        break;
                    }
                }
            }
            InterstitialAdConfig adConfig = adList.get(configIdx);
            // A maxFailCount of -1 means unlimited failures; otherwise the count stops one past
            // the limit, so a limit of 2 lets it reach 3.
            if (adConfig.maxFailCount != -1) {
                if (adConfig.failCount <= adConfig.maxFailCount) {
                    adConfig.failCount++;
                }
            }
            // Starting at adIndex means each failure moves further down the list, and no earlier
            // entry is revisited until loadNextAd resets adIndex to 0.
            for (int i = adIndex; i < adList.size(); i++) {
                final InterstitialAdConfig nextAd = adList.get(i);
                if (TextUtils.isEmpty(lastAdId) || nextAd.adId.equals(lastAdId) || nextAd.disabled || nextAd.isBlocked()) {
                    continue;
                }
                // An entry qualifies while under its fail limit, or past it when its limit is not
                // strict and it has shown before.
                if (nextAd.maxFailCount == -1 || nextAd.failCount <= nextAd.maxFailCount
                        || (!nextAd.strictFailLimit && nextAd.shown)) {
                    InterstitialAdUnit adSource = nextAd.createAd();
                    if (adSource == null) {
                        return false;
                    }
                    adSource.configIndex = i;
                    currentAd = adSource;
                    adIndex = i + 1;
                    return true;
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public final void cancelTimeout() {
        try {
            this.pendingCallback = null;
            handler.removeCallbacks(this.timeoutRunnable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Runnable timeoutRunnable = () -> onTimeout();

    public int showCounter = 1;

    public final ConfigStore getConfigStore() {
        return ConfigStore.getInstance();
    }

    public final boolean loadNextAd() {
        try {
            if (this.currentAd != null) {
                this.currentAd.destroy();
                this.currentAd = null;
            }
            ArrayList<InterstitialAdConfig> adList = getAdList();
            if (adList == null || adList.isEmpty()) {
                return false;
            }
            String activeId = null;
            // With an order, rotationIndex picks the preferred id and wraps to 0 if the order has
            // shrunk; without one, the first list entry is the preferred source.
            if (activeAdIds != null && !activeAdIds.isEmpty()) {
                if (rotationIndex >= activeAdIds.size()) {
                    rotationIndex = 0;
                }
                activeId = activeAdIds.get(rotationIndex);
            }

            boolean loaded = false;
            InterstitialAdConfig selected = null;
            InterstitialAdConfig fallback = null;
            int index = 0;
            // Only the source at the current rotation position (or the first source) is checked here.
            for (final InterstitialAdConfig ad : adList) {
                if (!TextUtils.isEmpty(activeId) && !ad.adId.equals(activeId)) {
                    index++;
                    continue;
                }
                // A disabled or blocked preferred source ends this first pass and leaves the
                // choice to the wider scan; a lone blocked source means nothing can load.
                if (ad.disabled) {
                    break;
                } else if (ad.isBlocked()) {
                    if (adList.size() == 1) {
                        return false;
                    }
                    break;
                } else if (ad.maxFailCount == -1 || ad.failCount <= ad.maxFailCount) {
                    selected = ad;
                    loaded = true;
                } else if (!ad.strictFailLimit && ad.shown) {
                    selected = ad;
                }
                break;
            }
            // index counted entries passed over while looking for the preferred id and is only
            // meaningful when something was selected.
            if (selected == null) {
                index = 0;
            }
            if (!loaded) {
                // Scan the other sources: a non-backup source that may still show wins,
                // otherwise the first usable source, with backup sources kept as fallback.
                int configIndex = index;
                index = 0;
                for (final InterstitialAdConfig ad : adList) {
                    // With an order the preferred id was already judged and is skipped; without
                    // one every enabled entry is scanned.
                    if ((TextUtils.isEmpty(activeId) || !ad.adId.equals(activeId)) && !ad.disabled) {
                        if (ad.isBlocked()) {
                            if (adList.size() == 1) {
                                return false;
                            }
                        } else if (ad.maxFailCount != -1 && ad.failCount > ad.maxFailCount) {
                            // Over its fail limit, an entry is usable only when its limit is not
                            // strict and it has shown before, and then only if no earlier
                            // candidate was found.
                            if (!ad.strictFailLimit && ad.shown) {
                                if (ad.backup) {
                                    if (fallback == null) {
                                        fallback = ad;
                                        configIndex = index;
                                    }
                                } else if (selected == null) {
                                    selected = ad;
                                    configIndex = index;
                                }
                            }
                        } else if (ad.maxShowCount <= 0 || ad.showCount < ad.maxShowCount) {
                            // Within its show limit (0 or less means no limit) a non-backup source
                            // ends the scan at once; a backup one is remembered only as the first
                            // fallback.
                            if (!ad.backup) {
                                selected = ad;
                                configIndex = index;
                                break;
                            }
                            if (fallback == null) {
                                fallback = ad;
                                configIndex = index;
                            }
                        } else if (ad.shown) {
                            // Past its show limit, an entry that has shown before is still kept,
                            // at the lowest priority.
                            if (ad.backup) {
                                if (fallback == null) {
                                    fallback = ad;
                                    configIndex = index;
                                }
                            } else if (selected == null) {
                                selected = ad;
                                configIndex = index;
                            }
                        }
                    }
                    index++;
                }
                // index now names the chosen or fallback entry; when neither was found it is set
                // again below.
                index = configIndex;
            }
            if (selected == null) {
                // Last resort is entry 0, or entry 1 when entry 0 is blocked; a disabled entry 0
                // ends the search.
                if (fallback == null) {
                    fallback = adList.get(0);
                    if (fallback.disabled) {
                        return false;
                    }
                    if (fallback.isBlocked()) {
                        if (adList.size() == 1) {
                            return false;
                        }
                        fallback = adList.get(1);
                        index = 1;
                    } else {
                        index = 0;
                    }
                }
                // Even the last resort is refused when it is over its fail limit and either strict
                // or never shown.
                if (fallback.maxFailCount != -1 && fallback.failCount > fallback.maxFailCount
                        && (fallback.strictFailLimit || !fallback.shown)) {
                    return false;
                }
                selected = fallback;
            }
            // A null unit is stored too, so currentAd ends up null and false is returned.
            InterstitialAdUnit source = selected.createAd();
            this.currentAd = source;
            if (source == null) {
                return false;
            }
            source.configIndex = index;
            // Resetting adIndex makes the next failure scan in selectNextAd start from the top of
            // the list.
            adIndex = 0;
            lastAdId = source.getAdId();
            lastLoadTime = System.currentTimeMillis();
            return true;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Any parse error is printed and leaves adList as parseAdList left it.
     */
    public final void loadAdListFromConfig() {
        try {
            final String adListJs = getConfigStore().getString(ConfigKey.ERC_LIST_INTERS_AD_JS_ARR);
            parseAdList(adListJs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void showToast(int msgRes) {
        try {
            Toast.makeText(MyApplication.getAppContext(), msgRes, Toast.LENGTH_SHORT).show();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the loaded currentAd; once show() returns, the matching config has its fail count
     * cleared, is marked shown, has its show count raised and moves the rotation on. Dismissal or
     * a failed show ends in postReleasedEvent, which destroys the unit, so every show needs a new
     * load.
     */
    public final void showAd(Activity activity, AdListener listener) {
        try {
            if (currentAd == null || !currentAd.isLoaded()) {
                if (listener != null) {
                    listener.onAdFailedToShow();
                }
                // Not ready: the listener hears a failure and any unit still held is released.
                postReleasedEvent();
                return;
            }
            this.currentAd.show(new AdListener() {
                @Override
                public void onAdClicked(String network) {
                    if (listener != null) {
                        listener.onAdClicked(network);
                    }
                }

                @Override
                public void onAdDismissed() {
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                    postReleasedEvent();
                }

                @Override
                public void onAdShown() {
                    if (listener != null) {
                        listener.onAdShown();
                    }
                }

                @Override
                public void onAdFailedToShow() {
                    if (listener != null) {
                        listener.onAdFailedToShow();
                    }
                    try {
                        // When the unit reports shouldDisableOnFailure, its config is marked
                        // disabled, so loadNextAd and selectNextAd pass over it, and an analytics
                        // event names the id.
                        if (currentAd != null && currentAd.shouldDisableOnFailure()) {
                            ArrayList<InterstitialAdConfig> adList = getAdList();
                            if (adList != null && !adList.isEmpty()) {
                                int adIndex = currentAd.configIndex;
                                if (adIndex >= adList.size() || !currentAd.getAdId().equals(adList.get(adIndex).adId)) {
                                    adIndex = 0;
                                    for (int i = 0; i < adList.size(); i++) {
                                        if (currentAd.getAdId().equals(adList.get(i).adId)) {
                                            adIndex = i;
                                            break;
                                        }
                                    }
                                }
                                InterstitialAdConfig config = adList.get(adIndex);
                                if (currentAd.getAdId().equals(config.adId)) {
                                    config.disabled = true;
                                    currentAd.destroy();
                                    currentAd = null;
                                    AnalyticsLogger.logEvent(
                                            "AdInters",
                                            config.adId + "_EShow_v14");
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    postReleasedEvent();
                }
            }, activity);
            // Reads currentAd after show() returns; if a callback has already released it, the
            // exception is printed and this bookkeeping is skipped.
            try {
                ArrayList<InterstitialAdConfig> adList = getAdList();
                if (adList != null && !adList.isEmpty()) {
                    int adSourceIndex = currentAd.configIndex;
                    if (adSourceIndex >= adList.size() || !currentAd.getAdId().equals(adList.get(adSourceIndex).adId)) {
                        adSourceIndex = 0;
                        for (int i = 0; i < adList.size(); i++) {
                            if (currentAd.getAdId().equals(adList.get(i).adId)) {
                                adSourceIndex = i;
                                break;
                            }
                        }
                    }
                    InterstitialAdConfig adConfig = adList.get(adSourceIndex);
                    if (currentAd.getAdId().equals(adConfig.adId)) {
                        adConfig.failCount = 0;
                        adConfig.shown = true;
                        // With maxShowCount 2 and showCount 1, this show makes it 2, reaching the
                        // cap, so updateShowFlags decides whether the counts start over.
                        if (adConfig.maxShowCount > 0) {
                            adConfig.showCount++;
                            if (adConfig.showCount >= adConfig.maxShowCount) {
                                updateShowFlags(adSourceIndex);
                            }
                        }
                        // Moves the preferred id on for the next loadNextAd, e.g. from position 2
                        // of 3 back to 0.
                        if (activeAdIds != null && !activeAdIds.isEmpty()) {
                            if (++rotationIndex >= activeAdIds.size()) {
                                rotationIndex = 0;
                            }
                        }
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            postReleasedEvent();
        }
    }

    /**
     * Starts a new round of show counts once no other source has shows left: with an order every
     * entry is checked, without one only those after curIndex, and none when curIndex is last. A
     * reset gives the current entry 1 and every other capped entry 0; entries without a cap are
     * left alone.
     */
    public final void updateShowFlags(int curIndex) {
        try {
            boolean keepAll = false;
            if (activeAdIds != null && !activeAdIds.isEmpty()) {
                keepAll = true;
                for (InterstitialAdConfig ad : adList) {
                    if (ad.hasRemainingShows()) {
                        keepAll = false;
                        break;
                    }
                }
            } else {
                if (curIndex == adList.size() - 1) {
                    keepAll = true;
                } else {
                    keepAll = true;
                    for (int i = curIndex + 1; i < adList.size(); i++) {
                        if (adList.get(i).hasRemainingShows()) {
                            keepAll = false;
                            break;
                        }
                    }
                }
            }
            if (keepAll) {
                int idx = 0;
                for (InterstitialAdConfig ad : adList) {
                    if (ad.maxShowCount > 0) {
                        if (curIndex == idx) {
                            ad.showCount = 1;
                        } else {
                            ad.showCount = 0;
                        }
                    }
                    idx++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The order is loaded after the list because parseAdOrder needs the list to match ids; the
     * cached order string is reused on later reloads.
     */
    public ArrayList<InterstitialAdConfig> getAdList() {
        if (adList == null) {
            loadAdListFromConfig();
            loadAdOrder();
        }
        return adList;
    }

    public void resetShowCounter() {
        showCounter = 1;
    }

    /**
     * Picks and loads a source with no waiting caller; nothing happens when no source can be
     * picked.
     */
    public void requestNewAd(Activity host, String logTag) {
        try {
            if (loadNextAd()) {
                loadAd(host, "requestNewInterstitial." + logTag);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs currentAd set, normally by loadNextAd just before. On failure, if selectNextAd swaps
     * in another source, it posts AdOpenedEvent and returns without telling the caller; otherwise
     * any waiting caller gets onAdFailed and the timer is cancelled.
     */
    public void loadAd(Activity activity, String logTag) {
        currentAd.load(activity, new AdShowCallback() {
            @Override
            public void onAdFailed(InterstitialAdUnit loader) {
                // Passing whether a caller waits makes the 57-second limit apply only when someone
                // is waiting for the result.
                if (selectNextAd(pendingCallback != null)) {
                    postOpenedEvent();
                    return;
                }
                if (pendingCallback != null) {
                    pendingCallback.onAdFailed(null);
                    cancelTimeout();
                }
            }

            @Override
            public void onAdReady(InterstitialAdUnit loader) {
                if (pendingCallback != null) {
                    pendingCallback.onAdReady(null);
                    cancelTimeout();
                }
            }
        });
    }

    /**
     * Destroys the unit and drops any waiting caller without notifying it.
     */
    public void release() {
        try {
            if (this.currentAd != null) {
                this.currentAd.destroy();
                this.currentAd = null;
            }
            cancelTimeout();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removing first keeps a single pending timer, so each call restarts the 60-second window.
     */
    public final void scheduleTimeout() {
        try {
            this.handler.removeCallbacks(this.timeoutRunnable);
            this.handler.postDelayed(this.timeoutRunnable, 60000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void postOpenedEvent() {
        try {
            EventBus.getDefault().post(new AdOpenedEvent());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The unit is destroyed before the event is posted, so subscribers already see currentAd as
     * null.
     */
    public final void postReleasedEvent() {
        try {
            if (this.currentAd != null) {
                this.currentAd.destroy();
                this.currentAd = null;
            }
            EventBus.getDefault().post(new AdReleasedEvent());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Raises 0 or negative values to 1: 0 gives 1, -3 gives 1, 5 stays 5.
     */
    public final int atLeastOne(int value) {
        return Math.max(value, 1);
    }

}
