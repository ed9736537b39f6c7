package viet.dev.apps.hotgirloffline;

/**
 * A listener for Ad events.
 */
public interface AdLifecycleListener {

  /** This method is called when an Ad is loaded */
  void onAdLoaded();

  /** This method is called when an Ad fails to load. */
  void onAdFailedToLoad(int errorCode, String errorMessage);

  /** This method is called when an Ad is opened */
  void onAdOpened();

  /** This method is called when an Ad is closed */
  void onAdClosed();

  /** This method is called when an Ad is clicked */
  void onAdClicked();
}
