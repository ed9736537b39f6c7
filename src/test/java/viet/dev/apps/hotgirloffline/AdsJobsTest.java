/*
 * Each test hands ad lists to startWith, starts a HostActivity with Robolectric, calls the
 * managers the way a screen does, and checks the state they reach after idle has let the queued
 * work run. The managers are reached through getInstance in every test. The last test calls
 * startWith a second time before its second half.
 */
package viet.dev.apps.hotgirloffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static viet.dev.apps.hotgirloffline.AdsTestSupport.closeShownAd;
import static viet.dev.apps.hotgirloffline.AdsTestSupport.idle;
import static viet.dev.apps.hotgirloffline.AdsTestSupport.startWith;

import android.view.ViewGroup;

import com.facebook.ads.AudienceNetworkAds;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The ad jobs, driven as the screens drive them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
    private static final String INTERS = "[{\"id\":\"alfbonly\"}]";

    /**
     * setup() runs the activity through create, start and resume, so every test works with a
     * visible screen.
     */
    private AdsTestSupport.HostActivity startHost() {
        return Robolectric.buildActivity(AdsTestSupport.HostActivity.class).setup().get();
    }

    @Test
    public void refreshAdsStartsTheSdksTheListsUseAndPreloadsAnInterstitial() {
        startWith(INTERS, "", "[{\"id\":\"gg\"},{\"id\":\"unity\"}]", "[{\"id\":\"fb\"}]", "");
        AdsTestSupport.HostActivity host = startHost();

        AdManager.getInstance().refreshAds(host);
        idle();

        AdManager adManager = AdManager.getInstance();
        // All three init flags must hold once the queued work has run, and the preloaded
        // interstitial must be loaded without any show call.
        assertTrue(adManager.appLovinInitComplete && adManager.googleInitComplete && adManager.isInitComplete());
        assertTrue(AudienceNetworkAds.initialized && UnityAds.initialized);
        assertTrue(InterstitialAdManager.getInstance().currentAd.isLoaded());
    }

    @Test
    public void interstitialLoadsThenShowsAndTheScreenGoesOnAfterItCloses() {
        startWith(INTERS, "alfbonly", "", "", "");
        AdsTestSupport.HostActivity host = startHost();
        AtomicInteger continued = new AtomicInteger();

        host.loadThenShow(continued::incrementAndGet);
        idle();
        // Even after 200 ms more on the main looper, the screen must not go on while the ad is
        // showing. Only closing the ad lets the continuation run, exactly once.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertEquals(0, continued.get());
        closeShownAd();
        assertEquals(1, continued.get());
        assertEquals(1, InterstitialAdManager.getInstance().showCounter);
    }

    @Test
    public void rewardedAdLoadsShowsAndDeliversTheReward() {
        startWith(INTERS, "", "[{\"id\":\"alfbonly\"}]", "", "");
        AdsTestSupport.HostActivity host = startHost();
        ArrayList<String> events = new ArrayList<>();

        host.requestRewardAd(AdsTestSupport.loadRecorder(events));
        idle();
        // The reward is recorded only after closeShownAd, so the order is loaded, shown, reward.
        host.showRewardAd(AdsTestSupport.showRecorder(events));
        idle();
        closeShownAd();

        assertEquals("[loaded, shown, reward]", events.toString());
    }

    @Test
    public void nativeAdsArePreloadedAndFillTheGridsAdCell() {
        startWith(INTERS, "", "", "[{\"id\":\"alfbonly\"},{\"id\":\"fb\"}]", "");
        AdsTestSupport.HostActivity host = startHost();

        NativeAdManager.getInstance().preloadAds();
        idle();
        ItemNativeAdBinding cell = ItemNativeAdBinding.inflate(host.getLayoutInflater(), (ViewGroup) host.findViewById(R.id.mainContainer), false);

        // After preloadAds, the ready list holds exactly the configured preload count, with two
        // sources listed.
        assertEquals(AdManager.getInstance().getPreloadNativeCount(), NativeAdManager.getInstance().readyAds.size());
        // Binding slot 0 into a fresh cell puts one ad view in the cell's frame.
        assertTrue(NativeAdManager.getInstance().bindAd(cell, 0));
        assertEquals(1, cell.frameNativeAd.getChildCount());
    }

    @Test
    public void aBlacklistedDeviceGetsNoAdsAndAScreenWithAdsOffForNowNoBanner() {
        startWith(INTERS, "", "", "", "[{\"id\":\"adg\"}]");
        AdsTestSupport.HostActivity host = startHost();
        AtomicInteger continued = new AtomicInteger();

        AdManager.getInstance().markBlackListed();
        AdManager.getInstance().refreshAds(host);
        // loadAd runs the continuation once right away, with no idle, so a blacklisted device's
        // screen is not left waiting for an ad.
        host.loadAd(3, continued::incrementAndGet);

        assertTrue(AdFreeChecker.getInstance().isAdFree(host));
        assertFalse(AdManager.getInstance().appLovinInitialized);
        assertEquals(1, continued.get());

        // Second half: with ads off for now, preloadAd adds no banner view to the main container.
        startWith(INTERS, "", "", "", "[{\"id\":\"adg\"}]");
        AdManager.getInstance().setTmpDisabled(true);
        host.preloadAd();
        idle();
        assertEquals(0, ((ViewGroup) host.findViewById(R.id.mainContainer)).getChildCount());
    }
}
