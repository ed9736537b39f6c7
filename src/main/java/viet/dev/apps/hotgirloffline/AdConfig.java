package viet.dev.apps.hotgirloffline;

import android.text.TextUtils;

import org.json.JSONArray;

import java.util.List;

/**
 * The ad settings the splash takes from AdManager.buildAdConfig: the config items to save, whether
 * hidden mode and the review request are off (all functions enabled; ads turned off for now), and
 * what the start waits for before the main screen: the ad SDKs the four ad lists use (readyMode:
 * bits 1 Google, 2 Audience Network, 4 AppLovin, 8 Unity), how many (readyCount), whether to wait
 * at all and for how long at most (readyTimeout, ms).
 */
public class AdConfig {
    public final List<PrefItem> prefItems;
    public final boolean hiddenDisabled;
    public final boolean reviewDisabled;
    public int readyMode = 0;
    public int readyCount = 0;
    public final long readyTimeout = 2000L;
    public final boolean readyEnabled;

    public AdConfig(List<PrefItem> prefItems, boolean enableAllFunc, boolean tmpDisabled, String bannerJs, String intersJs, String rewardJs, String nativeJs) {
        this.prefItems = prefItems;
        this.hiddenDisabled = enableAllFunc;
        this.reviewDisabled = tmpDisabled;
        for (String json : new String[]{bannerJs, intersJs, rewardJs, nativeJs}) {
            addSdks(json);
        }
        // One count per distinct SDK bit. For example, lists naming Google and AppLovin give
        // readyMode 5 and readyCount 2.
        this.readyCount = Integer.bitCount(readyMode);
        // No waiting while ads are turned off for now, or when no list names a known SDK.
        this.readyEnabled = !tmpDisabled && readyCount > 0;
    }

    public final void addSdks(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // An entry without a network falls back to its id, the same rule as
                // AdNetworkUtils.parseUnits.
                String network = array.getJSONObject(i).optString("network", array.getJSONObject(i).optString("id"));
                // Wrapped as an AdSdkInitInfo only to reuse its network-to-SDK checks.
                AdSdkInitInfo item = () -> network;
                // OR-ing collapses repeats, so two AppLovin lists still set only bit 4.
                readyMode |= (item.usesGoogleAds() ? 1 : 0) | (item.usesAudienceNetwork() ? 2 : 0)
                        | (item.usesAppLovin() ? 4 : 0) | (item.usesUnityAds() ? 8 : 0);
            }
        } catch (Throwable t) {
            // A malformed list adds nothing, but the other lists are still read.
            t.printStackTrace();
        }
    }
}
