/*
 * Base activity that wraps RewardAdManager calls for preloading, loading and showing rewarded ads,
 * plus a loading dialog built on demand. showRewardAd stores the caller's listener in
 * rewardCallback; the show callbacks report shown and dismissed states to it and hand over the
 * reward. A reward earned while paused is flagged in rewardPending and delivered by onResume. Many
 * of these calls print and swallow any Throwable.
 */
package viet.dev.apps.hotgirloffline;

import viet.dev.apps.hotgirloffline.app.MyApplication;

public abstract class RewardBaseActivity extends BaseActivity {
  /**
   * Listener for the ad being shown; cleared once the reward is delivered, when the ad is
   * dismissed with no reward held, or when showing fails.
   */
  public AdShowListener rewardCallback = null;
  /**
   * Set when the reward arrives while paused; onResume consumes it.
   */
  public boolean rewardPending = false;

  public void preloadRewardAd() {
    try {
      RewardAdManager.getInstance().preloadRewardAd(this);
    }catch (Throwable ex){
      ex.printStackTrace();
    }

  }
  /**
   * Unlike the other ad calls here, any exception reaches the caller.
   */
  public void requestRewardAd(AdLoadListener loadListener) {

    RewardAdManager.getInstance().requestShowAd(this, loadListener);
  }
  public void retryReward() {

    try{
      if(isActivityClosed())return;

      RewardAdManager.getInstance().loadRewardAd(getThis(),"RqRetryReward");
    }catch (Throwable e){
      e.printStackTrace();
    }
  }
  public void showLoading(){
    showProgress(R.string.msg_loading);
  }
  public LoadingDialog progressDialog;
  /**
   * The dialog is built on first use and reused afterwards.
   */
  public void showProgress(int resId) {
    try {
      if (progressDialog == null) {
        progressDialog = new LoadingDialog(this);
      }
      progressDialog.showMessage(getString(resId), false,null);
    }catch (Throwable e){
      e.printStackTrace();
    }

  }
  public void dismissProgress() {
    try {
      if(progressDialog!=null)progressDialog.dismiss();
    }catch (Throwable e){
      e.printStackTrace();
    }

  }

  /** After a failed load: the loading dialog goes and the rewarded ad is dropped. */
  public void clearRewardedAd() {
    dismissProgress();
    RewardAdManager.getInstance().destroyAd();
  }

  /**
   * When offline, an alert is shown and false is returned.
   */
  public boolean checkNetwork() {
    if (!MyApplication.isNetworkAvailable()) {
      showAlert(getString(R.string.msg_network_error), true);
      return false;
    }
    return true;
  }

  public void loadNewReward() {
    try{
      if(isActivityClosed())return;
      RewardAdManager.getInstance().requestAd(getThis(),"RqLoadNewReward");
    }catch (Throwable e){
      e.printStackTrace();
    }

  }

  @Override
  public void onDestroy() {
    // The dialog is dismissed before the activity is torn down.
    dismissProgress();
    super.onDestroy();
  }

  public void showRewardAd(AdShowListener callback) {

    // Stays false unless the ad was ready and showAd returned normally; the block at the end then
    // reports false to the caller, drops the listener and hides the dialog.
    boolean success = false;
    try {
      if (RewardAdManager.getInstance().isAdReady()) {

        rewardCallback = callback;
        // Clears a reward held from an earlier show, so onResume cannot pay it to this new
        // listener.
        rewardPending = false;


        RewardAdManager.getInstance().showAd(getThis(),new RewardCallback() {
          @Override
          public void onAdClicked(String where) {
            rewardClickCount++;
            recordClick(where);
            AnalyticsLogger.logEventWithVersion("AdActions", "ClickR_" + where);

          }

          @Override
          public void onAdFailed() {
            // A failed show triggers loading a replacement ad.
            loadNewReward();
          }

          @Override
          public void onAdShown() {
            dismissProgress();
            if (getRewardCallback(RewardBaseActivity.this) != null) {
              getRewardCallback(RewardBaseActivity.this).onAdStateChanged(true);

            }
          }

          @Override
          public void onAdDismissed() {
            if (getRewardCallback(RewardBaseActivity.this) != null) {
              getRewardCallback(RewardBaseActivity.this).onAdStateChanged( false);
              // Cleared here, so a reward arriving after dismissal finds no listener; a reward held
              // while paused keeps it until onResume.
              if (!rewardPending) {
                setRewardCallback(RewardBaseActivity.this,null);
              }
            }
            dismissProgress();
            try {
              RewardAdManager.getInstance().disableIfShowFailed();
            } catch (Exception e) {
              e.printStackTrace();
            }
            // Load the next rewarded video ad.
            loadNewReward();
          }

          @Override
          public void onUserEarnedReward() {
            try{
              // While paused, the reward is only flagged and the listener is kept for onResume.
              if (paused) {
                setRewardPending(RewardBaseActivity.this,true);
              } else {
                if (getRewardCallback(RewardBaseActivity.this) != null) {
                  getRewardCallback(RewardBaseActivity.this).onRewardEarned();

                  // Cleared after payment, so the later onAdDismissed finds no listener and
                  // reports no false state.
                  setRewardCallback(RewardBaseActivity.this,null);
                }
              }
            }catch (Throwable e){
              e.printStackTrace();
            }
          }
        });
        success = true;

      }
    } catch (Throwable e) {
      e.printStackTrace();
      // A throw while showing also requests a fresh ad before the failure path below runs.
      loadNewReward();
    }

    if (!success) {
      if (callback != null) {
        callback.onAdStateChanged(false);
      }

      rewardCallback = null;
      dismissProgress();
    }
  }

  /**
   * Static accessors through which the anonymous show callback reads and writes this activity's
   * reward state.
   */
  public static AdShowListener getRewardCallback(RewardBaseActivity rewardBaseActivity) {
    return rewardBaseActivity.rewardCallback;
  }

  public static void setRewardPending(RewardBaseActivity rewardBaseActivity, boolean rewardPending) {
    rewardBaseActivity.rewardPending = rewardPending;
  }
  public static void setRewardCallback(RewardBaseActivity rewardBaseActivity, AdShowListener rewardCallback) {
    rewardBaseActivity.rewardCallback = rewardCallback;
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      // A held reward is delivered once, and the flag is reset even when no listener remains.
      if (rewardPending) {
        if (rewardCallback != null) {
          rewardCallback.onRewardEarned();
          rewardCallback = null;
        }
      }
      rewardPending = false;
    }catch (Throwable e){
      e.printStackTrace();
    }
  }
}
