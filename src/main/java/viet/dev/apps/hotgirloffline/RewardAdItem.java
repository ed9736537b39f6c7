package viet.dev.apps.hotgirloffline;

import org.json.JSONObject;

/**
 * One entry of the rewarded list (ERC_LIST_REWARD_AD_JS_ARR), in the interstitial list's form
 * (see InterstitialAdConfig): "backup" marks a low-priority entry and "max_show" its show limit.
 */
public class RewardAdItem implements AdSdkInitInfo {
    public String adId;
    public String network;
    public boolean disabled;
    public boolean strictFailLimit;
    public boolean hasShown;
    public boolean lowPriority;
    public int maxFailCount;
    public int failCount;
    public int showLimit;
    public int showCount;

    public RewardAdItem(JSONObject json) {
        this.adId = json.optString("id");
        // A missing "network" falls back to the id.
        this.network = json.optString("network", adId);
        this.disabled = json.optBoolean("disabled");
        this.strictFailLimit = json.optBoolean("strict");
        this.lowPriority = json.optBoolean("backup");
        // -1 means no fail limit; failures are then not counted.
        this.maxFailCount = json.optInt("max_fail", -1);
        // 0 or less means no show limit, as hasShowsLeft and selectAd treat it.
        this.showLimit = json.optInt("max_show", 0);
    }

    public boolean isInvalid() {
        // optString gives "" for a missing id, so such entries are dropped when the list is
        // parsed.
        return adId.isEmpty();
    }

    /**
     * A network this build has no rewarded unit for.
     */
    public boolean isUnavailable() {
        // createAd returns null for every network but APPLOVIN_ONLY.
        return !AdNetworkUtils.APPLOVIN_ONLY.equals(network);
    }

    public boolean hasShowsLeft() {
        return !disabled && (showLimit <= 0 || showCount < showLimit);
    }

    public RewardAdUnit createAd() {
        if (isUnavailable()) {
            return null;
        }
        RewardAdUnit ad = new AppLovinRewardedAd();
        ad.adId = adId;
        return ad;
    }

    @Override
    public String getNetwork() {
        return network;
    }
}
