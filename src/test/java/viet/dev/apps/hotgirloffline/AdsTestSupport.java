/*
 * Gives ad tests a host screen and a common starting state. startWith resets every ad manager
 * singleton, zeroes the failNextLoads counters on the ad SDK classes and saves a config with every
 * ad kind enabled. HostActivity listens on the default EventBus only between onStart and onStop,
 * passes ad events to its base class handlers, and records progress requests instead of showing a
 * dialog. idle drains the main looper, closeShownAd taps the close button of the latest dialog,
 * and the two recorders append event words to a list that a test then compares.
 */
package viet.dev.apps.hotgirloffline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.socdm.d.adgeneration.ADG;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A screen that hosts the ads as the app's screens do, and the ad config each test starts from.
 */
public class AdsTestSupport {
    /**
     * canShowAds returns true and the placement name is "Test", so the ad managers treat this
     * screen as one that is allowed to show ads.
     */
    public static class HostActivity extends ActivityHost {
        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setContentView(R.layout.main_activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Events posted while the activity is stopped are not delivered to it, so a test that
            // posts events must first bring the activity to the started state.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onStop() {
            EventBus.getDefault().unregister(this);
            super.onStop();
        }

        /** As the main screen: a failed load that moved on to the next source loads that one. */
        @Subscribe
        public void onEventMainThread(AdOpenedEvent event) {
            handleAdOpened();
        }

        @Subscribe
        public void onEventMainThread(RewardRetryEvent event) {
            handleExit();
        }

        /** The loading dialog's endless animation would keep the test's looper busy: recorded instead. */
        public int progressMessage = 0;

        @Override
        public void showProgress(int resId) {
            // The last requested message id stays here until dismissProgress sets it back to 0, so
            // a test can read 0 as "nothing loading".
            progressMessage = resId;
        }

        @Override
        public void dismissProgress() {
            progressMessage = 0;
        }

        @Override
        public boolean canShowAds() {
            return true;
        }

        @Override
        public String getPlacementName() {
            return "Test";
        }
    }

    /**
     * Fresh managers and a config with no ad turned off; the ad lists are the given ones.
     */
    public static void startWith(String intersJs, String intersOrder, String rewardJs, String nativeJs, String bannerJs) {
        // Every manager is reset before the config is saved, so no instance keeps values it read
        // from an earlier test's config.
        AdManager.clearInstance();
        InterstitialAdManager.resetInstance();
        RewardAdManager.release();
        BannerAdManager.reset();
        NativeAdManager.reset();
        // Tests raise these counters to make loads fail (DetailJobsTest sets
        // MaxRewardedAd.failNextLoads to 100), and zeroing them keeps one test's count from
        // reaching the next.
        MaxInterstitialAd.failNextLoads = 0;
        MaxRewardedAd.failNextLoads = 0;
        MaxNativeAdLoader.failNextLoads = 0;
        ADG.failNextLoads = 0;
        // The show counts are 3 and count_skip_ad is 0. The reward order is always empty, while
        // the interstitial order comes from the caller.
        ConfigStore.getInstance().save(Arrays.asList(
                new BoolConfigItem(ConfigKey.ERC_TMP_DIS_BOOL, false),
                new BoolConfigItem("isBlackList", false),
                new BoolConfigItem(ConfigKey.ERC_DIS_ALL_INTERS_BOOL, false),
                new BoolConfigItem(ConfigKey.ERC_DIS_REWARD_BOOL, false),
                new BoolConfigItem(ConfigKey.ERC_DIS_BANNER_BOOL, false),
                new BoolConfigItem(ConfigKey.ERC_DIS_NATIVE_AD_BOOL, false),
                new BoolConfigItem(ConfigKey.ERC_DIS_INTERS_FIRST_TIME_DETAIL_BOOL, false),
                new IntConfigItem(ConfigKey.ERC_NUM_SHOW_AD_BH_INT, 3),
                new IntConfigItem(ConfigKey.ERC_NUM_SHOW_FULL_AD_INT, 3),
                new IntConfigItem("count_skip_ad", 0),
                new StringConfigItem(ConfigKey.ERC_LIST_INTERS_AD_JS_ARR, intersJs),
                new StringConfigItem(ConfigKey.ERC_ORDER_INTERS_AD, intersOrder),
                new StringConfigItem(ConfigKey.ERC_LIST_REWARD_AD_JS_ARR, rewardJs),
                new StringConfigItem(ConfigKey.ERC_ORDER_REWARD_AD, ""),
                new StringConfigItem(ConfigKey.ERC_LIST_NATIVE_AD_JS_ARR, nativeJs),
                new StringConfigItem(ConfigKey.ERC_LIST_BANNER_AD_JS_ARR, bannerJs)));
    }

    public static void idle() {
        // Runs the tasks already due on the main looper, which includes callbacks that ad loads
        // post there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user closes the full-screen ad on screen (its second view is the close button). */
    public static void closeShownAd() {
        // This works only if the ad is the latest dialog Robolectric saw and its content holds a
        // group whose child at index 1 is the close button. Any other layout makes the cast or the
        // click fail.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        // Idling afterwards lets the close callbacks posted to the main looper run before the test
        // checks for them.
        idle();
    }

    /**
     * Appends "loaded" or "failed" for each load callback, in call order, to the caller's list.
     */
    public static AdLoadListener loadRecorder(ArrayList<String> events) {
        return new AdLoadListener() {
            @Override
            public void onAdLoaded(RewardAdUnit ad) {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(RewardAdUnit ad) {
                events.add("failed");
            }
        };
    }

    public static AdShowListener showRecorder(ArrayList<String> events) {
        return new AdShowListener() {
            @Override
            public void onAdStateChanged(boolean shown) {
                // A test can check the order of these words, for example that "reward" falls
                // between "shown" and "closed".
                events.add(shown ? "shown" : "closed");
            }

            @Override
            public void onRewardEarned() {
                events.add("reward");
            }
        };
    }
}
