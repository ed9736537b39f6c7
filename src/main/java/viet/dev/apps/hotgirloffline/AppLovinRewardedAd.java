/*
 * Loads and shows one AppLovin MAX rewarded ad: load takes the ad unit and expected placement from
 * SecretUtils, registers a listener and requests an ad. The listener hands load results to the
 * one-shot load listener and show events to the RewardCallback given to show. A loaded ad only
 * counts when its network placement matches the expected one. reset clears both callbacks and
 * destroys the MAX ad, so a new load is needed after each close.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

/**
 * The rewarded unit of AppLovin MAX ("alfbonly"), in AppLovinInterstitialAd's form.
 */
public class AppLovinRewardedAd extends RewardAdUnit {
   public MaxRewardedAd rewardedAd;
   public MaxAd loadedAd;
   public String placement;

   @Override
   public String getName() {
      return "alfbonly";
   }

   @Override
   public void load(Activity activity, AdLoadListener listener) {
      try {
         this.loading = true;
         this.rewardedAd = MaxRewardedAd.getInstance(SecretUtils.getInstance().getCachedKeyN(activity), activity);
         this.loadListener = listener;
         this.placement = SecretUtils.getInstance().getCachedTokenI(activity);
         // setListener replaces any listener set on this instance earlier.
         this.rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
               if (AppLovinRewardedAd.this.showCallback != null) {
                  AppLovinRewardedAd.this.showCallback.onUserEarnedReward();
               }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
               if (AppLovinRewardedAd.this.showCallback != null) {
                  AppLovinRewardedAd.this.showCallback.onAdClicked("alfbonly");
               }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
               // showFailed is set before the callback, so code reacting to onAdFailed already
               // sees it.
               AppLovinRewardedAd.this.showFailed = true;
               if (AppLovinRewardedAd.this.showCallback != null) {
                  AppLovinRewardedAd.this.showCallback.onAdFailed();
               }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
               if (AppLovinRewardedAd.this.showCallback != null) {
                  AppLovinRewardedAd.this.showCallback.onAdShown();
               }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
               RewardCallback callback = AppLovinRewardedAd.this.showCallback;
               // Released before the callback, so the closed ad is not shown twice.
               AppLovinRewardedAd.this.reset();
               if (callback != null) {
                  callback.onAdDismissed();
               }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError error) {
               AppLovinRewardedAd.this.loading = false;
               // loadListener is cleared before it is called, so a later duplicate event from the
               // SDK cannot report the same load twice.
               if (AppLovinRewardedAd.this.loadListener != null) {
                  AdLoadListener callback = AppLovinRewardedAd.this.loadListener;
                  AppLovinRewardedAd.this.loadListener = null;
                  callback.onAdFailed(AppLovinRewardedAd.this);
               }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
               // The ad is kept even when the placement check below fails, so isReady stays false
               // for it.
               AppLovinRewardedAd.this.loadedAd = ad;
               AppLovinRewardedAd.this.loading = false;
               if (AppLovinRewardedAd.this.loadListener != null) {
                  AdLoadListener callback = AppLovinRewardedAd.this.loadListener;
                  AppLovinRewardedAd.this.loadListener = null;
                  // An ad served from another placement counts as a failed load.
                  if (AppLovinRewardedAd.this.isLoadedForPlacement()) {
                     callback.onAdLoaded(AppLovinRewardedAd.this);
                  } else {
                     callback.onAdFailed(AppLovinRewardedAd.this);
                  }
               }
            }
         });
         this.rewardedAd.loadAd();
      } catch (Throwable e) {
         e.printStackTrace();
         this.loadListener = null;
         this.loading = false;
         listener.onAdFailed(this);
      }
   }

   @Override
   public boolean isReady() {
      // The SDK's own ready flag is not enough; the served ad must also match the expected
      // placement.
      return this.rewardedAd != null && this.rewardedAd.isReady() && this.isLoadedForPlacement();
   }

   @Override
   public void show(RewardCallback callback, Activity activity) {
      // Calling show after reset or destroy, when rewardedAd is null, fails synchronously and
      // resets again.
      if (this.rewardedAd != null) {
         this.showCallback = callback;
         this.rewardedAd.showAd(activity);
      } else {
         this.showFailed = true;
         callback.onAdFailed();
         this.reset();
      }
   }

   @Override
   public void destroy() {
      this.reset();
   }

   public boolean isLoadedForPlacement() {
      try {
         // A null network placement would make equals throw; any throw here counts as no match.
         return this.loadedAd != null && this.loadedAd.getNetworkPlacement().equals(this.placement);
      } catch (Throwable e) {
         e.printStackTrace();
         return false;
      }
   }

   public void reset() {
      this.loading = false;
      this.showCallback = null;
      this.loadListener = null;
      try {
         // Destroying and nulling the ad means isReady is false and show fails until load runs
         // again.
         if (this.rewardedAd != null) {
            this.rewardedAd.destroy();
            this.rewardedAd = null;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
