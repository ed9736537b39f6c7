package viet.dev.apps.hotgirloffline;

import org.json.JSONObject;

/**
 * One entry of the interstitial list (ERC_LIST_INTERS_AD_JS_ARR), e.g.
 * {"id":"alfbonly","network":"alfbonly","backup":false,"strict":false,"max_fail":2,"max_show":3}:
 * the network defaults to the id, max_fail -1 is no fail limit and max_show 0 no show cap. The
 * counters live for the session.
 */
public class InterstitialAdConfig implements AdSdkInitInfo {
    public String adId;
    public String network;
    public boolean disabled;
    public boolean strictFailLimit;
    public boolean shown;
    public boolean backup;
    public int maxFailCount;
    public int failCount;
    public int maxShowCount;
    public int showCount;

    public InterstitialAdConfig(JSONObject json) {
        this.adId = json.optString("id");
        // The fallback applies only when "network" is absent.
        this.network = json.optString("network", adId);
        this.disabled = json.optBoolean("disabled");
        this.strictFailLimit = json.optBoolean("strict");
        this.backup = json.optBoolean("backup");
        this.maxFailCount = json.optInt("max_fail", -1);
        this.maxShowCount = json.optInt("max_show", 0);
    }

    /**
     * A missing id reads as empty, which makes the entry invalid.
     */
    public boolean isInvalid() {
        return adId.isEmpty();
    }

    /**
     * A network this build has no interstitial unit for.
     */
    public boolean isBlocked() {
        return !AdNetworkUtils.APPLOVIN_ONLY.equals(network);
    }

    public boolean hasRemainingShows() {
        // disabled overrides any remaining count, and max_show 0 or below means no cap. For
        // example, max_show 3 allows a show while showCount is 0, 1 or 2.
        return !disabled && (maxShowCount <= 0 || showCount < maxShowCount);
    }

    /**
     * Returns null for a blocked network, so callers must check. configIndex is not set here.
     */
    public InterstitialAdUnit createAd() {
        if (isBlocked()) {
            return null;
        }
        InterstitialAdUnit ad = new AppLovinInterstitialAd();
        ad.adId = adId;
        return ad;
    }

    @Override
    public String getNetwork() {
        return network;
    }
}
