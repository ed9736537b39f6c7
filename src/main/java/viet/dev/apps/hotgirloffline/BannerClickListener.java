package viet.dev.apps.hotgirloffline;

/**
 * A click on a banner or native unit, with its network's name.
 */
public interface BannerClickListener {
    /**
     * network is the name of the ad network whose unit was clicked.
     */
    void onAdClicked(String network);
}
