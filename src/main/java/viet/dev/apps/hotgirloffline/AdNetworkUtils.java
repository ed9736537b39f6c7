package viet.dev.apps.hotgirloffline;

/**
 * Names of the ad networks as the remote ad lists give them.
 */
public class AdNetworkUtils {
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
        return APPLOVIN.equals(network) || APPLOVIN_ONLY.equals(network);
    }
}
