/*
 * Checks shared building blocks under Robolectric. These are ConfigStore's typed save and
 * read-back with defaults, the JsonConfigSource reader over a downloaded JSON object, and
 * TaskExecutor's hand-off from a worker thread to the main looper. A further test checks that
 * SecretUtils returns empty strings instead of ending the process. Each test builds its own
 * inputs.
 */
package viet.dev.apps.hotgirloffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import viet.dev.apps.hotgirloffline.app.MyApplication;
import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void storedValuesReadBackUnderTheirConfigKeyAndMissingOnesGiveTheDefault() {
        ConfigStore store = ConfigStore.getInstance();
        // Each item type is saved under its key and read back with the matching getter. The double
        // 2.5 comes back through getFloat as exactly 2.5f, because 2.5 is exact in binary.
        store.save(Arrays.asList(new BoolConfigItem(ConfigKey.ERC_TMP_DIS_BOOL, true),
                new IntConfigItem("pref_count_login", 3),
                new DoublePrefItem(ConfigKey.ERC_TIME_DL_CONFIG_DOUBLE, 2.5),
                new StringConfigItem(ConfigKey.ERC_ORDER_INTERS_AD, "a$b")));

        assertTrue(store.getBoolean(ConfigKey.ERC_TMP_DIS_BOOL));
        assertEquals(3, store.getInt("pref_count_login", 1));
        assertEquals(2.5f, store.getFloat(ConfigKey.ERC_TIME_DL_CONFIG_DOUBLE), 0f);
        assertEquals("a$b", store.getString(ConfigKey.ERC_ORDER_INTERS_AD));
        // Keys never saved fall back to the default passed in, here true and -1.
        assertTrue(store.getBoolean(ConfigKey.ERC_HIDE_RCM_APP_BOOL, true));
        assertEquals(-1, store.getInt(ConfigKey.ERC_START_INDEX_NATIVE_GRID_INT, -1));
    }

    @Test
    public void downloadedConfigIsReadByKeyWithSuffixAndDefaultsWhenMissing() throws Exception {
        // The JSON holds 7 as an int, and getLong still returns 7L. As the asserts show, the
        // suffix "2" finds the value under blacklist2, "3" finds nothing and reads as an empty
        // string, and a missing boolean reads false.
        ConfigReader config = new JsonConfigSource(new JSONObject()
                .put("config_version_double", 7).put("blacklist2", "id1$id2"));

        assertEquals(7L, config.getLong(ConfigKey.ERC_CONFIG_VERSION_DOUBLE));
        assertEquals("id1$id2", config.getStringWithSuffix(ConfigKey.ERC_BLACKLIST, "2"));
        assertEquals("", config.getStringWithSuffix(ConfigKey.ERC_BLACKLIST, "3"));
        assertFalse(config.getBoolean(ConfigKey.ERC_TMP_DIS_BOOL));
    }

    @Test
    public void hiddenValuesReadEmptyWithoutEndingTheProcess() {
        SecretUtils secrets = SecretUtils.getInstance();

        // Each call must return an empty string rather than throw or exit, so the test reaching
        // its end is part of the check.
        assertEquals("", secrets.getAppLovinSdkKey(MyApplication.getAppContext()));
        assertEquals("", secrets.buildKey(MyApplication.getAppContext(), true));
        // A listed test id that does not decode matches no device.
        Settings.Secure.putString(MyApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        assertTrue(secrets.updateTestDeviceId("AAAA$BBBB"));
        assertFalse(secrets.isTestDevice(MyApplication.getAppContext()));
    }

    @Test
    public void taskWorksOffTheMainThreadAndDeliversOnIt() {
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> receiver = new AtomicReference<>();
        AtomicReference<String> result = new AtomicReference<>();

        // doInBackground runs on another thread, and onPostExecute is posted to the main looper.
        // Under Robolectric that posted call runs only when the test idles the looper.
        new TaskExecutor().execute("in", new TaskCallback<String, String>() {
            @Override
            public String doInBackground(String param) {
                worker.set(Thread.currentThread());
                return param + "-out";
            }

            @Override
            public void onPostExecute(String value) {
                receiver.set(Thread.currentThread());
                result.set(value);
            }
        });
        // Waits up to five seconds of wall time. Idling delivers a posted result, and yield gives
        // the worker a chance to finish. On timeout, result stays null and the first assert fails.
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        assertEquals("in-out", result.get());
        // The AtomicReferences carry the threads out of the callbacks, so the asserts see values
        // written on other threads.
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        assertSame(Looper.getMainLooper().getThread(), receiver.get());
    }
}
