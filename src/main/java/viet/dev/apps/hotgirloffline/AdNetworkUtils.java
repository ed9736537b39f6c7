package viet.dev.apps.hotgirloffline;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Names of the ad networks as the remote ad lists give them.
 */
public class AdNetworkUtils {
    /**
     * Values are matched exactly as written in the remote lists.
     */
    public static final String GOOGLE = "gg";
    public static final String AUDIENCE_NETWORK = "fb";
    /** AppLovin MAX with Audience Network bidding. */
    public static final String APPLOVIN = "alfb";
    public static final String APPLOVIN_ONLY = "alfbonly";
    public static final String UNITY = "unity";
    public static final String AD_GENERATION = "adg";

    /**
     * Whether an interstitial of this network may be loaded ahead of its placement: the AppLovin
     * MAX ones.
     */
    public static boolean isPreloadSupported(String network) {
        // Any other name, including null, is not preloaded.
        return APPLOVIN.equals(network) || APPLOVIN_ONLY.equals(network);
    }

    /**
     * The banner or native units of a remote list, e.g. [{"id":"adg","max_fail":3,"refresh":60}]:
     * the network defaults to the id, max_fail 0 is no fail limit and refresh (seconds) 0 no
     * refresh. Entries of networks the factory has no unit for are left out.
     */
    public static ArrayList<AdAdapter> parseUnits(String json, Function<String, AdAdapter> factory) throws JSONException {
        ArrayList<AdAdapter> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        // A malformed list or a non-object entry throws JSONException to the caller. No partial
        // list is returned.
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            AdAdapter unit = factory.apply(entry.optString("network", entry.optString("id")));
            if (unit == null) {
                continue;
            }
            // The id becomes placementId even when network is given separately.
            unit.placementId = entry.optString("id");
            unit.disabled = entry.optBoolean("disabled");
            unit.maxErrorCount = entry.optInt("max_fail", 0);
            // Seconds to ms: refresh 60 gives 60000 for both intervals. Above 2147483 seconds the
            // product overflows int.
            int refreshMs = entry.optInt("refresh", 0) * 1000;
            unit.setRefreshIntervals(refreshMs, refreshMs);
            list.add(unit);
        }
        return list;
    }
}
