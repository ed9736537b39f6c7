package viet.dev.apps.hotgirloffline;

import java.util.ArrayList;

/**
 * The recommended-app list of the remote config.
 */
public class RecommendedAppConfig {
    public static volatile RecommendedAppConfig instance;
    public ArrayList<AppInfo> appList;
    private RcmAppLoader loader;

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
     * Answers with the list already loaded, else loads the stored ERC_LIST_RCM_APP_JS_ARR through
     * RcmAppLoader and answers on the main thread (null when there is no app to show).
     */
    public void loadAppList(BoolCallback<ArrayList<AppInfo>> callback) {
        if (appList != null) {
            callback.onResult(appList);
            return;
        }
        if (loader == null) {
            loader = new RcmAppLoader();
        }
        loader.loadRcmApp(ConfigStore.getInstance().getString(ConfigKey.ERC_LIST_RCM_APP_JS_ARR), result -> {
            appList = result;
            callback.onResult(result);
        });
    }

    /**
     * True while there is no app to recommend.
     */
    public boolean isDisabled() {
        return appList == null || appList.isEmpty();
    }
}
