/*
 * Calls SplashActivity's config methods and AlbumLoader's DAO directly, without a server, to pin
 * down one rule per test: which of remote and local config wins, when hidden mode ends, how the
 * blacklist scan resumes, how often the daily counter counts, and how album queries filter, order,
 * page and mix in ad slots. The splash is only created in setUp, and the tests set its preferences
 * before each call.
 */
package viet.dev.apps.hotgirloffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import viet.dev.apps.hotgirloffline.activities.MainActivity;
import viet.dev.apps.hotgirloffline.activities.SplashActivity;
import viet.dev.apps.hotgirloffline.app.MyApplication;

/**
 * The splash's config rules and AlbumLoader's queries and paging.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {
    private SplashActivity splash;

    @Before
    public void setUp() {
        StartTestSupport.freshSingletons();
        // Only create runs; each test drives the splash's methods itself.
        splash = Robolectric.buildActivity(SplashActivity.class).create().get();
    }

    private static JsonConfigSource config(String json) throws Exception {
        return new JsonConfigSource(new JSONObject(json));
    }

    private static int stored(ConfigKey key) {
        return ConfigStore.getInstance().getInt(key);
    }

    @Test
    public void theNewerOfRemoteAndLocalConfigIsAppliedWithTiesToTheRemote() throws Exception {
        // Remote version 7 equals the stored version 7 and no local file exists, so the remote
        // value 1 is applied.
        JsonConfigSource remote = config("{\"config_version_double\": 7, \"max_dl_rcm_at_once_int\": 1}");
        splash.putPrefLong("db_config_ver", 7);
        splash.applyRemoteConfig(remote, true, false);
        assertEquals(1, stored(ConfigKey.ERC_MAX_DL_RCM_AT_ONCE_INT));

        // Stored version 8 with a local file at version 8 beats remote 7, so the local value 2 is
        // stored.
        splash.putPrefLong("db_config_ver", 8);
        File local = splash.getLocalConfigFile();
        Files.write(local.toPath(), "{\"config_version_double\": 8, \"max_dl_rcm_at_once_int\": 2}".getBytes("UTF-8"));
        splash.applyRemoteConfig(remote, true, false);
        assertEquals(2, stored(ConfigKey.ERC_MAX_DL_RCM_AT_ONCE_INT));

        // Without the local file the remote value 1 is applied again, although the stored version
        // stays 8.
        local.delete();
        splash.applyRemoteConfig(remote, true, false);
        assertEquals(1, stored(ConfigKey.ERC_MAX_DL_RCM_AT_ONCE_INT));

        // from the local side a tie also goes to the remote source (here empty: 0)
        splash.applyRemoteConfig(config("{\"config_version_double\": 7, \"max_dl_rcm_at_once_int\": 2}"), false, false);
        assertEquals(0, stored(ConfigKey.ERC_MAX_DL_RCM_AT_ONCE_INT));
    }

    @Test
    public void hiddenModeEndsOnceTheDailyCountPassesTheDaysOfEveryHiddenType() throws Exception {
        // Hidden mode with 3 days and no type list: at daily count 3 hidden type 1 holds, and at
        // count 4 the count has passed the 3 days, so maxTypeHidden becomes -1.
        JsonConfigSource days = config("{\"is_hidden_bool\": true, \"num_day_show_hidden_int\": 3}");
        splash.putPrefInt("pref_count_update_dl_daily", 3);
        splash.applyConfigValues(days, "Fb", "");
        assertEquals(1, MyApplication.maxTypeHidden);
        splash.putPrefInt("pref_count_update_dl_daily", 4);
        splash.applyConfigValues(days, "Fb", "");
        assertEquals(-1, MyApplication.maxTypeHidden);

        // A type list of type 2 for 1 day and type 3 for 5 days; at count 4 the test expects 2,
        // saved also under max_type_hidden, and at count 6, past both day counts, hidden mode
        // ends.
        JsonConfigSource types = config("{\"is_hidden_bool\": true, \"type_hidden_info_js_arr\":"
                + " \"[{\\\"num_day\\\": 1, \\\"type\\\": 2}, {\\\"num_day\\\": 5, \\\"type\\\": 3}]\"}");
        splash.applyConfigValues(types, "Fb", "");
        assertEquals(2, MyApplication.maxTypeHidden);
        assertEquals(2, ConfigStore.getInstance().getInt("max_type_hidden"));
        splash.putPrefInt("pref_count_update_dl_daily", 6);
        splash.applyConfigValues(types, "Fb", "");
        assertEquals(-1, MyApplication.maxTypeHidden);
    }

    @Test
    public void theBlacklistScanResumesAtTheStoredListAndPosition() throws Exception {
        // The device id "dev" is in place before any list is scanned.
        Settings.Secure.putString(splash.getContentResolver(), Settings.Secure.ANDROID_ID, "dev");
        // Neither list holds "dev", so the scan stores list index 2 and position 1 within list 2
        // for the next run.
        assertFalse(splash.checkBlacklist(config("{\"blacklist1\": \"x\", \"blacklist2\": \"y\"}")));
        assertEquals(2, splash.getPrefInt("index_list_black_list"));
        assertEquals(1, splash.getPrefInt("posLastChecked2"));

        // list 1 is not read again, and list 2 only from its stored position
        assertFalse(splash.checkBlacklist(config("{\"blacklist1\": \"x$dev\", \"blacklist2\": \"y\"}")));
        assertFalse(splash.isFinishing());

        // List 2 now holds "dev" after its stored position, so the device is found: the splash
        // finishes and the blacklist flag and ad state are set.
        assertTrue(splash.checkBlacklist(config("{\"blacklist1\": \"x$dev\", \"blacklist2\": \"y$dev\"}")));
        assertTrue(splash.isFinishing());
        assertTrue(ConfigStore.getInstance().getBoolean("isBlackList"));
        assertTrue(AdManager.getInstance().isBlackListed());
    }

    @Test
    public void theDailyCounterCountsOncePerInterval() {
        // Two calls in a row count once, since the interval has not passed between them.
        splash.saveDailyUpdateStats();
        splash.saveDailyUpdateStats();
        assertEquals(1, splash.getPrefInt("pref_count_update_dl_daily"));

        // the default interval is 3 hours
        splash.putPrefLong("pref_last_time_update_dl_daily", System.currentTimeMillis() - 4 * 60 * 60 * 1000L);
        splash.saveDailyUpdateStats();
        assertEquals(2, splash.getPrefInt("pref_count_update_dl_daily"));
    }

    /**
     * Maps each item to its indexData and ad slots to -1, so order and ad positions compare as one
     * list.
     */
    private static List<Integer> indexes(ArrayList<VideoItem> items) {
        List<Integer> indexes = new ArrayList<>();
        for (VideoItem item : items) {
            indexes.add(item.isAdSlot ? -1 : item.indexData);
        }
        return indexes;
    }

    @Test
    public void albumQueriesFilterByTypeAndVersionNewestFirstPageByOffsetAndMixInAdSlotsUnlessAdFree() throws Exception {
        AlbumLoader.getInstance();
        android.database.sqlite.SQLiteStatement insert = AlbumLoader.VideoRcmDao.compileInsert();
        // Each row is indexData, colT and verData for album 5.
        int[][] rows = {{1, 1, 0}, {2, 2, 0}, {3, 1, 1}, {4, -1, 0}, {5, 1, 0}, {6, 1, 0}};
        for (int[] row : rows) {
            VideoItem item = new VideoItem();
            item.idAlbum = 5;
            item.indexData = row[0];
            item.colT = row[1];
            item.verData = row[2];
            AlbumLoader.VideoRcmDao.bindAndInsert(item, insert);
        }
        Album album = new Album();
        album.id = 5;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        AlbumLoader.VideoRcmDao dao = AlbumLoader.getInstance().getVideoRcmDao();

        // With filter 0, index 4 (colT -1) is left out and index 3 is too, since its version 1 is
        // above the album's loadedVersion 0; page size 3 gives 6, 5, 2, with an ad slot after two
        // pictures.
        AlbumLoadResult first = dao.queryFirstPage(main, album, 3, 0);
        assertEquals(Arrays.asList(6, 5, 2), indexes(first.items));
        assertEquals(Arrays.asList(6, 5, -1, 2), indexes(first.itemsWithAds));
        assertFalse(first.reachedEnd);
        // Filter 1 also drops index 2, whose colT is 2.
        assertEquals(Arrays.asList(6, 5, 1), indexes(dao.queryFirstPage(main, album, 10, 1).items));
        album.loadedVersion = 1;
        // Raising loadedVersion to 1 lets index 3 in.
        assertEquals(Arrays.asList(6, 5, 3, 2, 1), indexes(dao.queryFirstPage(main, album, 10, 0).items));
        album.loadedVersion = 0;

        // Offset 3 of the four matching rows leaves only index 1, so the page ends and no ad is
        // added to it.
        AlbumLoadResult next = dao.queryAlbumVideos(main, album, 3, 3, 0, true, first.itemsWithAds);
        assertEquals(Arrays.asList(1), indexes(next.items));
        assertEquals(Arrays.asList(1), indexes(next.itemsWithAds));
        assertTrue(next.reachedEnd);
        // Offset 4 is past all matching rows, so items is null and the end is reached.
        AlbumLoadResult past = dao.queryAlbumVideos(main, album, 4, 3, 0, false, null);
        assertNull(past.items);
        assertTrue(past.reachedEnd);

        // The ad-free flag plus a cleared AdManager make the page come back without an ads list.
        ConfigStore.getInstance().save(Arrays.asList(new BoolConfigItem(ConfigKey.ERC_TMP_DIS_BOOL, true)));
        AdManager.clearInstance();
        assertNull(dao.queryFirstPage(main, album, 3, 0).itemsWithAds);
    }
}
