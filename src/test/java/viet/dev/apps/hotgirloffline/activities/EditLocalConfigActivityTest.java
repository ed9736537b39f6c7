/*
 * Drives the local-config editor through Robolectric. The first test reaches it from the settings
 * debug panel, edits a row through its dialog, saves to a JSON file in the app's files directory,
 * restarts at the splash, and checks that the splash applies that file. The second test shows that
 * copying the remote values overwrites an edit. The third calls ConfigItem.updateValue directly to
 * show which texts each key type accepts. Each test starts from fresh singletons, and the value
 * helper lays the list out before reading a row.
 */
package viet.dev.apps.hotgirloffline.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static viet.dev.apps.hotgirloffline.activities.ScreensTestSupport.*;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import viet.dev.apps.hotgirloffline.ConfigItem;
import viet.dev.apps.hotgirloffline.ConfigKey;
import viet.dev.apps.hotgirloffline.R;
import viet.dev.apps.hotgirloffline.StartTestSupport;
import viet.dev.apps.hotgirloffline.app.MyApplication;
import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

@RunWith(RobolectricTestRunner.class)
public class EditLocalConfigActivityTest {
    private final Application app = (Application) MyApplication.getAppContext();

    @Before
    public void setUp() {
        freshSingletons();
    }

    @Test
    public void editorOpenedFromTheDebugPanelEditsAndSavesAndTheSplashAppliesTheFile() throws Exception {
        // The debug panel holding the edit button only shows when IS_TEST_DEVICE is 1, so the flag
        // is set by reflection on the SecretUtils instance built after freshSingletons.
        ReflectionHelpers.setField(SecretUtils.getInstance(), "IS_TEST_DEVICE", 1);
        SettingActivity settings = open(SettingActivity.class);
        settings.binding.btnEditLocalConfig.performClick();
        // The click only records an intent, so the editor is built from that recorded intent and
        // opens as it would from the panel.
        EditLocalConfigActivity editor = Robolectric.buildActivity(EditLocalConfigActivity.class, next(settings)).setup().get();
        RecyclerView list = editor.findViewById(R.id.recycler);
        // The list gets its adapter only once the config has loaded, so the test idles until the
        // adapter is there.
        waitFor(() -> list.getAdapter() != null);
        // The test relies on each key's row sitting at the key's enum ordinal.
        int version = ConfigKey.ERC_CONFIG_VERSION_DOUBLE.ordinal();
        // With nothing stored, a double key shows as 0.0.
        assertEquals("0.0", value(list, version));

        // Clicking a row opens an edit dialog titled with the key's JSON name.
        list.findViewHolderForAdapterPosition(version).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(ConfigKey.ERC_CONFIG_VERSION_DOUBLE.key, ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edValue)).setText("2");
        // OK applies the typed "2", and the double key's row then shows it as "2.0".
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("2.0", value(list, version));

        // Saving writes the file, finishes the editor and starts the splash, so the test waits for
        // finishing before taking the started intent.
        editor.findViewById(R.id.btnSaveAnRestart).performClick();
        waitFor(editor::isFinishing);
        Intent restart = next(editor);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        File saved = new File(app.getFilesDir(), "myDataConfig.json");
        assertEquals(2.0, new JSONObject(new String(Files.readAllBytes(saved.toPath()))).getDouble(ConfigKey.ERC_CONFIG_VERSION_DOUBLE.key), 0);

        // with the local-config switch on, the splash starts from the saved file
        open(SettingActivity.class).binding.swUseLocalConfig.setChecked(true);
        StartTestSupport.freshSingletons();
        ReflectionHelpers.setField(SecretUtils.getInstance(), "IS_TEST_DEVICE", 1);
        // the splash's loading balls animate without end: frames advance the clock, so idling ends
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        // The splash stores the applied config version as the long pref db_config_ver, so 2 shows
        // it took the saved 2.0 from the file.
        StartTestSupport.waitFor(() -> splash.getPrefLong("db_config_ver") == 2);
    }

    @Test
    public void copyingTheRemoteValuesReplacesTheEditedOnes() {
        // This test opens the editor directly and sets no test-device flag.
        EditLocalConfigActivity editor = open(EditLocalConfigActivity.class);
        RecyclerView list = editor.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null);
        int tmpDis = ConfigKey.ERC_TMP_DIS_BOOL.ordinal();
        assertEquals("false", value(list, tmpDis));
        list.findViewHolderForAdapterPosition(tmpDis).itemView.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edValue)).setText("true");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("true", value(list, tmpDis));

        // Copying the remote values brings tmp_dis_bool back to false, so the "true" typed above
        // is lost.
        editor.findViewById(R.id.btnCopyRemoteData).performClick();
        assertEquals("false", value(list, tmpDis));
    }

    @Test
    public void editedTextIsTakenOnlyInTheKeysType() throws Exception {
        // Each updateValue call writes into this one object and returns whether it changed it.
        JSONObject config = new JSONObject();
        ConfigItem flag = new ConfigItem(0, ConfigKey.ERC_TMP_DIS_BOOL);
        ConfigItem count = new ConfigItem(1, ConfigKey.ERC_NUM_NATIVE_AD_INT);
        ConfigItem version = new ConfigItem(2, ConfigKey.ERC_CONFIG_VERSION_DOUBLE);
        ConfigItem order = new ConfigItem(3, ConfigKey.ERC_ORDER_INTERS_AD);

        // "yes" is not a boolean, so nothing is written; "true" is written once, and the same
        // value again reports no change.
        assertFalse(flag.updateValue(config, "yes"));
        assertTrue(flag.updateValue(config, "true"));
        assertFalse("unchanged", flag.updateValue(config, "true"));
        // An int key rejects "2.5" and takes "12"; a double key takes "1.5".
        assertFalse(count.updateValue(config, "2.5"));
        assertTrue(count.updateValue(config, "12"));
        assertTrue(version.updateValue(config, "1.5"));
        // A string key takes the text as it is, including the $ between names.
        assertTrue(order.updateValue(config, "admob$max"));
        // Only the four accepted writes appear, in the order they were made, under each key's JSON
        // name.
        assertEquals("{\"tmp_dis_bool\":true,\"num_native_ad_int\":12,\"config_version_double\":1.5,\"order_inters_ad\":\"admob$max\"}",
                config.toString());
    }

    /**
     * Measuring and laying out at 480 by 4000 binds the rows up to the tested position, because
     * findViewHolderForAdapterPosition gives null for a row that has not been laid out.
     */
    private static String value(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvValue)).getText().toString();
    }
}
