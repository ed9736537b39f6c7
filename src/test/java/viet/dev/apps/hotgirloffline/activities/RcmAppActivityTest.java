/*
 * Covers recommended apps. The list screen shows each configured app's name and description, and
 * its install button opens the app's store page. RcmAppLoader keeps apps by SDK level and by
 * app-open count. It answers null for an empty list and for an entry that has only a package name.
 * Config is written through ConfigStore, and the asynchronous loads are awaited with waitFor.
 */
package viet.dev.apps.hotgirloffline.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static viet.dev.apps.hotgirloffline.activities.ScreensTestSupport.*;

import android.os.Build;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import viet.dev.apps.hotgirloffline.AppInfo;
import viet.dev.apps.hotgirloffline.BoolConfigItem;
import viet.dev.apps.hotgirloffline.ConfigKey;
import viet.dev.apps.hotgirloffline.IntConfigItem;
import viet.dev.apps.hotgirloffline.R;
import viet.dev.apps.hotgirloffline.RcmAppLoader;
import viet.dev.apps.hotgirloffline.RecommendedAppConfig;
import viet.dev.apps.hotgirloffline.StringConfigItem;

@RunWith(RobolectricTestRunner.class)
public class RcmAppActivityTest {
    @Before
    public void setUp() {
        freshSingletons();
    }

    @Test
    public void recommendedAppsListsEachAppWithItsTextAndInstallOpensTheStore() throws Exception {
        storeConfig(new StringConfigItem(ConfigKey.ERC_LIST_RCM_APP_JS_ARR,
                new JSONArray().put(appJson("a.b.first", "atcwp.png")).put(appJson("a.b.second", "other.png")).toString()));
        // The wait ends when the load has enabled the recommended-app config, and only then does
        // the screen open.
        RecommendedAppConfig.getInstance().loadAppList(list -> { });
        waitFor(() -> !RecommendedAppConfig.getInstance().isDisabled());

        RcmAppActivity screen = open(RcmAppActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Laying out at 480 by 800 creates the rows, so getChildAt can reach the second app.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals("name a.b.second", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("about a.b.second", ((TextView) row.findViewById(R.id.tvDescription)).getText().toString());
        row.findViewById(R.id.btnInstall).performClick();
        // Install starts a store details URL carrying the row's package name.
        assertEquals("http://play.google.com/store/apps/details?id=a.b.second", next(screen).getDataString());
    }

    @Test
    public void appListKeepsAppsForThisSdkAndOpenCountAndGivesNullForNoneOrBadData() throws Exception {
        // There are three apps: one always shown, one needing three opens, and one needing an SDK
        // above the running one.
        JSONArray apps = new JSONArray()
                .put(appJson("a.b.bundled", "lwp.png"))
                .put(appJson("a.b.later", "x.png").put("count_to_show", 3))
                .put(appJson("a.b.newer", "x.png").put("require_sdk_ver", Build.VERSION.SDK_INT + 1));
        // With pref_count_login at 2, "a.b.later" (count_to_show 3) is left out, and "a.b.newer"
        // never passes the SDK check.
        storeConfig(new IntConfigItem("pref_count_login", 2));

        ArrayList<AppInfo> shown = load(apps.toString());
        assertEquals(1, shown.size());
        // The icon name lwp.png maps to the bundled drawable R.drawable.lwp, kept in the progress
        // field.
        assertEquals(R.drawable.lwp, shown.get(0).progress);
        storeConfig(new IntConfigItem("pref_count_login", 3));
        // At 3 opens the count is met, so two apps are kept.
        assertEquals(2, load(apps.toString()).size());
        // is_enable_all_function lets "a.b.later" through at one open, but the SDK check still
        // drops "a.b.newer", which leaves 2.
        storeConfig(new IntConfigItem("pref_count_login", 1), new BoolConfigItem("is_enable_all_function", true));
        assertEquals(2, load(apps.toString()).size());

        // An empty array gives null, not an empty list.
        assertNull(load("[]"));
        assertNull(load("[{\"package_name\":\"a.b.c\"}]"));
    }

    /**
     * A separate answered flag is needed because null is a valid result and can't mark that the
     * callback ran.
     */
    private static ArrayList<AppInfo> load(String json) {
        AtomicReference<ArrayList<AppInfo>> result = new AtomicReference<>();
        AtomicReference<Boolean> answered = new AtomicReference<>(false);
        new RcmAppLoader().loadRcmApp(json, list -> {
            result.set(list);
            answered.set(true);
        });
        waitFor(answered::get);
        return result.get();
    }
}
