/*
 * Each test sets up lists with startWith and, where needed, makes the next loads fail through the
 * static failNextLoads counters on the SDK ad classes. It then checks what the managers keep: the
 * canShowAd answers, the current source, failCount, the recorded callbacks, failedInRound and
 * skipAutoLoad. The native-ad test builds an AlfNativeAd directly, with no host screen.
 */
package viet.dev.apps.hotgirloffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static viet.dev.apps.hotgirloffline.AdsTestSupport.closeShownAd;
import static viet.dev.apps.hotgirloffline.AdsTestSupport.idle;
import static viet.dev.apps.hotgirloffline.AdsTestSupport.startWith;

import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.socdm.d.adgeneration.ADG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The rules the ad jobs rest on: frequency caps and skips, failover order and fail limits, held
 * rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsRulesTest {
    /**
     * Two sources on the same network; only "two" has max_fail 0 and strict true.
     */
    private static final String TWO_INTERS = "[{\"id\":\"one\",\"network\":\"alfbonly\"},"
            + "{\"id\":\"two\",\"network\":\"alfbonly\",\"max_fail\":0,\"strict\":true}]";

    @Test
    public void clickPlacementsShowEveryNthTimeAndASkipUsesUpOneShow() {
        startWith(TWO_INTERS, "", "", "", "");
        AdsTestSupport.HostActivity host = Robolectric.buildActivity(AdsTestSupport.HostActivity.class).setup().get();
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.requestNewAd(host, "test");
        idle();

        // canShowAd(3) answers true on every third call.
        assertEquals("[false, false, true]", checks(manager, 3));

        // A pending skip turns the next check into false and sets the stored count_skip_ad back to
        // 0. The next three checks again run false, false, true.
        manager.skipAdCount = 1;
        assertFalse(manager.canShowAd(3));
        assertEquals(0, ConfigStore.getInstance().getInt("count_skip_ad", -1));
        assertEquals("[false, false, true]", checks(manager, 3));
    }

    /**
     * Calls canShowAd(3) the given number of times and joins the answers, for example "[false,
     * false, true]" for 3.
     */
    private static String checks(InterstitialAdManager manager, int times) {
        ArrayList<Boolean> shows = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            shows.add(manager.canShowAd(3));
        }
        return shows.toString();
    }

    @Test
    public void aFailedLoadFailsOverInOrderAndAStrictFailLimitBenchesTheSource() {
        startWith(TWO_INTERS, "two$one", "", "", "");
        AdsTestSupport.HostActivity host = Robolectric.buildActivity(AdsTestSupport.HostActivity.class).setup().get();
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        // One failed load: the asserts show "two" tried first, then "one" taking over and loading.
        MaxInterstitialAd.failNextLoads = 1;

        manager.requestNewAd(host, "test");
        assertEquals("two", manager.currentAd.getAdId());
        idle();

        assertEquals("one", manager.currentAd.getAdId());
        assertTrue(manager.currentAd.isLoaded());
        // The list's second entry has failCount 1 after that single failure.
        assertEquals(1, manager.getAdList().get(1).failCount);

        // With max_fail 0 and strict, one failure benches the failed source, so the next request
        // starts at "one".
        manager.requestNewAd(host, "again");
        assertEquals("one", manager.currentAd.getAdId());
    }

    @Test
    public void aRewardedLoadFailsOverAndAWaitingScreenHearsOnlyWhenAllFailed() {
        startWith(TWO_INTERS, "", TWO_INTERS, "", "");
        AdsTestSupport.HostActivity host = Robolectric.buildActivity(AdsTestSupport.HostActivity.class).setup().get();
        ArrayList<String> events = new ArrayList<>();
        // Two failures cover both sources, and the waiting screen hears "failed" only once, after
        // the last of them.
        MaxRewardedAd.failNextLoads = 2;

        host.requestRewardAd(AdsTestSupport.loadRecorder(events));
        idle();

        assertEquals("[failed]", events.toString());
        assertEquals(1, RewardAdManager.getInstance().getAdItems().get(1).failCount);
    }

    @Test
    public void aRewardEarnedWhilePausedIsHeldUntilResume() {
        startWith(TWO_INTERS, "", "[{\"id\":\"alfbonly\"}]", "", "");
        ActivityController<AdsTestSupport.HostActivity> controller = Robolectric.buildActivity(AdsTestSupport.HostActivity.class).setup();
        AdsTestSupport.HostActivity host = controller.get();
        ArrayList<String> events = new ArrayList<>();
        RewardAdManager.getInstance().preloadRewardAd(host);
        idle();

        host.showRewardAd(AdsTestSupport.showRecorder(events));
        idle();
        // Closing while paused records only shown and closed; the reward is held and delivered on
        // resume.
        controller.pause();
        closeShownAd();
        assertEquals("[shown, closed]", events.toString());

        controller.resume();
        assertEquals("[shown, closed, reward]", events.toString());
    }

    @Test
    public void aNativeAdReloadedFromAnotherPlacementIsRejectedAndNoLongerReady() {
        AlfNativeAd ad = new AlfNativeAd();
        ArrayList<String> events = new ArrayList<>();
        BannerLoadCallback recorder = new BannerLoadCallback() {
            @Override
            public void onAdFailed(AdAdapter failed) {
                events.add("failed");
            }

            @Override
            public void onAdLoaded(AdAdapter loaded) {
                events.add("loaded");
            }
        };
        ad.load(RuntimeEnvironment.getApplication(), recorder, null);
        idle();
        assertTrue(ad.isReady());

        // The placement changes before idle lets the second load finish, so that load ends in
        // failed and the ad is no longer ready.
        ad.load(RuntimeEnvironment.getApplication(), recorder, null);
        ad.placement = "another placement";
        idle();
        assertEquals("[loaded, failed]", events.toString());
        assertFalse(ad.isReady());
    }

    @Test
    public void aFailedBannerFallsToTheNextUnitAndARoundOfFailuresWaitsForTheRefresh() {
        startWith(TWO_INTERS, "", "", "", "[{\"id\":\"adg\"},{\"id\":\"adg2\",\"network\":\"adg\"}]");
        AdsTestSupport.HostActivity host = Robolectric.buildActivity(AdsTestSupport.HostActivity.class).setup().get();
        ViewGroup container = host.findViewById(R.id.mainContainer);
        // One failure sends the banner from "adg" to "adg2", whose view then fills the container.
        ADG.failNextLoads = 1;

        host.preloadAd();
        idle();
        assertEquals("adg2", BannerAdManager.getInstance().currentAd.placementId);
        assertEquals(1, container.getChildCount());

        // Two failures cover both units and end a round: failedInRound goes back to 0 and
        // skipAutoLoad is set, so loading waits for the refresh.
        ADG.failNextLoads = 2;
        host.showAd(BannerAdManager.getInstance().currentAd);
        idle();
        assertEquals(0, BannerAdManager.getInstance().failedInRound);
        assertTrue(BannerAdManager.getInstance().skipAutoLoad);
    }
}
