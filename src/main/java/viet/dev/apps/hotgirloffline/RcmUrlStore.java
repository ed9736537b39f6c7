package viet.dev.apps.hotgirloffline;

import android.text.TextUtils;

import org.json.JSONArray;

/**
 * The base addresses of album pictures: the config's JSON array of URLs, indexed by an item's
 * tUrl.
 */
public class RcmUrlStore {
    private static RcmUrlStore instance;

    public String url;
    public JSONArray baseUrls = new JSONArray();

    public static synchronized RcmUrlStore getInstance() {
        if (instance == null) {
            instance = new RcmUrlStore();
        }
        return instance;
    }

    public String getUrl() {
        if (url == null) {
            // A new process starts from the value stored with the config.
            setUrl(ConfigStore.getInstance().getString(ConfigKey.ERC_URL_PHOTO_RCM_INFO_JS_ARR));
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        // Cleared before parsing, so an empty or malformed url leaves no addresses from an earlier
        // value.
        baseUrls = new JSONArray();
        if (!TextUtils.isEmpty(url)) {
            try {
                baseUrls = new JSONArray(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * "" when the index has no address.
     */
    public String getBaseUrl(int index) {
        // Reads the stored config while url is still null, so baseUrls matches the stored value.
        getUrl();
        return baseUrls.optString(index);
    }
}
