package viet.dev.apps.hotgirloffline;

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
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        try {
            baseUrls = new JSONArray(url);
        } catch (Exception e) {
            e.printStackTrace();
            baseUrls = new JSONArray();
        }
    }

    /**
     * "" when the index has no address.
     */
    public String getBaseUrl(int index) {
        return baseUrls.optString(index);
    }
}
