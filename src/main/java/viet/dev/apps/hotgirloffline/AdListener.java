package viet.dev.apps.hotgirloffline;

/**
 * What happens while an interstitial is on screen.
 */
public interface AdListener {
    /**
     * network is the source of the clicked ad, using AdNetworkUtils names.
     */
    void onAdClicked(String network);

    void onAdDismissed();

    void onAdShown();

    void onAdFailedToShow();
}
