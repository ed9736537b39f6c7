/*
 * Loads one native ad through the AppLovin MAX native loader, keeps the rendered view and the ad,
 * and hands the view to the host through the AdAdapter hooks. load builds a fresh loader with a
 * key and a placement from SecretUtils, binds layout ids to ad assets and starts the request. The
 * listener stores the ad and its view, checks the ad's network placement against the expected one,
 * and reports success or failure once. isReady, canShow and isLoading read the fields that load,
 * its callbacks and destroy update.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

public class AlfNativeAd extends AdAdapter {
    public MaxNativeAdLoader loader;
    public MaxAd ad;
    /**
     * Expected network placement, read in load; isAdValid accepts an ad only when its network
     * placement equals this.
     */
    public String placement;

    /**
     * Set true only after a load yields a view and passes isAdValid; reset to false at the start
     * of each load.
     */
    public boolean adReady = false;
    public View adView;

    @Override
    public String getName() {
        return "alfbonly";
    }

    @Override
    public View createView(Context context) {
        // The first call to createView runs markLoaded; a failure there is only logged, so the
        // view is still returned.
        if (isNeverLoaded()) {
            try {
                markLoaded();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // A returned view can still sit in a parent from an earlier display; removeAllViews on
            // that parent detaches it, along with every other child of that parent, so it can be
            // added elsewhere.
            if (adView != null && adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeAllViews();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Null before any load delivers a view, and again after destroy.
        return adView;
    }

    @Override
    public void load(Context context, BannerLoadCallback loadCallback, BannerClickListener clickCallback) {
        try {
            // True only while a load is in flight; both load callbacks and a setup failure set it
            // back to false, and isLoading depends on it.
            loading = true;
            // A new load replaces the previous loader and ad, so they are released and the ad is no
            // longer ready.
            if (loader != null && ad != null) {
                loader.destroy(ad);
            }
            adReady = false;
            loadListener = loadCallback;
            adListener = clickCallback;
            loader = new MaxNativeAdLoader(SecretUtils.getInstance().getCachedKeyM(context), context);
            placement = SecretUtils.getInstance().getCachedTokenI2(context);
            loader.setRevenueListener(this::onAdRevenue);
            loader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    try {
                        // Every path nulls loadListener after calling it, so the load callback fires
                        // at most once.
                        loading = false;
                        // The ad and view are stored before validation, so a rejected ad stays in
                        // the fields while adReady stays false, which keeps isReady false.
                        setAd(AlfNativeAd.this, ad);
                        setAdView(AlfNativeAd.this, nativeAdView);
                        if (getAdView(AlfNativeAd.this) == null) {
                            if (loadListener != null) {
                                loadListener.onAdFailed(self());
                                loadListener = null;
                            }
                            return;
                        }
                        if (!checkAdValid(AlfNativeAd.this)) {
                            if (loadListener != null) {
                                loadListener.onAdFailed(self());
                                loadListener = null;
                            }
                            return;
                        }
                        setAdReady(AlfNativeAd.this, true);
                        if (loadListener != null) {
                            loadListener.onAdLoaded(self());
                            loadListener = null;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    if (adListener != null) {
                        adListener.onAdClicked("alfbonly");
                    }
                    // After a click the adapter marks itself disabled through the inherited flag.
                    disabled = true;
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    // Native ad load failed
                    if (loadListener != null) {
                        loadListener.onAdFailed(self());
                        loadListener = null;
                    }
                    loading = false;
                }
            });
            // Maps the al_native_ad layout's views to ad assets; the advertiser name is shown in
            // the view with id native_ad_title.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( R.layout.al_native_ad )
                    .setBodyTextViewId( R.id.native_ad_body )
                    .setAdvertiserTextViewId( R.id.native_ad_title )
                    .setIconImageViewId( R.id.native_ad_icon )
                    .setMediaContentViewGroupId(R.id.native_ad_media)
                    .setOptionsContentViewGroupId(R.id.ad_choices_container)
                    .setCallToActionButtonId( R.id.native_ad_call_to_action )
                    .build();
            // The loader fills this freshly built template and passes it back to onNativeAdLoaded.
            loader.loadAd(new MaxNativeAdView(binder, context));
        } catch (Throwable e) {
            // Any setup error, including one from SecretUtils or the loader constructor, is
            // reported through the callback passed to load. Both listeners are then cleared, so no
            // later callback reaches them.
            e.printStackTrace();
            loading = false;
            loadCallback.onAdFailed(self());
            loadListener = null;
            this.adListener = null;
        }
    }

    private void onAdRevenue(MaxAd ad) {
    }

    /**
     * These static accessors let the anonymous listener write the enclosing instance's fields.
     */
    public static void setAdView(AlfNativeAd alfNativeAd, View nativeAdView) {
        alfNativeAd.adView = nativeAdView;
    }

    public static void setAd(AlfNativeAd alfNativeAd, MaxAd ad) {
        alfNativeAd.ad = ad;
    }

    public static View getAdView(AlfNativeAd alfNativeAd) {
        return alfNativeAd.adView;
    }

    public static boolean checkAdValid(AlfNativeAd alfNativeAd) {
        return alfNativeAd.isAdValid();
    }

    public static void setAdReady(AlfNativeAd alfNativeAd, boolean b) {
        alfNativeAd.adReady = b;
    }

    @Override
    public boolean isReady() {
        // needsRefresh from AdAdapter can veto readiness even while a valid ad is held.
        return loader != null && ad != null && adReady && !needsRefresh();
    }

    @Override
    public boolean canShow() {
        boolean canShow = true;
        try {
            // A view already attached to a window is on screen somewhere, so the same ad is not
            // offered twice; any error also counts as not showable.
            if (adView != null && adView.isAttachedToWindow()) {
                canShow = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            canShow = false;
        }
        return canShow;
    }

    @Override
    public boolean isLoading() {
        // destroy nulls loader without clearing loading, so requiring a loader makes a destroyed
        // adapter report that it is not loading.
        return loading && loader != null;
    }

    @Override
    public void destroy() {
        // Listeners are dropped first, so callbacks arriving after destroy find nothing to notify.
        loadListener = null;
        adListener = null;
        try {
            if (loader != null) {
                if (ad != null) {
                    loader.destroy(ad);
                    ad = null;
                }
                loader = null;
            }
            adView = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final boolean isAdValid() {
        try {
            // getNetworkPlacement is the receiver of equals, so a null from it throws and the
            // catch turns that into false; an ad whose network placement is "P" passes only when
            // placement is also "P".
            if (ad != null && ad.getNetworkPlacement().equals(placement)) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
