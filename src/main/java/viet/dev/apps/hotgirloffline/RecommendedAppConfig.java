package viet.dev.apps.hotgirloffline;

import org.json.JSONArray;

/**
 * The recommended-app list of the remote config.
 */
public class RecommendedAppConfig {
    public static volatile RecommendedAppConfig instance;

    public static RecommendedAppConfig getInstance() {
        if (instance == null) {
            synchronized (RecommendedAppConfig.class) {
                if (instance == null) {
                    instance = new RecommendedAppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * The list as the splash saves it: the given JSON array, or null when it is none.
     */
    public String filterAppList(String json) {
        try {
            new JSONArray(json);
            return json;
        } catch (Throwable t) {
            return null;
        }
    }
}
