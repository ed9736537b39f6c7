/*
 * Static helpers for the screen tests, used through static import. freshSingletons runs before
 * each test so that cached config, remote config and secret state don't carry over from an earlier
 * test. open, next and waitFor rely on Robolectric's main looper, which must be idled before
 * posted work runs.
 */
package viet.dev.apps.hotgirloffline.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import viet.dev.apps.hotgirloffline.ConfigStore;
import viet.dev.apps.hotgirloffline.RecommendedAppConfig;
import viet.dev.apps.hotgirloffline.app.MyApplication;
import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

/**
 * What the screens' tests share: fresh singletons, opening a screen as the app does, the next
 * started intent, stored config, waiting for background work.
 */
public class ScreensTestSupport {
    public static void freshSingletons() {
        // Nulling the cached instances makes the next getInstance call build a new one.
        ReflectionHelpers.setStaticField(ConfigStore.class, "instance", null);
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(SecretUtils.class, "instance", null);
        RecommendedAppConfig.reset();
    }

    /**
     * Name and description are prefixed "name " and "about " so a test can tell which row shows
     * which app.
     */
    public static JSONObject appJson(String packageName, String icon) throws Exception {
        return new JSONObject().put("icon_img_name", icon).put("icon_url", "").put("package_name", packageName)
                .put("app_name", "name " + packageName).put("description", "about " + packageName)
                .put("description_vi", "vi " + packageName);
    }

    public static void storeConfig(viet.dev.apps.hotgirloffline.PrefItem... items) {
        ConfigStore.getInstance().save(Arrays.asList(items));
    }

    /**
     * Idling the main looper after setup runs work the screen posts while starting.
     */
    public static <T extends Activity> T open(Class<T> activity) {
        T opened = Robolectric.buildActivity(activity, new Intent(MyApplication.getAppContext(), activity)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Polls for up to 5000 ms. Between checks it idles the main looper so posted callbacks run,
     * and yields so background threads can progress. It fails with "timed out" if the condition
     * still doesn't hold.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
