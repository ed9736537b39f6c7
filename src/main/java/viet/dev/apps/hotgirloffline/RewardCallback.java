package viet.dev.apps.hotgirloffline;

/**
 * What happens while a rewarded ad is on screen.
 */
public interface RewardCallback {
    void onAdClicked(String network);

    void onAdFailed();

    void onAdShown();

    void onAdDismissed();

    /**
     * Called apart from onAdDismissed; only this one signals the reward.
     */
    void onUserEarnedReward();
}
