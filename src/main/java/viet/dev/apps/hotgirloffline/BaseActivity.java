/*
 * Base activity that drives banner, interstitial and click tracking through the shared
 * BannerAdManager, InterstitialAdManager, AdEventTracker and AdManager singletons. A Handler posts
 * refreshRunnable to refresh the banner. showAd and showAdForPlacement pick an ad and load it
 * through loadAdWithCallbacks. A loaded ad is presented and another refresh is scheduled; a failed
 * ad sends control back into showAd for the next pick. The manager's skipAutoLoad flag is set true
 * only while a refresh is queued, and click counters survive through the instance-state bundle or
 * preferences. Subclasses supply canShowAds and getPlacementName, and most calls catch Throwable
 * and only print it.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

import viet.dev.apps.hotgirloffline.app.MyApplication;
import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

public abstract class BaseActivity extends CoreActivity {
    /**
     * Mirrors onPause/onResume; while true, scheduleRetry and scheduleNextAd queue nothing.
     */
    public boolean paused = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * refreshes run on that thread.
     */
    public Handler handler = new Handler();
    /**
     * A single instance, so removeCallbacks can cancel exactly the refresh that was posted.
     */
    public Runnable refreshRunnable = () -> retryLoadAd();

    // Ad click counters, kept across instance state
    public int bannerClickCount = 0;
    public int rewardClickCount = 0;
    public int nativeClickCount = 0;
    public int pendingAdCount;

    /**
     * Failure path of the load callback: routes back through showAd so the manager can pick the
     * next ad.
     */
    public static void showAdFor(BaseActivity baseActivity, AdAdapter ad) {
        baseActivity.showAd(ad);
    }

    private void retryLoadAd() {
        try {
            if (isActivityClosed()) {
                return;
            }
            // Timed refresh entry point; the manager decides what to do for this activity.
            BannerAdManager.getInstance().onRefreshTick(getThis());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void cancelScheduledLoad() {
        try {
            // Cleared together with removing the posted refresh, so the flag never claims a
            // refresh is queued when none is.
            BannerAdManager.getInstance().skipAutoLoad = false;
            handler.removeCallbacks(refreshRunnable);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void showAd(AdAdapter ad) {
        try {
            if (isActivityClosed()) {
                return;
            }
            // Drops any queued refresh first, so a timed reload cannot overlap the load started
            // here.
            cancelScheduledLoad();

            // Picks next banner ad to show
            final AdPickResult result = BannerAdManager.getInstance().pickNextAd(ad);
            if (result.ad != null) {
                loadAdWithCallbacks(result.ad);
            } else {
                // No ad to load: result.immediateRetry chooses which refresh delay the manager
                // returns.
                scheduleRetry(result.immediateRetry);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // After an error the shorter, immediate-mode delay is requested.
            scheduleRetry(true);
        }
    }

    public void checkToShowBanner() {
        try {
            if (!canShowAds() || isAdBlocked()) return;
            BannerAdManager.getInstance().checkToShowBanner(this);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void presentAd(AdAdapter ad) {
        try {
            BannerAdManager.getInstance().loadBannerAd(this, ad);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Starts from the interstitial manager's counts, or an empty list if that call fails, then
     * adds banner, reward and native counts only when they are above zero.
     */
    public ArrayList<PrefItem> buildClickEvents() {
        ArrayList<PrefItem> events;
        try {
            events = InterstitialAdManager.getInstance().getCountsAsList();
        } catch (Throwable ex) {
            ex.printStackTrace();
            events = new ArrayList<>();
        }
        if (bannerClickCount > 0) {
            events.add(new IntConfigItem("count_click_banner", bannerClickCount));
        }
        if (rewardClickCount > 0) {
            events.add(new IntConfigItem("count_click_reward", rewardClickCount));
        }
        if (nativeClickCount > 0) {
            events.add(new IntConfigItem("count_click_native", nativeClickCount));
        }
        return events;
    }

    /**
     * Example: banner 2, interstitial 0, reward 1, native 0 gives summary "B2R1" and a total of 3,
     * so "CountAdClickEvent" is logged with "<country>_<language>_B2R1". A total of 2 logs
     * nothing, and the list is returned either way.
     */
    public ArrayList<AnalyticsItem> collectClickCounts() {
        ArrayList<AnalyticsItem> clicks = new ArrayList<>();
        String summary = "";
        if (bannerClickCount > 0) {
            clicks.add(new AnalyticsItem("CountClickBanner", "" + bannerClickCount));
            summary = "B" + bannerClickCount;
        }
        int interstitialClicks = InterstitialAdManager.getInstance().clickCount;
        if (interstitialClicks > 0) {
            clicks.add(new AnalyticsItem("CountClickInterstitial", "" + interstitialClicks));
            summary = summary + "I" + interstitialClicks;
        }
        if (rewardClickCount > 0) {
            clicks.add(new AnalyticsItem("CountClickReward", "" + rewardClickCount));
            summary = summary + "R" + rewardClickCount;
        }
        if (nativeClickCount > 0) {
            clicks.add(new AnalyticsItem("CountClickN", "" + nativeClickCount));
            summary = summary + "N" + nativeClickCount;
        }
        int totalClicks = bannerClickCount + interstitialClicks + rewardClickCount + nativeClickCount;
        if (totalClicks >= 3) {
            AnalyticsLogger.logEventWithFlags("CountAdClickEvent", false, false,
                    new AnalyticsEvent("OtherActions", MyApplication.getCountryCode() + "_"
                            + MyApplication.getLanguageCode() + "_" + summary));
        }
        return clicks;
    }

    // Shows the next banner ad for the given placement
    public void showAdForPlacement(String placement) {
        try {
            // This early return skips clearPendingCheck, which both later paths call.
            if (BannerAdManager.getInstance().isCheckedOnce(placement)) {
                return;
            }
            cancelScheduledLoad();
            AdPickResult result = BannerAdManager.getInstance().getNextAd(placement);
            if (result.ad != null) {
                loadAdWithCallbacks(result.ad);
            } else {
                scheduleRetry(result.immediateRetry);
            }
            BannerAdManager.getInstance().clearPendingCheck();
        } catch (Throwable th) {
            th.printStackTrace();
            scheduleRetry(true);
            BannerAdManager.getInstance().clearPendingCheck();
        }
    }

    public BaseActivity getThis(){
        return this;
    }
    public String formatWithTemplate(String str, String str2, String str3) {
        // Both the format string and any exception from String.format come straight through;
        // nothing is caught here.
        return String.format(SecretUtils.getInstance().getCachedKeyD(this), str, str2, str3);
    }
    public void recordClick(String network) {
        try {
            AdEventTracker.getInstance(getThis()).recordEvent(this, network);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
    public void hideBanner() {
        try {
            if (canShowAds()&&!isAdBlocked()) {
                BannerAdManager.getInstance().hideBannerAd(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void preloadAd(){
        try {
            if(isAdBlocked()){
                return;
            }
            BannerAdManager.getInstance().initBannerAd(this);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
    /**
     * Reads the preference keys, not the bundle keys used by onRestoreInstanceState.
     */
    public void restoreClickCounts() {
        InterstitialAdManager.getInstance().loadCountsFromConfig();
        bannerClickCount = getPrefInt("count_click_banner");
        rewardClickCount = getPrefInt("count_click_reward");
        nativeClickCount = getPrefInt("count_click_native");
    }

    public boolean isNativeAdDisabled() {
        return AdManager.getInstance().isNativeAdDisabled();
    }

    public abstract boolean canShowAds();

    public boolean isAdBlocked() {
        return AdFreeChecker.getInstance().isAdFreeFor(getThis());
    }

    public abstract String getPlacementName();

    public boolean wasClicked(String placement) {
        try {
            return AdEventTracker.getInstance(getThis()).hasEvent(placement);
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the activity is closing, paused is left as it was.
        if (isActivityClosed()) {
            return;
        }
        paused = false;
    }

    @Override
    public void onPause() {
        // Set before pauseAds so no refresh is queued from this point on.
        paused = true;
        pauseAds(false);
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        try {
            if (isActivityClosed()) {
                return;
            }
            // Restore banner ad click counts
            bannerClickCount = bundle.getInt("countClickBanner", 0);
            rewardClickCount = bundle.getInt("countClickReward", 0);
            nativeClickCount = bundle.getInt("countClickNative", 0);
            // Restore interstitial state
            InterstitialAdManager.getInstance().restoreState(bundle);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        resumeAds(false);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        try {
            // Save banner ad click counts
            bundle.putInt("countClickBanner", bannerClickCount);
            bundle.putInt("countClickReward", rewardClickCount);
            bundle.putInt("countClickNative", nativeClickCount);
            // Save interstitial state
            InterstitialAdManager.getInstance().saveState(bundle);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        super.onSaveInstanceState(bundle);
    }

    public boolean canShowAd(int adCount, int maxCount) {
        return AdManager.getInstance().isNextAdPosition(adCount, maxCount);
    }

    public boolean isAdFree() {
        return AdManager.getInstance().isTmpDisabled();
    }

    /**
     * A time of 0 stands for "now", so the current clock is passed instead.
     */
    public boolean tryShowAtTime(long data, boolean showImmediately) {
        try {
            return AdEventTracker.getInstance(getThis()).checkAt(this,
                    data == 0 ? System.currentTimeMillis() : data,
                    showImmediately);
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Failure recurses through showAdFor into showAd, which keeps picking ads until the manager
     * returns none. A load presents the ad, then schedules a refresh with the normal,
     * non-immediate delay. A click bumps bannerClickCount, records the network and logs "AdBanner"
     * with "<network>_<placement>".
     */
    public final void loadAdWithCallbacks(AdAdapter ad) {
        BannerAdManager.getInstance().requestAd(this, ad,
                new BannerLoadCallback() {
                    @Override
                    public void onAdFailed(AdAdapter ad) {
                        showAdFor(BaseActivity.this, ad);
                    }

                    @Override
                    public void onAdLoaded(AdAdapter ad) {
                        // Only the loaded path checks for a closed activity; the failure path
                        // relies on the check inside showAd.
                        if (isActivityClosed()) {
                            return;
                        }
                        BaseActivity.this.presentAd(ad);
                        BaseActivity.this.scheduleRetry(false);
                    }
                },
                new BannerClickListener() {
                    @Override
                    public void onAdClicked(String network) {
                        BaseActivity.this.bannerClickCount++;
                        BaseActivity.this.recordClick(network);
                        AnalyticsLogger.logEventWithVersion("AdBanner", network + "_" + BaseActivity.this.getPlacementName());
                    }
                });
    }

    public void pauseAds(boolean force) {
        try {
            if(isAdBlocked()||!canShowAds()){
                return;
            }
            BannerAdManager.getInstance().onPause(this, force);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void resumeAds(boolean force) {
        // These checks sit outside the try, so an exception from them reaches the caller, unlike
        // in pauseAds.
        if(isAdBlocked()||!canShowAds()){
            return;
        }
        try {
            BannerAdManager.getInstance().onResume(this, force);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
    public void destroyBanner(boolean force){
        try {
            // force skips only the ad-free check. canShowAds must still be true.
            if(!canShowAds()||(!force&&isAdBlocked())){
                return;
            }
            BannerAdManager.getInstance().destroyBanner(this);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Reschedules the banner refresh while the banner is visible and the activity is not paused.
     *
     * @param immediate selects the delay passed to the banner manager
     */
    public void scheduleRetry(boolean immediate) {
        try {
            BannerAdManager.getInstance().skipAutoLoad = false;
            handler.removeCallbacks(refreshRunnable);
            // skipAutoLoad becomes true only when a refresh is actually posted; if paused or the
            // banner is hidden, it stays false.
            if (!paused && BannerAdManager.getInstance().bannerVisible) {
                handler.postDelayed(refreshRunnable,
                        BannerAdManager.getInstance().getRefreshDelay(immediate));
                BannerAdManager.getInstance().skipAutoLoad = true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Schedules the next periodic ad refresh.
     */
    public void scheduleNextAd() {

        try {
            // Unlike scheduleRetry, this ignores bannerVisible, leaves skipAutoLoad alone and uses
            // the refresh timeout as the delay.
            if (!paused) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable,
                        BannerAdManager.getInstance().getRefreshTimeoutMs());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void showBanner() {
        try {
            // Checks only the ad-free state; canShowAds is not consulted here, unlike in
            // hideBanner and checkToShowBanner.
            if (isAdBlocked()) return;
            BannerAdManager.getInstance().showBannerAd(this);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
