/*
 * Wraps an AppLovin MAX interstitial behind the InterstitialAdUnit contract. load builds a fresh
 * MaxInterstitialAd and stores a one-shot load callback and an expected placement string. It then
 * registers a listener that reports the load outcome to that callback and display events to the
 * showListener that show sets. The loading flag and both callbacks are shared with reset and
 * destroy, which clear them. Hiding a shown ad triggers reset, so load has to run again before the
 * next show.
 */
package viet.dev.apps.hotgirloffline;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

public class AppLovinInterstitialAd extends InterstitialAdUnit {
   public MaxInterstitialAd interstitialAd;
   public MaxAd loadedAd;
   public String placement;

   /**
    * Lets the listener inside load record the served ad; isLoadedForPlacement reads it later.
    */
   public static void setLoadedAd(AppLovinInterstitialAd owner, MaxAd ad) {
      owner.loadedAd = ad;
   }

   @Override
   public String getName() {
      return "alfbonly";
   }

   @Override
   public void load(Activity activity, AdShowCallback callback) {
      try {
         this.loading = true;
         // The ad unit id and the placement both come from values SecretUtils caches for this
         // activity.
         this.interstitialAd = new MaxInterstitialAd(SecretUtils.getInstance().getCachedKeyL(activity), activity);
         this.loadCallback = callback;
         // isLoadedForPlacement compares the served ad's network placement against this string.
         this.placement = SecretUtils.getInstance().getCachedTokenH(activity);
         this.interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
               if (AppLovinInterstitialAd.this.showListener != null) {
                  AppLovinInterstitialAd.this.showListener.onAdClicked("alfbonly");
               }

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
               if (AppLovinInterstitialAd.this.showListener != null) {
                  AppLovinInterstitialAd.this.showListener.onAdFailedToShow();
               }

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
               if (AppLovinInterstitialAd.this.showListener != null) {
                  AppLovinInterstitialAd.this.showListener.onAdShown();
               }

            }

            @Override
            public void onAdHidden(MaxAd ad) {
               if (AppLovinInterstitialAd.this.showListener != null) {
                  AppLovinInterstitialAd.this.showListener.onAdDismissed();
               }

               // Hiding ends the ad's life: reset destroys the MAX instance and nulls it, so
               // isReady stays false until the next load.
               AppLovinInterstitialAd.this.reset();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError error) {
               if (AppLovinInterstitialAd.this.loadCallback != null) {
                  AppLovinInterstitialAd.this.loadCallback.onAdFailed(AppLovinInterstitialAd.this.getAdObject());
                  // Nulling the callback makes load notification one-shot; no later event reaches
                  // it.
                  AppLovinInterstitialAd.this.loadCallback = null;
               }

               AppLovinInterstitialAd.this.loading = false;
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
               AppLovinInterstitialAd.setLoadedAd(AppLovinInterstitialAd.this, ad);
               if (AppLovinInterstitialAd.this.loadCallback != null) {
                  // An ad served from another placement counts as a failed load
                  if (AppLovinInterstitialAd.this.isLoadedForPlacement()) {
                     AppLovinInterstitialAd.this.loadCallback.onAdReady(AppLovinInterstitialAd.this.getAdObject());
                  } else {
                     AppLovinInterstitialAd.this.loadCallback.onAdFailed(AppLovinInterstitialAd.this.getAdObject());
                  }

                  // Either outcome consumes the callback, so each load reports to its caller at
                  // most once.
                  AppLovinInterstitialAd.this.loadCallback = null;
               }

               AppLovinInterstitialAd.this.loading = false;
            }
         });
         this.interstitialAd.loadAd();
      } catch (Throwable e) {
         e.printStackTrace();
         // The failure goes to the argument rather than loadCallback, because the constructor on
         // the first line of the try can throw before loadCallback is assigned.
         callback.onAdFailed(this.getAdObject());
         this.loadCallback = null;
         this.loading = false;
      }

   }

   @Override
   public boolean isReady() {
      // Readiness comes from MAX itself and is false whenever reset or destroy has nulled the
      // instance.
      return this.interstitialAd != null && this.interstitialAd.isReady();
   }

   @Override
   public boolean isLoaded() {
      // isLoaded does not check the placement; only the load callback reflects that check.
      return this.isReady();
   }

   @Override
   public void destroy() {
      try {
         if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
         }

         this.showListener = null;
         this.loadCallback = null;
         this.loading = false;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void show(AdListener listener, Activity activity) {
      if (this.interstitialAd != null) {
         this.showListener = listener;
         // showListener is assigned before showAd so that display callbacks fired during the show
         // find it.
         this.interstitialAd.showAd(activity);
      } else {
         // With no instance, the listener hears of the failure at once and the remaining state is
         // cleared.
         listener.onAdFailedToShow();
         this.reset();
      }
   }

   // True when the loaded ad came from the expected network placement
   public boolean isLoadedForPlacement() {
      try {
         // Example: if the expected placement is "A" and the served ad reports "A", the result is
         // true. If the served ad reports null, equals throws, and the catch turns that into
         // false.
         return this.interstitialAd != null && this.loadedAd != null && this.loadedAd.getNetworkPlacement().equals(this.placement);
      } catch (Throwable e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Unlike destroy, reset clears the flags and callbacks before touching the instance, so they
    * are cleared even if the MAX destroy call throws.
    */
   public void reset() {
      this.loading = false;
      this.showListener = null;
      this.loadCallback = null;

      try {
         if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
