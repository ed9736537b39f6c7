/*
 * Gives the start and main-screen tests their common setup: resetting static state by reflection,
 * serving a folder over HTTP, seeding album rows through AlbumLoader's insert statement, switching
 * shadow connectivity, and polling a condition while advancing the main looper.
 */
package viet.dev.apps.hotgirloffline;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.ContentServer;
import viet.dev.apps.hotgirloffline.app.MyApplication;
import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

/**
 * What the start's tests share: fresh singletons, the content server with the sample or with a
 * remote-config document of the test's own, the network switch, and waiting for the screens'
 * background work (in steps of fake time, so an animation never keeps it busy).
 */
public class StartTestSupport {
    /**
     * Each listed class keeps its singleton in a static field named instance, nulled so the next
     * getInstance builds afresh; AlbumLoader's static database is dropped as well, the ad managers
     * use their own reset calls, and maxTypeHidden goes back to -1.
     */
    public static void freshSingletons() {
        for (Class<?> type : new Class<?>[]{ConfigStore.class, FirebaseRemoteConfig.class, SecretUtils.class, RcmUrlStore.class,
                DeviceFlags.class, AdFreeChecker.class, AlbumLoader.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        ReflectionHelpers.setStaticField(AlbumLoader.class, "database", null);
        AdManager.clearInstance();
        InterstitialAdManager.resetInstance();
        RewardAdManager.release();
        BannerAdManager.reset();
        NativeAdManager.reset();
        MyApplication.setMaxTypeHidden(-1);
    }

    /** Serves the sample content, or a folder holding only remoteConfig when it is given. */
    public static ContentServer serve(String remoteConfig) throws Exception {
        // A relative path, resolved from the test run's working directory.
        File folder = new File("sample");
        if (remoteConfig != null) {
            // A new temp folder per call keeps each test's config apart.
            folder = Files.createTempDirectory("start").toFile();
            Files.write(new File(folder, "remote_config.json").toPath(), remoteConfig.getBytes("UTF-8"));
        }
        ContentServer server = new ContentServer(folder, 0);
        server.start();
        // Points the remote config URL at the served file; this must be set before the splash
        // launches.
        System.setProperty("remote.config.url", server.getBaseUrl() + "/remote_config.json");
        return server;
    }

    /**
     * Stores the config of two loaded albums (ids 2 and 3) and the given number of rows for each,
     * indexData 1..n, as the splash leaves them.
     */
    public static void seedAlbums(int warmCount, int coolCount) throws Exception {
        JSONArray albums = new JSONArray()
                .put(new JSONObject().put("id", 2).put("code", "warm").put("name", "Warm colours"))
                .put(new JSONObject().put("id", 3).put("code", "cool").put("name", "Cool colours"));
        ConfigStore.getInstance().save(Arrays.asList(
                new StringConfigItem(ConfigKey.ERC_ENC_DATA_RCM_JS_ARR, albums.toString()),
                new StringConfigItem(ConfigKey.ERC_URL_PHOTO_RCM_INFO_JS_ARR, "[\"http://127.0.0.1:9/\"]"),
                new BoolConfigItem("warm_isLoadedVer_0", true), new BoolConfigItem("cool_isLoadedVer_0", true)));
        // Opens the database before the insert statement is compiled.
        AlbumLoader.getInstance();
        SQLiteStatement insert = AlbumLoader.VideoRcmDao.compileInsert();
        for (int album = 2; album <= 3; album++) {
            for (int index = 1; index <= (album == 2 ? warmCount : coolCount); index++) {
                VideoItem item = new VideoItem();
                item.idAlbum = album;
                item.idData = album + "-" + index;
                item.indexData = index;
                item.colS = item.sT = "a" + album;
                item.colN = item.nT = "p" + index;
                item.colE = item.eT = "png";
                // colT 1 passes both type filters used by AlbumLoader's queries.
                item.colT = 1;
                AlbumLoader.VideoRcmDao.bindAndInsert(item, insert);
            }
        }
    }

    /**
     * A null active network reads as offline.
     */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Polls for up to 15 seconds of wall time, advancing the main looper 50 ms of fake time per
     * round and sleeping 10 ms so background threads can post their results; if the condition
     * still fails, the assertion reports "timed out".
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
