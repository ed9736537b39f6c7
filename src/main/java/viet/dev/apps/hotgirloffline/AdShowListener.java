package viet.dev.apps.hotgirloffline;

/**
 * What a screen hears of a rewarded ad it shows: on screen (true) or closed (false), and the
 * reward.
 */
public interface AdShowListener {
    /**
     * true when the ad covers the screen, false once it closes.
     */
    void onAdStateChanged(boolean shown);

    void onRewardEarned();
}
