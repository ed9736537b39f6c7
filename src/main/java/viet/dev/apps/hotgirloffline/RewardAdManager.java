/*
 * Keeps one rewarded-ad loader for the app. It reads an item list (a JSON array) and a
 * '$'-separated preferred order from ConfigStore, picks an item, loads its ad unit and reports the
 * outcome to at most one waiting listener. selectAd makes the first pick and resets the fallback
 * cursor, and each load failure goes through selectNextAd, which walks forward from that cursor.
 * showAd updates the item's counters and rotates the preferred order. All paths share currentAd,
 * pendingCallback and a 60 s timeout on the handler.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import viet.dev.apps.hotgirloffline.app.MyApplication;

public class RewardAdManager {
    /**
     * Volatile so the double-checked creation in getInstance hands a fully built instance to other
     * threads.
     */
    public static volatile RewardAdManager INSTANCE = null;
    /**
     * Null until getAdItems first loads it; it stays null, and is reloaded on every call, when the
     * config array is empty.
     */
    public ArrayList<RewardAdItem> adItems;
    /**
     * Ids from the order string that match an item, in string order with repeats kept; null when
     * none match.
     */
    public ArrayList<String> preferredOrder;
    public String orderString;
    /**
     * Id chosen by the last successful selectAd. selectNextAd never falls back to this item, and
     * while it is empty selectNextAd finds nothing at all.
     */
    public String lastShownId;
    /**
     * Where selectNextAd resumes its scan; selectAd resets it to 0 and each fallback sets it just
     * past the item it took.
     */
    public int nextIndex;
    /**
     * Time of the last selectAd, measured against the 57 s fallback cutoff.
     */
    public long lastLoadTime;
    /**
     * Position in preferredOrder for the next selectAd; showAd advances it, and both wrap it to 0
     * past the end.
     */
    public int orderIndex;
    /**
     * The single listener waiting for a load result; clearCallback drops it without notifying it.
     */
    public AdLoadListener pendingCallback;
    public RewardAdUnit currentAd;
    public Handler handler;

    public Runnable timeoutRunnable;

    public RewardAdManager() {
        // The no-argument Handler binds to the creating thread's Looper, so the first getInstance
        // call must run on a thread that has one, and the timeout runs there.
        handler = new Handler();
        this.adItems = null;
        this.preferredOrder = null;
        this.orderString = null;
        this.lastShownId = "";
        this.nextIndex = 0;
        this.lastLoadTime = 0L;
        this.orderIndex = 0;
        this.pendingCallback = null;
        this.timeoutRunnable = () -> onTimeout();
    }

    public static RewardAdManager getInstance() {
        if (RewardAdManager.INSTANCE == null) {
            synchronized (RewardAdManager.class) {
                if (RewardAdManager.INSTANCE == null) {
                    RewardAdManager.INSTANCE = new RewardAdManager();
                }
            }
        }
        return RewardAdManager.INSTANCE;
    }

    /**
     * Creates the instance early on the caller's thread, which fixes the Handler's Looper.
     */
    public static void init() {
        getInstance();
    }

    /**
     * Shares the class lock with getInstance's creation; the next getInstance builds a fresh
     * instance, so item counters and rotation start over.
     */
    public static synchronized void release() {
        if (RewardAdManager.INSTANCE != null) {
            RewardAdManager.INSTANCE.destroyAd();
            RewardAdManager.INSTANCE = null;
        }
    }

    public static void notifyLoaded(AdLoadListener adLoadListener) {
        if (adLoadListener != null) {
            adLoadListener.onAdLoaded(null);
        }
    }

    /**
     * Also cancels the timeout, and a waiting listener is dropped without any callback.
     */
    public void destroyAd() {
        try {
            if (this.currentAd != null) {
                this.currentAd.destroy();
                this.currentAd = null;
            }
            this.clearCallback();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Loads with no listener; selectAd destroys any held unit first, even a loaded one.
     */
    public void requestAd(Activity activity, String str) {
        try {
            if (this.selectAd()) {
                this.loadRewardAd(activity, "requestNewRewardAd." + str);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void requestShowAd(RewardBaseActivity rewardBaseActivity, AdLoadListener adLoadListener) {
        try {
            // Blocked rewards return here without showing progress or calling the listener.
            if (isRewardBlocked()) {
                return;
            }
            rewardBaseActivity.showProgress(R.string.msg_loading_ad);
            if (currentAd != null) {
                if (currentAd.isLoaded()) {
                    // A ready unit is reported as loaded after a 500 ms delay, with no new load.
                    rewardBaseActivity.runDelayed(500L, () -> notifyLoaded(adLoadListener));
                    return;
                } else if (currentAd.isLoading()) {
                    // A load already running gets this listener and a fresh 60 s timeout instead
                    // of a second load; an earlier waiting listener is replaced without notice.
                    this.pendingCallback = adLoadListener;
                    scheduleTimeout();
                    return;
                }
            }
            if (selectAd()) {
                // The listener and timeout are set before the load starts, so a fast result still
                // finds them.
                this.pendingCallback = adLoadListener;
                scheduleTimeout();
                loadRewardAd(rewardBaseActivity, "requestRewardedAd");
                return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Reached when selectAd finds nothing or a step throws: the listener fails at once and the
        // progress is dismissed.
        if (adLoadListener != null) {
            adLoadListener.onAdFailed(null);
        }
        this.pendingCallback = null;
        rewardBaseActivity.dismissProgress();
    }

    public final void scheduleTimeout() {
        try {
            // Removing first keeps only one timeout pending and restarts the 60 s window on each
            // request.
            this.handler.removeCallbacks(this.timeoutRunnable);
            this.handler.postDelayed(this.timeoutRunnable, 60000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void postRewardEvent() {
        try {
            // Posts to EventBus's default bus; a posting error is only printed.
            EventBus.getDefault().post(new RewardRetryEvent());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void disableIfShowFailed() {
        // Only a unit that reports a failed show changes anything; its item is then marked
        // disabled, so the pick logic passes over it.
        if (this.currentAd != null && this.currentAd.isShowFailed()) {
            ArrayList<RewardAdItem> rewardAdItems = getAdItems();
            if (rewardAdItems != null && !rewardAdItems.isEmpty()) {
                int i = 0;
                // The stored index is used only if the item there has the same id; otherwise the
                // first item with that id is used, or 0 when none has it.
                if (this.currentAd.index < rewardAdItems.size() && this.currentAd.getAdId().equals(rewardAdItems.get(this.currentAd.index).adId)) {
                    i = this.currentAd.index;
                } else {
                    for (int i2 = 0; i2 < rewardAdItems.size(); i2++) {
                        if (this.currentAd.getAdId().equals(rewardAdItems.get(i2).adId)) {
                            i = i2;
                            break;
                        }
                    }
                }
                RewardAdItem rewardAdItem = rewardAdItems.get(i);
                // Checked again because the fallback index 0 may hold a different item; with no
                // match nothing is changed.
                if (this.currentAd.getAdId().equals(rewardAdItem.adId)) {
                    rewardAdItem.disabled = true;
                    this.currentAd.destroy();
                    this.currentAd = null;
                    AnalyticsLogger.logEvent("AdActions", rewardAdItem.adId + "_EShow_v14");
                }
            }
        }
    }

    /**
     * With a preferred order, every item's hasShowsLeft is checked; without one, only the items
     * after i are checked, so when i is the last item the counters reset straight away.
     */
    public final void updateShowFlags(int i) {
        try {
            boolean isEmpty = this.preferredOrder == null || this.preferredOrder.isEmpty();
            // Show counters are reset only when no other item can still be shown
            boolean resetCounts = true;
            if (!isEmpty) {
                Iterator<RewardAdItem> it = this.adItems.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (it.next().hasShowsLeft()) {
                        resetCounts = false;
                        break;
                    }
                }
            } else if (i != this.adItems.size() - 1) {
                int i2 = i + 1;
                while (true) {
                    if (i2 >= this.adItems.size()) {
                        break;
                    } else if (this.adItems.get(i2).hasShowsLeft()) {
                        resetCounts = false;
                        break;
                    } else {
                        i2++;
                    }
                }
            }
            // Every item with a show limit restarts at 0 except item i, which counts the show just
            // made as 1; for example, limits 2, 0, 3 with i = 0 give counts 1, unchanged, 0.
            if (resetCounts) {
                int i3 = 0;
                Iterator<RewardAdItem> it2 = this.adItems.iterator();
                while (it2.hasNext()) {
                    RewardAdItem next = it2.next();
                    if (next.showLimit > 0) {
                        if (i == i3) {
                            next.showCount = 1;
                        } else {
                            next.showCount = 0;
                        }
                    }
                    i3++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the next usable item after a failed load. While a listener is waiting, no fallback is
     * tried once 57 s, 3 s short of the 60 s timeout, have passed since selectAd.
     */
    public final boolean selectNextAd(boolean listenerWaiting) {
        try {
            // Without a unit there is nothing to fall back from.
            if (this.currentAd == null) {
                return false;
            }
            if (listenerWaiting && System.currentTimeMillis() - this.lastLoadTime > 57000) {
                return false;
            }
            // The failed unit is destroyed before a replacement is made; an error here does not
            // stop the fallback.
            try {
                this.currentAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!MyApplication.isNetworkAvailable()) {
                return false;
            }
            ArrayList<RewardAdItem> rewardAdItems = getAdItems();
            if (rewardAdItems != null && !rewardAdItems.isEmpty()) {
                int i = 0;
                // Same index-or-id lookup as elsewhere, but this loop does not break, so with
                // repeated ids the last match is used.
                if (this.currentAd.index < rewardAdItems.size() && this.currentAd.getAdId().equals(rewardAdItems.get(this.currentAd.index).adId)) {
                    i = this.currentAd.index;
                } else {
                    for (int i2 = 0; i2 < rewardAdItems.size(); i2++) {
                        if (this.currentAd.getAdId().equals(rewardAdItems.get(i2).adId)) {
                            i = i2;
                        }
                    }
                }
                // Count the failed load against the current item
                RewardAdItem rewardAdItem = rewardAdItems.get(i);
                // Items with limit -1 are never counted; others stop counting at limit + 1. For
                // example, limit 2 counts up to 3 and stays there, the value that marks the item
                // exhausted.
                if (rewardAdItem.maxFailCount != -1 && rewardAdItem.failCount <= rewardAdItem.maxFailCount) {
                    rewardAdItem.failCount++;
                }
                // A cursor past the end means every later item has already been tried.
                if (this.nextIndex >= rewardAdItems.size()) {
                    return false;
                }
                int i3 = this.nextIndex;
                RewardAdItem rewardAdItem2 = null;
                while (true) {
                    if (i3 >= rewardAdItems.size()) {
                        break;
                    }
                    RewardAdItem rewardAdItem3 = rewardAdItems.get(i3);
                    // Skipped: everything while lastShownId is empty, the item selectAd picked,
                    // disabled or unavailable items, and items past their fail limit unless
                    // strictFailLimit is false and the item has been shown.
                    if (TextUtils.isEmpty(this.lastShownId) || rewardAdItem3.adId.equals(this.lastShownId) || rewardAdItem3.disabled || rewardAdItem3.isUnavailable() || (rewardAdItem3.maxFailCount != -1 && rewardAdItem3.failCount > rewardAdItem3.maxFailCount && (rewardAdItem3.strictFailLimit || !rewardAdItem3.hasShown))) {
                        i3++;
                    } else {
                        rewardAdItem2 = rewardAdItem3;
                        break;
                    }
                }
                if (rewardAdItem2 != null) {
                    RewardAdUnit ad = rewardAdItem2.createAd();
                    if (ad == null) {
                        return false;
                    }
                    // For example, with items A, B, C and selectAd on B: B fails, so A is taken
                    // and the cursor moves to 1. A fails, so B is skipped and C taken, with the
                    // cursor at 3. When C fails, the size check ends the chain.
                    ad.index = i3;
                    this.currentAd = ad;
                    this.nextIndex = i3 + 1;
                    return true;
                }
                return false;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    /**
     * Drops the waiting listener without calling it and cancels the pending timeout.
     */
    public final void clearCallback() {
        try {
            this.pendingCallback = null;
            this.handler.removeCallbacks(this.timeoutRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-null currentAd and catches no errors; the show starts before the counters are
     * updated.
     */
    public void showAd(Activity activity, RewardCallback callback) {
        this.currentAd.show(callback, activity);
        ArrayList<RewardAdItem> adItems = this.getAdItems();
        if (adItems != null && !adItems.isEmpty()) {
            int index = 0;
            if (this.currentAd.index < adItems.size() && this.currentAd.getAdId().equals(adItems.get(this.currentAd.index).adId)) {
                index = this.currentAd.index;
            } else {
                int i = 0;
                while (i < adItems.size()) {
                    if (this.currentAd.getAdId().equals(adItems.get(i).adId)) {
                        index = i;
                        break;
                    }
                    ++i;
                }
            }
            final RewardAdItem rewardAdItem = adItems.get(index);
            if (this.currentAd.getAdId().equals(rewardAdItem.adId)) {
                // A shown item gets its fail count cleared and hasShown set, which lets it be
                // picked past its fail limit when strictFailLimit is false.
                rewardAdItem.failCount = 0;
                rewardAdItem.hasShown = true;
                if (rewardAdItem.showLimit > 0) {
                    rewardAdItem.showCount++;
                    if (rewardAdItem.showCount >= rewardAdItem.showLimit) {
                        this.updateShowFlags(index);
                    }
                }
                if (this.preferredOrder != null && !this.preferredOrder.isEmpty()) {
                    // Rotation only follows a show whose id matched an item; for example, with
                    // order [B, A] and orderIndex 1, it wraps to 0.
                    this.orderIndex++;
                    if (this.orderIndex >= this.preferredOrder.size()) {
                        this.orderIndex = 0;
                    }
                }
            }
        }
    }

    public ArrayList<RewardAdItem> getAdItems() {
        // Items are loaded before the order because setOrder keeps only ids present in adItems.
        if (this.adItems == null) {
            this.loadAdItems();
            this.loadOrder();
        }
        return this.adItems;
    }

    public final ConfigStore getConfigManager() {
        return ConfigStore.getInstance();
    }

    public final String getOrderString() {
        // A value read once is kept, even an empty string. After a failed read it stays null and
        // is read again on the next call, with an empty string returned meanwhile.
        if (this.orderString == null) {
            try {
                this.orderString = this.getConfigManager().getString(ConfigKey.ERC_ORDER_REWARD_AD);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return this.orderString != null ? this.orderString : "";
    }

    public final void loadAdItems() {
        try {
            // If parsing fails midway, adItems keeps the entries added before the bad one.
            this.parseAdItems(this.getConfigManager().getString(ConfigKey.ERC_LIST_REWARD_AD_JS_ARR));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Chooses the item for a new load in up to three passes and resets the fallback state. Any
     * held unit is destroyed first, and false means nothing usable was found.
     */
    public final boolean selectAd() {
        try {
            if (this.currentAd != null) {
                this.currentAd.destroy();
                this.currentAd = null;
            }
            ArrayList<RewardAdItem> rewardAdItems = this.getAdItems();
            if (rewardAdItems != null && !rewardAdItems.isEmpty()) {
                String s = null;
                if (this.preferredOrder != null && !this.preferredOrder.isEmpty()) {
                    if (this.orderIndex >= this.preferredOrder.size()) {
                        this.orderIndex = 0;
                    }
                    // For example, order [B, A] with orderIndex 1 checks A first; an index left
                    // past a shortened order wraps to 0.
                    s = this.preferredOrder.get(this.orderIndex);
                }
                RewardAdItem primaryCandidate = null;
                RewardAdItem reserveCandidate = null;
                int adIndex = 0;
                boolean needsSearch = true;
                // First check the preferred item, or the first item when there is no preferred order
                for (int searchIndex = 0; searchIndex < rewardAdItems.size(); searchIndex++) {
                    RewardAdItem item = rewardAdItems.get(searchIndex);
                    // With no preferred id the first item always matches, so only it is checked in
                    // this pass.
                    if (!TextUtils.isEmpty(s) && !item.adId.equals(s)) continue;
                    if (!item.disabled) {
                        if (item.isUnavailable()) {
                            if (rewardAdItems.size() == 1) return false;
                        } else if (item.maxFailCount == -1 || item.failCount <= item.maxFailCount) {
                            primaryCandidate = item;
                            adIndex = searchIndex;
                            needsSearch = false;
                        } else if (!item.strictFailLimit && item.hasShown) {
                            primaryCandidate = item;
                            adIndex = searchIndex;
                        }
                    }
                    break;
                }
                if (needsSearch) {
                    // Search the other items; low priority ones are only kept as a reserve
                    int candidateIndex = adIndex;
                    for (int searchIndex = 0; searchIndex < rewardAdItems.size(); searchIndex++) {
                        RewardAdItem item = rewardAdItems.get(searchIndex);
                        // Skipped here: the item already checked above and any disabled item.
                        if ((!TextUtils.isEmpty(s) && item.adId.equals(s)) || item.disabled) continue;
                        if (item.isUnavailable()) {
                            if (rewardAdItems.size() == 1) return false;
                            continue;
                        }
                        // A fresh item under both limits that is not lowPriority ends the search.
                        // The first fresh lowPriority item, and shown items past a non-strict fail
                        // limit or their show limit, fill primary or reserve only while those are
                        // empty.
                        if (item.maxFailCount != -1 && item.failCount > item.maxFailCount) {
                            if (!item.strictFailLimit && item.hasShown) {
                                if (item.lowPriority) {
                                    if (reserveCandidate == null) { candidateIndex = searchIndex; reserveCandidate = item; }
                                } else if (primaryCandidate == null) { candidateIndex = searchIndex; primaryCandidate = item; }
                            }
                        } else if (item.showLimit <= 0 || item.showCount < item.showLimit) {
                            if (!item.lowPriority) { primaryCandidate = item; candidateIndex = searchIndex; break; }
                            if (reserveCandidate == null) { candidateIndex = searchIndex; reserveCandidate = item; }
                        } else if (item.hasShown) {
                            if (item.lowPriority) {
                                if (reserveCandidate == null) { candidateIndex = searchIndex; reserveCandidate = item; }
                            } else if (primaryCandidate == null) { candidateIndex = searchIndex; primaryCandidate = item; }
                        }
                    }
                    adIndex = candidateIndex;
                }
                if (primaryCandidate == null) {
                    if (reserveCandidate == null) {
                        // Last resort is item 0, or item 1 when item 0 is unavailable; a disabled
                        // item 0 ends the search.
                        reserveCandidate = rewardAdItems.get(0);
                        if (reserveCandidate.disabled) return false;
                        if (reserveCandidate.isUnavailable()) {
                            if (rewardAdItems.size() == 1) return false;
                            reserveCandidate = rewardAdItems.get(1);
                            adIndex = 1;
                        } else {
                            adIndex = 0;
                        }
                    }
                    // The fallback is still refused when past its fail limit, unless
                    // strictFailLimit is false and the item has been shown.
                    if (reserveCandidate.maxFailCount != -1 && reserveCandidate.failCount > reserveCandidate.maxFailCount && (reserveCandidate.strictFailLimit || !reserveCandidate.hasShown)) return false;
                    primaryCandidate = reserveCandidate;
                }
                this.currentAd = primaryCandidate.createAd();
                if (this.currentAd == null) return false;
                this.currentAd.index = adIndex;
                // Fallback scans start again from the first item after each new pick.
                this.nextIndex = 0;
                // Recorded at selection rather than at show, so selectNextAd can skip this item;
                // the time starts the 57 s cutoff.
                this.lastShownId = this.currentAd.getAdId();
                this.lastLoadTime = System.currentTimeMillis();
                return true;
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    public final void loadOrder() {
        try {
            this.setOrder(this.getOrderString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void parseAdItems(String str) throws Exception {
        // An empty string gives an empty list, so selectAd finds nothing. An empty array leaves
        // adItems as it was, and entries whose isInvalid is true are dropped.
        if (!TextUtils.isEmpty(str)) {
            JSONArray jSONArray = new JSONArray(str);
            if (jSONArray.length() > 0) {
                // A new list replaces the old one, so counters on earlier items are lost.
                this.adItems = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    RewardAdItem rewardAdItem = new RewardAdItem(jSONObject);
                    if (!rewardAdItem.isInvalid()) {
                        this.adItems.add(rewardAdItem);
                    }
                }
            }
        } else {
            this.adItems = new ArrayList<>();
        }
    }

    public boolean isRewardBlocked() {
        return AdManager.getInstance().isRewardDisabled();
    }

    public boolean isAdReady() {
        return this.currentAd != null && this.currentAd.isLoaded();
    }

    public void loadRewardAd(Activity activity, String str) {
        // The callbacks ignore the reported unit and act on whatever listener is waiting at that
        // moment.
        this.currentAd.load(activity, new AdLoadListener() {
            @Override
            public void onAdFailed(RewardAdUnit adObject) {
                // The 57 s cutoff applies only while a listener waits. A chosen fallback posts an
                // RewardRetryEvent and keeps the listener; otherwise the listener fails and its timeout
                // is cancelled. With no listener a failure is silent.
                if (RewardAdManager.this.selectNextAd(RewardAdManager.this.pendingCallback != null)) {
                    RewardAdManager.this.postRewardEvent();
                } else if (RewardAdManager.this.pendingCallback != null) {
                    RewardAdManager.this.pendingCallback.onAdFailed(null);
                    RewardAdManager.this.clearCallback();
                }
            }

            @Override
            public void onAdLoaded(RewardAdUnit adObject) {
                // With no listener waiting, as after a preload, the loaded ad is kept for a later
                // requestShowAd.
                if (RewardAdManager.this.pendingCallback != null) {
                    RewardAdManager.this.pendingCallback.onAdLoaded(null);
                    RewardAdManager.this.clearCallback();
                }
            }
        });
    }

    /**
     * Runs on the handler's thread 60 s after the last scheduleTimeout unless cancelled. It
     * discards the unit and clears the listener, so a late load result finds no one waiting.
     */
    public final void onTimeout() {
        try {
            if (this.currentAd != null) {
                this.currentAd.destroy();
                this.currentAd = null;
            }
            if (this.pendingCallback != null) {
                this.pendingCallback.onAdFailed(null);
                this.pendingCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void preloadRewardAd(Activity activity) {
        try {
            if (this.isRewardBlocked()) {
                return;
            }
            // Skips when a unit is loaded or loading, because requestAd would otherwise destroy it
            // through selectAd.
            if (this.currentAd != null && (this.currentAd.isLoaded() || this.currentAd.isLoading())) {
                return;
            }
            this.requestAd(activity, "preloadRewardAd");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOrder(String str) {
        try {
            // Keeps the raw string even when it builds no order; with no items or an empty string,
            // the order becomes null.
            this.orderString = str;
            if (this.adItems != null && !this.adItems.isEmpty() && !TextUtils.isEmpty(str)) {
                ArrayList<String> strings = null;
                // Splits on a literal '$'; for example, "B$X$A" with items A and B gives [B, A],
                // since X matches no item.
                String[] strArr = str.split("\\$");
                for (String item : strArr) {
                    for (RewardAdItem adItem : this.adItems) {
                        if (item.equals(adItem.adId)) {
                            if (strings == null) {
                                strings = new ArrayList<>();
                            }
                            strings.add(item);
                            break;
                        }
                    }
                }
                this.preferredOrder = strings;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.preferredOrder = null;
    }
}
