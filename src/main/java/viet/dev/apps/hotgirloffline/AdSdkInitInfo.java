package viet.dev.apps.hotgirloffline;

/**
 * An ad item that tells which SDK its network needs, so AdManager can start that SDK first.
 */
public interface AdSdkInitInfo {
    /**
     * May be null. The checks call equals on the constants, so null matches no SDK.
     */
    String getNetwork();

    default boolean usesGoogleAds() {
        return AdNetworkUtils.GOOGLE.equals(getNetwork());
    }

    default boolean usesAudienceNetwork() {
        return AdNetworkUtils.AUDIENCE_NETWORK.equals(getNetwork());
    }

    default boolean usesAppLovin() {
        // Both AppLovin names need the same SDK.
        return AdNetworkUtils.APPLOVIN.equals(getNetwork()) || AdNetworkUtils.APPLOVIN_ONLY.equals(getNetwork());
    }

    default boolean usesUnityAds() {
        return AdNetworkUtils.UNITY.equals(getNetwork());
    }
}
