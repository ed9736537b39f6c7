/*
 * Before each test, runs the real start flow. The splash runs against a ContentServer serving the
 * sample folder, then MainActivity is built from the intent the splash started, and setup waits
 * until the current album's item list is filled. Each test opens a grid item through
 * MainActivity.openVideoDetail and drives VideoDetailFragment. The cases cover a photo fetched
 * through a temp file and the banner below it, and a photo set as wallpaper directly or through
 * CropFragment. They also cover a free video saved before the live wallpaper picker opens, a
 * locked video unlocked only by a rewarded ad, and a downloaded copy preferred over the temp one.
 * Results are checked through views, files, the album database, ConfigStore and Robolectric
 * shadows of the wallpaper manager, toasts and started activities.
 */
package viet.dev.apps.hotgirloffline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static viet.dev.apps.hotgirloffline.StartTestSupport.serve;
import static viet.dev.apps.hotgirloffline.StartTestSupport.waitFor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.ads.MaxRewardedAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import server.ContentServer;
import viet.dev.apps.hotgirloffline.activities.MainActivity;
import viet.dev.apps.hotgirloffline.activities.SplashActivity;
import viet.dev.apps.hotgirloffline.videorcm.livevideo.VWPService;

/**
 * The detail as a tap on a grid item opens it: the start's splash and main screen against the
 * sample content, then MainActivity.openVideoDetail.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {
    private ContentServer server;
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    @Before
    public void startTheMainScreen() throws Exception {
        // Clears singletons that cached state from an earlier test, and sets up the choreographer,
        // before any activity is built.
        StartTestSupport.freshSingletons();
        // frames advance the clock, so the loading dialog's endless balls run only as far as a test idles
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // The server started here is stopped in tearDown, which JUnit runs after each test even
        // when it fails.
        server = serve(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The splash's next intent is only peeked while waiting. It is then taken with
        // getNextStartedActivity, so MainActivity is built from that same intent.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        mainScreen = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = mainScreen.get();
        // A non-empty list gives firstItem an element at index 0.
        waitFor(() -> main.getCurrentAlbumVideos() != null && !main.getCurrentAlbumVideos().isEmpty());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private VideoItem firstItem() {
        return main.getCurrentAlbumVideos().get(0);
    }

    /** The first item made a video whose file is already in the temp folder. */
    private VideoItem videoInTempFolder() throws Exception {
        VideoItem video = firstItem();
        // With colE set to "mp4", the tests that use this helper see the player view instead of
        // the photo view.
        video.colE = "mp4";
        File temp = main.getVideoTmpFile(video.getFileName());
        // Three bytes are enough because the ShadowMediaPlayer entries below give both the temp
        // path and the downloaded path a 1000 ms duration with no preparation delay.
        Files.write(temp.toPath(), new byte[]{1, 2, 3});
        for (File file : new File[]{temp, main.getVideoDlFile(video.getFileName())}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        return video;
    }

    private VideoDetailFragment open(VideoItem item) throws Exception {
        main.openVideoDetail(item);
        // The wait covers both the fragment landing in mainFrameContent and its view being
        // created.
        waitFor(() -> shownFragment() instanceof VideoDetailFragment && shownFragment().getView() != null);
        return (VideoDetailFragment) shownFragment();
    }

    private Fragment shownFragment() {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null once the latest dialog is dismissed, so a test can assert that nothing is
        // showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static int downloadedFlag(int id) {
        // Reads the isDLed column straight from the album database. moveToFirst's result is not
        // checked, so an id with no row makes getInt throw.
        try (Cursor cursor = AlbumLoader.getDatabase().rawQuery("SELECT isDLed FROM tblDataVideoRcm WHERE id=?", new String[]{String.valueOf(id)})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void aPhotoNotYetDownloadedShowsItsThumbnailWhileItIsFetchedThroughATmpFileThenItself() throws Exception {
        VideoItem photo = firstItem();
        VideoDetailFragment detail = open(photo);

        // Once the photo shows, the thumbnail is hidden. The temp file must then match the file in
        // sample/images/a2 byte for byte, and the tmp_ file must be gone.
        waitFor(() -> detail.binding.photoView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.binding.thumbnailView.getVisibility());
        File file = main.getVideoTmpFile(photo.getFileName());
        assertArrayEquals(Files.readAllBytes(new File("sample/images/a2/" + photo.getFileName()).toPath()), Files.readAllBytes(file.toPath()));
        assertFalse(new File(file.getParentFile(), "tmp_" + photo.getFileName()).exists());
    }

    @Test
    public void aPhotoNotYetDownloadedBringsUpTheBannerBelowWhichRefreshesPausesAndCountsClicks() throws Exception {
        // Only the banner list is non-empty, with one entry whose id is adg, and ADG.failNextLoads
        // is 0.
        AdsTestSupport.startWith("", "", "", "", "[{\"id\":\"adg\"}]");
        open(firstItem());

        FrameLayout container = main.findViewById(R.id.mainContainer);
        waitFor(() -> container.getChildCount() == 1);
        assertEquals(View.VISIBLE, container.getVisibility());
        // skipAutoLoad is true while the detail screen is resumed and false after a pause. Each
        // click on the banner raises MainActivity's bannerClickCount by 1.
        assertTrue(BannerAdManager.getInstance().skipAutoLoad);
        container.getChildAt(0).performClick();
        assertEquals(1, main.bannerClickCount);

        mainScreen.pause();
        assertFalse(BannerAdManager.getInstance().skipAutoLoad);
        mainScreen.resume();
        assertTrue(BannerAdManager.getInstance().skipAutoLoad);

        View shown = container.getChildAt(0);
        // Idling by the manager's own refresh delay triggers a refresh. A different child in the
        // container shows that the banner was replaced, not just kept.
        ShadowLooper.idleMainLooper(BannerAdManager.getInstance().getRefreshDelay(false), TimeUnit.MILLISECONDS);
        waitFor(() -> container.getChildCount() == 1 && container.getChildAt(0) != shown);
        assertTrue(BannerAdManager.getInstance().skipAutoLoad);
    }

    @Test
    public void aPhotoGoesToTheHomeScreenThenThroughTheCropScreenToBothAndBackToTheDetail() throws Exception {
        VideoDetailFragment detail = open(firstItem());
        waitFor(() -> detail.binding.photoView.getVisibility() == View.VISIBLE);
        WallpaperManager wallpapers = WallpaperManager.getInstance(main);

        detail.binding.setButton.performClick();
        // Opened from the detail, the dialog shows the crop button. Opened from the crop screen,
        // the same dialog hides it.
        SetWallpaperDialog dialog = (SetWallpaperDialog) showingDialog();
        assertEquals(View.VISIBLE, dialog.binding.btnCrop.getVisibility());
        dialog.binding.btnHomeScreen.performClick();
        waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // A home-screen-only set fills FLAG_SYSTEM and leaves FLAG_LOCK empty.
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));

        detail.binding.setButton.performClick();
        ((SetWallpaperDialog) showingDialog()).binding.btnCrop.performClick();
        // The click waits until the crop screen has set a positive shownScale.
        waitFor(() -> shownFragment() instanceof CropFragment && ((CropFragment) shownFragment()).shownScale > 0);
        CropFragment crop = (CropFragment) shownFragment();
        crop.requireView().findViewById(R.id.btnSetCrop).performClick();
        SetWallpaperDialog targets = (SetWallpaperDialog) showingDialog();
        assertEquals(View.GONE, targets.binding.btnCrop.getVisibility());
        targets.binding.btnSetBoth.performClick();
        waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        // the 90 x 160 picture, cut to the screen's shape
        WallpaperCrop cut = crop.getCrop();
        assertEquals(90, cut.cropWidth);
        // On a 320 x 470 pixel display, for example, the height is round(90 × 470 / 320) =
        // round(132.19) = 132. The lock-screen bitmap must have that same height.
        assertEquals(Math.round(90f * main.getResources().getDisplayMetrics().heightPixels / main.getResources().getDisplayMetrics().widthPixels), cut.cropHeight);
        assertEquals(cut.cropHeight, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getHeight());

        // handleBack from the crop screen returns to the detail fragment, and the wait confirms
        // that fragment has a view again.
        crop.handleBack();
        waitFor(() -> shownFragment() instanceof VideoDetailFragment && shownFragment().getView() != null);
    }

    @Test
    public void aFreeVideoIsSavedMarkedAndCountedThenTheLiveWallpaperPreviewOpensWithTheChosenSound() throws Exception {
        VideoItem video = videoInTempFolder();
        VideoDetailFragment detail = open(video);
        waitFor(() -> detail.binding.playerView.getVisibility() == View.VISIBLE);
        // Sound is switched on before saving, so the stored lockscreen_wp_vwp_enable_sound must
        // read true afterwards.
        detail.binding.soundSwitch.setChecked(true);

        detail.binding.setButton.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        File saved = main.getVideoDlFile(video.getFileName());
        // Saving moves the temp file to the download path, sets isDLed to 1, counts one download,
        // and stores the saved path under "p" in the current live wallpaper info.
        assertTrue(saved.exists());
        assertFalse(main.getVideoTmpFile(video.getFileName()).exists());
        assertEquals(1, downloadedFlag(video.id));
        assertEquals(1, ConfigStore.getInstance().getInt("videoRcm_total_downloaded"));
        assertEquals(saved.getAbsolutePath(), new JSONObject(ConfigStore.getInstance().getString("lockscreen_wp_vwp_current_info")).getString("p"));
        assertTrue(ConfigStore.getInstance().getBoolean("lockscreen_wp_vwp_enable_sound"));
        Intent picker = shadowOf(main).getNextStartedActivity();
        // The started intent asks the system picker to offer the app's VWPService as the live
        // wallpaper.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(main, VWPService.class), picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // back from the picker, the preview plays again
        mainScreen.pause().stop().restart().start().resume();
        waitFor(() -> detail.player.mediaPlayer.isPlaying());
    }

    @Test
    public void aLockedVideoAsksForTheAdAndOnlyTheRewardUnlocksIt() throws Exception {
        AdsTestSupport.startWith("", "", "[{\"id\":\"alfbonly\"}]", "", "");
        // With 100 failures queued and a single reward source, every load in the second step
        // fails.
        MaxRewardedAd.failNextLoads = 100;
        VideoItem video = videoInTempFolder();
        // Marking the album locked makes the detail show the lock badge and ask before saving.
        main.setAlbumUnlocked(main.getCurrentAlbumId(), false);
        VideoDetailFragment detail = open(video);
        assertEquals(View.VISIBLE, detail.binding.lockBadge.getVisibility());

        // cancel: still locked
        detail.binding.setButton.performClick();
        ((AlertDialog) showingDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the cancelled dialog's callbacks run before checking that nothing was saved.
        AdsTestSupport.idle();
        assertFalse(main.getVideoDlFile(video.getFileName()).exists());

        // the ad fails: still locked, with a message
        detail.binding.setButton.performClick();
        ((AlertDialog) showingDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.getString(R.string.msg_ad_load_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.getVideoDlFile(video.getFileName()).exists());
        // After the failure the ask dialog is gone, and only the toast remains.
        assertNull(showingDialog());

        // the ad is watched: the reward saves the video
        MaxRewardedAd.failNextLoads = 0;
        detail.binding.setButton.performClick();
        ((AlertDialog) showingDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The rewarded ad shows as a dialog that is neither the ask dialog nor the LoadingDialog.
        // closeShownAd then taps its close button.
        waitFor(() -> showingDialog() != null && !(showingDialog() instanceof AlertDialog) && !(showingDialog() instanceof LoadingDialog));
        AdsTestSupport.closeShownAd();
        waitFor(() -> main.getVideoDlFile(video.getFileName()).exists() && detail.binding.lockBadge.getVisibility() == View.GONE);
        // The unlocked video is marked downloaded and, as with a free video, an activity is
        // started afterwards.
        assertEquals(1, downloadedFlag(video.id));
        assertNotNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void aDownloadedCopyComesBeforeTheTempOneAndADownloadedVideoIsAppliedWithoutSavingAgain() throws Exception {
        VideoItem video = videoInTempFolder();
        Files.write(main.getVideoDlFile(video.getFileName()).toPath(), new byte[]{4, 5, 6});
        // With a file at the download path and isDLed set to 1, the player's source is the
        // downloaded file even though a temp copy exists.
        video.isDLed = 1;
        VideoDetailFragment detail = open(video);
        assertEquals(Uri.fromFile(main.getVideoDlFile(video.getFileName())), detail.player.mediaSource.uri);
        assertEquals(View.GONE, detail.binding.lockBadge.getVisibility());

        detail.binding.setButton.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Applying an already downloaded video saves nothing: the download count stays 0 and the
        // temp file is left in place.
        assertEquals(0, ConfigStore.getInstance().getInt("videoRcm_total_downloaded"));
        assertTrue(main.getVideoTmpFile(video.getFileName()).exists());
    }
}
