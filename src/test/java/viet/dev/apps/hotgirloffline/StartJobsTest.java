package viet.dev.apps.hotgirloffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static viet.dev.apps.hotgirloffline.StartTestSupport.serve;
import static viet.dev.apps.hotgirloffline.StartTestSupport.setOnline;
import static viet.dev.apps.hotgirloffline.StartTestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;
import viet.dev.apps.hotgirloffline.activities.MainActivity;
import viet.dev.apps.hotgirloffline.activities.SplashActivity;
import viet.dev.apps.hotgirloffline.app.MyApplication;

/**
 * The start as the launcher runs it: the splash against the content server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private ContentServer server;

    @Before
    public void setUp() {
        StartTestSupport.freshSingletons();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void splashDownloadsTheConfiguredAlbumsAndOpensTheMainScreen() throws Exception {
        server = serve(null);
        SplashActivity splash = launch();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        AlbumLoader.getInstance();
        assertEquals(3, AlbumLoader.VideoRcmDao.countByAlbum(0, 2));
        assertEquals(3, AlbumLoader.VideoRcmDao.countByAlbum(0, 3));
    }

    @Test
    public void offlineTheNetworkDialogComesBackOnRetryAndSettingsLeadsOnOnceOnline() throws Exception {
        server = serve(null);
        setOnline(false);
        SplashActivity splash = launch();
        waitFor(() -> showingDialog() != null);

        showingDialog().findViewById(R.id.btnRetry).performClick();
        assertNull(showingDialog());
        waitFor(() -> showingDialog() != null);

        showingDialog().findViewById(R.id.btnOpenSetting).performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.WIFI_SETTINGS", settings.getAction());
        setOnline(true);
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConfigNamingANewPackageShowsTheUpdateDialogWhoseButtonOpensTheStore() throws Exception {
        server = serve("{\"config_version_double\": 1, \"new_package\": \"com.example.next\"}");
        SplashActivity splash = launch();
        waitFor(() -> showingDialog() instanceof UpdateDialog);

        showingDialog().findViewById(R.id.btnUpdate).performClick();
        assertTrue(shadowOf(splash).getNextStartedActivity().getData().toString().contains("com.example.next"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aBlacklistedDeviceClosesTheSplashWithAdsOff() throws Exception {
        Settings.Secure.putString(MyApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
        server = serve("{\"config_version_double\": 1, \"blacklist1\": \"device7$device42\"}");
        SplashActivity splash = launch();
        waitFor(splash::isFinishing);

        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(AdManager.getInstance().isBlackListed());
        assertTrue(AdFreeChecker.getInstance().isAdFree(splash));
        assertTrue(ConfigStore.getInstance().getBoolean("isBlackList"));
        assertFalse(ConfigStore.getInstance().getBoolean("dataUnicornId2Ver_isLoadedVer_0"));
    }
}
