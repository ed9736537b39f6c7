package viet.dev.apps.hotgirloffline;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The recommended apps of the config (ERC_LIST_RCM_APP_JS_ARR), loaded once a session.
 */
public class RecommendedAppConfig {
    private static RecommendedAppConfig instance;

    public ArrayList<AppInfo> appList;

    public static synchronized RecommendedAppConfig getInstance() {
        if (instance == null) {
            instance = new RecommendedAppConfig();
        }
        return instance;
    }

    /**
     * The next getInstance starts with no app list, so isDisabled is true until a load answers.
     */
    public static synchronized void reset() {
        instance = null;
    }

    /**
     * Answers on the main thread with the apps to show, or null when there are none.
     */
    public void loadAppList(ResultCallback<ArrayList<AppInfo>> listener) {
        String apps = ConfigStore.getInstance().getString(ConfigKey.ERC_LIST_RCM_APP_JS_ARR);
        // A missing config value becomes an empty string, so the loader always gets a string.
        new RcmAppLoader().loadRcmApp(apps == null ? "" : apps, result -> {
            // Stored before the listener runs, so isDisabled already reflects this result inside
            // it.
            appList = result;
            listener.onResult(result);
        });
    }

    public boolean isDisabled() {
        return appList == null || appList.isEmpty();
    }

    /**
     * The entries of the JSON array that make an AppInfo; null when json is no JSON array.
     */
    public String filterAppList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray apps = new JSONArray(json);
            JSONArray kept = new JSONArray();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.optJSONObject(i);
                try {
                    // Built only as a check; an entry whose AppInfo construction throws is left
                    // out.
                    new AppInfo(app);
                    kept.put(app);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An array whose entries all fail gives "[]", not null.
            return kept.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
