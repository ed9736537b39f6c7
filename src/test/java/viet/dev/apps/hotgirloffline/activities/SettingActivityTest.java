/*
 * Tests the settings screen. It shows the version, opens rate, share and the privacy policy, and
 * finishes on back. The recommended-apps button shows only when the config allows it and a listed
 * app has loaded. On a test device, a debug panel saves preferences, restarts at the splash and
 * opens the local-config editor. Config is saved through storeConfig, and IS_TEST_DEVICE is set by
 * reflection on the SecretUtils instance.
 */
package viet.dev.apps.hotgirloffline.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static viet.dev.apps.hotgirloffline.activities.ScreensTestSupport.*;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import viet.dev.apps.hotgirloffline.BoolConfigItem;
import viet.dev.apps.hotgirloffline.ConfigKey;
import viet.dev.apps.hotgirloffline.RecommendedAppConfig;
import viet.dev.apps.hotgirloffline.StringConfigItem;
import viet.dev.apps.hotgirloffline.app.MyApplication;
import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = (Application) MyApplication.getAppContext();

    @Before
    public void setUp() {
        freshSingletons();
    }

    @Test
    public void settingsShowsVersionAndOpensRateSharePolicyAndBack() {
        SettingActivity settings = open(SettingActivity.class);

        assertEquals("3.3", settings.binding.tvVersion.getText().toString());
        // Without the test-device flag the debug panel stays hidden.
        assertEquals(View.GONE, settings.binding.layoutDebug.getVisibility());
        settings.binding.btnRate.performClick();
        // Rate starts an http store URL for this package, while the share text below ends with the
        // https form.
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), next(settings).getDataString());
        settings.binding.btnShare.performClick();
        Intent share = next(settings);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        settings.binding.btnPolicy.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), next(settings).getComponent().getClassName());
        settings.binding.btnBack.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void recommendedAppsButtonShowsOnlyWhenTheConfigAllowsAndAnAppIsListed() throws Exception {
        // ERC_HIDE_RCM_APP_BOOL missing counts as hidden
        storeConfig(new StringConfigItem(ConfigKey.ERC_LIST_RCM_APP_JS_ARR, new JSONArray().put(appJson("a.b.first", "atcwp.png")).toString()));
        // With ERC_HIDE_RCM_APP_BOOL unset, the button stays hidden even after the list has
        // loaded.
        SettingActivity hidden = open(SettingActivity.class);
        waitFor(() -> !RecommendedAppConfig.getInstance().isDisabled());
        assertEquals(View.GONE, hidden.binding.btnRcmApp.getVisibility());

        // An explicit false shows the button; the list loaded above stays in the
        // RecommendedAppConfig singleton, since setUp doesn't run again within a test.
        storeConfig(new BoolConfigItem(ConfigKey.ERC_HIDE_RCM_APP_BOOL, false));
        SettingActivity shown = open(SettingActivity.class);
        assertEquals(View.VISIBLE, shown.binding.btnRcmApp.getVisibility());
        shown.binding.btnRcmApp.performClick();
        assertEquals(RcmAppActivity.class.getName(), next(shown).getComponent().getClassName());

        // With ERC_TMP_DIS_BOOL true, a newly opened settings screen hides the button again.
        storeConfig(new BoolConfigItem(ConfigKey.ERC_TMP_DIS_BOOL, true));
        assertEquals(View.GONE, open(SettingActivity.class).binding.btnRcmApp.getVisibility());
    }

    @Test
    public void debugPanelOnATestDeviceRestartsAtTheSplashAndOpensTheEditor() {
        ReflectionHelpers.setField(SecretUtils.getInstance(), "IS_TEST_DEVICE", 1);
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.binding.layoutDebug.getVisibility());

        // Checking the test-config switch saves is_test_config, starts the splash and finishes
        // settings.
        settings.binding.swTestConfig.setChecked(true);
        assertTrue(settings.getPrefBoolean("is_test_config"));
        assertEquals(SplashActivity.class.getName(), next(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());

        // A reopened screen shows the switch checked from the saved preference.
        settings = open(SettingActivity.class);
        assertTrue(settings.binding.swTestConfig.isChecked());
        // The local-config switch does the same with is_use_local_config.
        settings.binding.swUseLocalConfig.setChecked(true);
        assertTrue(settings.getPrefBoolean("is_use_local_config"));
        assertEquals(SplashActivity.class.getName(), next(settings).getComponent().getClassName());

        settings = open(SettingActivity.class);
        // The edit button starts the local-config editor.
        settings.binding.btnEditLocalConfig.performClick();
        assertEquals(EditLocalConfigActivity.class.getName(), next(settings).getComponent().getClassName());
    }
}
