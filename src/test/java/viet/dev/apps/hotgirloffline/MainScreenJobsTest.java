/*
 * Drives MainActivity under Robolectric over albums that seedAlbums writes straight into
 * ConfigStore and the AlbumLoader database, then checks the home grid, the detail screen, state
 * restoring and the startup dialogs. Each test starts from freshSingletons, opens the activity
 * through open, reads the fragment held in mainFrameContent through shown, and lets background
 * loading finish with waitFor. Grid checks count only non-ad items through pictures, so ad slot
 * positions never shift the expected picture counts or indexes.
 */
package viet.dev.apps.hotgirloffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static viet.dev.apps.hotgirloffline.StartTestSupport.seedAlbums;
import static viet.dev.apps.hotgirloffline.StartTestSupport.waitFor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import viet.dev.apps.hotgirloffline.activities.MainActivity;
import viet.dev.apps.hotgirloffline.activities.SplashActivity;
import viet.dev.apps.hotgirloffline.app.MyApplication;

/**
 * The main screen as the splash opens it, over albums stored as the splash leaves them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    @Before
    public void setUp() {
        // Clears cached singletons and the album database so config and rows saved by an earlier
        // test do not leak into this one.
        StartTestSupport.freshSingletons();
    }

    /**
     * A null bundle runs plain setup; any other bundle is handed over as the saved state to
     * restore, which is how the stale-session case is built.
     */
    private static ActivityController<MainActivity> open(Bundle savedState) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(MyApplication.getAppContext(), MainActivity.class));
        return savedState == null ? controller.setup() : controller.setup(savedState);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    /**
     * Drops ad slot entries so sizes and positions refer to pictures only; with ads on, adapter
     * position 2 is already an ad slot, so raw positions would be off.
     */
    private static ArrayList<VideoItem> pictures(HomeFragment home) {
        ArrayList<VideoItem> pictures = new ArrayList<>();
        for (VideoItem item : home.videoAdapter.items) {
            if (!item.isAdSlot) {
                pictures.add(item);
            }
        }
        return pictures;
    }

    @Test
    public void theGridShowsTheAlbumNewestFirstWithAdSlotsPagesOnScrollAndSwitchesAlbums() throws Exception {
        // Album 2 ("Warm colours") gets 150 rows and album 3 gets 2, each with indexData 1..n.
        seedAlbums(150, 2);
        MainActivity activity = open(null).get();
        HomeFragment home = (HomeFragment) shown(activity);
        waitFor(() -> home.videoAdapter.getItemCount() > 0);

        assertEquals("Warm colours", home.binding.albumTitle.getText().toString());
        // The first page stops at 100 pictures, ordered newest first, so the top picture has the
        // highest index, 150.
        assertEquals(100, pictures(home).size());
        assertEquals(150, pictures(home).get(0).indexData);
        assertTrue(home.videoAdapter.items.get(2).isAdSlot);

        // Reaching the last item loads the remaining 50, so position 149 ends at index 1.
        scrollToTheEnd(home);
        waitFor(() -> pictures(home).size() == 150);
        assertEquals(1, pictures(home).get(149).indexData);

        // Row 1 of the album list is the second album, id 3, which has two pictures; the title
        // must follow the switch.
        home.binding.albumList.performItemClick(null, 1, 2);
        waitFor(() -> pictures(home).size() == 2 && pictures(home).get(0).idAlbum == 3);
        assertEquals("Cool colours", home.binding.albumTitle.getText().toString());
    }

    /**
     * Scroll, measure and layout let the layout manager report the last visible position; the
     * listener is then called directly with the idle state because no touch gesture runs here.
     */
    private static void scrollToTheEnd(HomeFragment home) {
        RecyclerView grid = home.binding.recyclerView;
        grid.scrollToPosition(home.videoAdapter.getItemCount() - 1);
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 400);
        home.scrollListener.onScrollStateChanged(grid, RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void anAdFreeGridStillPagesOnScroll() throws Exception {
        seedAlbums(150, 2);
        // With ERC_TMP_DIS_BOOL set true the grid holds no ad slots, so the adapter count of 100
        // equals the first page of pictures.
        ConfigStore.getInstance().save(Arrays.asList(new BoolConfigItem(ConfigKey.ERC_TMP_DIS_BOOL, true)));
        HomeFragment home = (HomeFragment) shown(open(null).get());
        waitFor(() -> home.videoAdapter.getItemCount() > 0);
        assertEquals(100, home.videoAdapter.getItemCount());

        scrollToTheEnd(home);
        waitFor(() -> pictures(home).size() == 150);
    }

    @Test
    public void theSessionSurvivesRecreationBackLeavesTheDetailAndAnOldStateRestartsAtTheSplash() throws Exception {
        seedAlbums(3, 2);
        ActivityController<MainActivity> controller = open(null);
        HomeFragment first = (HomeFragment) shown(controller.get());
        waitFor(() -> first.videoAdapter.getItemCount() > 0);
        first.binding.albumList.performItemClick(null, 1, 2);
        waitFor(() -> pictures(first).size() == 2 && pictures(first).get(0).idAlbum == 3);
        // Recreation must keep the chosen album, id 3, rather than falling back to the first
        // album.
        controller.recreate();
        HomeFragment home = (HomeFragment) shown(controller.get());
        waitFor(() -> pictures(home).size() == 2 && pictures(home).get(0).idAlbum == 3);

        waitFor(() -> home.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is the newest picture of album 3, indexData 2, which the detail screen must
        // still show after the next recreation.
        home.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();
        waitFor(() -> shown(controller.get()) instanceof VideoDetailFragment);
        controller.recreate();
        waitFor(() -> shown(controller.get()) instanceof VideoDetailFragment);
        assertEquals(2, ((VideoDetailFragment) shown(controller.get())).videoEntity.indexData);

        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> shown(controller.get()) instanceof HomeFragment);

        // The saved-state age limit is set to 1 and the bundle's time is two hours back; the test
        // expects that bundle to count as too old, so the activity finishes and starts the splash.
        ConfigStore.getInstance().save(Arrays.asList(new DoublePrefItem(ConfigKey.ERC_MAX_TIME_SAVE_STATE_DOUBLE, 1)));
        Bundle old = new Bundle();
        old.putLong("timeSaveState", System.currentTimeMillis() - 2 * 60 * 60 * 1000L);
        MainActivity restored = open(old).get();
        assertTrue(restored.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(restored).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreenChecksTheVersionTheRatePromptAndTheInstallSource() throws Exception {
        seedAlbums(3, 2);
        // Version 16 with a required version of 15 must force the update dialog, whose button
        // opens a store link carrying this package and finishes the activity.
        ConfigStore.getInstance().save(Arrays.asList(new IntConfigItem(ConfigKey.ERC_VER_APP_INT, 16),
                new IntConfigItem(ConfigKey.ERC_REQUIRE_VER_APP_INT, 15)));
        MainActivity forced = open(null).get();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateDialog && update.isShowing());
        update.findViewById(R.id.btnUpdate).performClick();
        assertTrue(shadowOf(forced).getNextStartedActivity().getData().toString().contains(forced.getPackageName()));
        assertTrue(forced.isFinishing());

        // Version 0 keeps the update dialog away, and the review flag lets the rate prompt appear.
        ConfigStore.getInstance().save(Arrays.asList(new IntConfigItem(ConfigKey.ERC_VER_APP_INT, 0),
                new BoolConfigItem("pref_is_show_request_review", true)));
        ActivityController<MainActivity> controller = open(null);
        MainActivity activity = controller.get();
        // Four pause and resume cycles bring the resume count to 5, counting the resume from
        // setup; the rate dialog must be showing by then.
        for (int resume = 2; resume <= 5; resume++) {
            controller.pause().resume();
        }
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing() && rate.findViewById(R.id.skip) != null);
        // OK must record the rating, turn the request flag off and, after a wait covered by
        // waitFor, open the store page for this package.
        rate.findViewById(R.id.btnOk).performClick();
        assertTrue(ConfigStore.getInstance().getBoolean("pref_has_rated"));
        assertFalse(ConfigStore.getInstance().getBoolean("pref_is_show_request_review"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().contains(activity.getPackageName()));

        // With the install-source check on, the alert's positive button must open the store page
        // and close the activity.
        ConfigStore.getInstance().save(Arrays.asList(new BoolConfigItem(ConfigKey.ERC_DISABLE_INSTALL_UNKNOWN_SOURCE_BOOL, true)));
        MainActivity blocked = open(null).get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(blocked).getNextStartedActivity().getData().toString().contains(blocked.getPackageName()));
        assertTrue(blocked.isFinishing());
    }
}
