/*
 * Loads one AppLovin MAX native ad into the al_native_ad layout and exposes it through the
 * AdAdapter contract. load() creates the MaxNativeAdLoader and registers listeners whose callbacks
 * fill ad, adView and adLoaded, clear loading and notify the load callback. createView(),
 * isReady() and canShow() then read that state, and destroy() releases the ad through the loader.
 * Several checks compare the loaded ad's network placement with the placement string fetched in
 * load().
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

public class AppLovinNativeAdWrapper extends AdAdapter {

    public MaxNativeAdLoader adLoader;
    public MaxAd ad;
    public View adView;
    public String placement;

    public boolean adLoaded = false;

    @Override
    public String getName() {
        return "alfb";
    }

    /**
     * False when no ad is loaded, when the placements differ, or when getNetworkPlacement()
     * returns null, since the resulting NullPointerException is caught.
     */
    public final boolean hasMatchingPlacement() {
        try {
            return ad != null
                    && ad.getNetworkPlacement().equals(placement);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public View createView(Context context) {
        // When isNeverLoaded() reports true, the current placement match is passed to
        // markLoadedFor before the view is prepared. A failure there is only printed.
        if(isNeverLoaded()) {
            try {
                markLoadedFor(hasMatchingPlacement());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try{
            if(adView!=null) {

                if (!hasMatchingPlacement()) {
                    // Shrinks the AdChoices container to a 20 dp square for ads whose placement
                    // does not match. At density 2.75 this is (int) 55.0 = 55 px, and at 1.5 it is
                    // 30 px. If the container id is missing from the view, the
                    // NullPointerException also skips the detach step below.
                    int size = (int) (20 * context.getResources().getDisplayMetrics().density);
                    View container = adView.findViewById(R.id.ad_choices_container);
                    container.getLayoutParams().width = size;
                    container.getLayoutParams().height = size;
                }

                ViewParent parent = adView.getParent();
                // removeAllViews clears every child of the old parent, not only adView. This lets
                // the view be added to a new parent without the IllegalStateException Android
                // throws for a view that already has one.
                if (parent != null)
                    ((ViewGroup) parent).removeAllViews();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return adView;
    }

    @Override
    public void load(Context context, BannerLoadCallback loadCallback, BannerClickListener clickCallback) {
        try {
            // loading stays true while a load is in flight and is reset on either outcome, so
            // isAvailable reports true during loading.
            loading = true;
            loadListener = loadCallback;
            adListener = clickCallback;

            // The loader is built with the cached ad unit key. The placement read here is the
            // value hasMatchingPlacement later compares against.
            adLoader = new MaxNativeAdLoader(SecretUtils.getInstance().getCachedKeyM(context), context);
            placement = SecretUtils.getInstance().getCachedTokenI2(context);

            adLoader.setRevenueListener(ad -> {
                onRevenuePaid(ad);
            });
            adLoader.setNativeAdListener(new MaxNativeAdListener() {

                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad)
                {
                    try {
                        loading = false;

                        setAd(AppLovinNativeAdWrapper.this, ad);
                        setAdView(AppLovinNativeAdWrapper.this, nativeAdView);
                        // A loaded callback with no view counts as a failure: the listener gets
                        // onAdFailed, and adLoaded is not set.
                        if (getAdView(AppLovinNativeAdWrapper.this) == null) {
                            if (loadListener != null) {
                                loadListener.onAdFailed(self());
                                loadListener = null;
                            }
                            return;
                        }

                        setAdLoaded(AppLovinNativeAdWrapper.this, true);

                        if (loadListener != null) {
                            loadListener.onAdLoaded(self());
                            // loadListener is nulled after every notification, so a second
                            // callback from the SDK for the same load notifies nobody.
                            loadListener = null;
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error)
                {
                    if (loadListener != null) {
                        loadListener.onAdFailed(self());
                        loadListener = null;
                    }
                    loading = false;
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                    if (adListener != null) {
                        adListener.onAdClicked("alfb");
                    }
                    // After reporting "alfb" to the click listener, a click sets the inherited
                    // disabled flag.
                    disabled = true;
                }
            });
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.al_native_ad)
                    .setBodyTextViewId(R.id.native_ad_body)
                    .setAdvertiserTextViewId(R.id.native_ad_title)
                    .setIconImageViewId(R.id.native_ad_icon)
                    .setMediaContentViewGroupId(R.id.native_ad_media)
                    .setOptionsContentViewGroupId(R.id.ad_choices_container)
                    .setCallToActionButtonId(R.id.native_ad_call_to_action)
                    .build();
            MaxNativeAdView adView = new MaxNativeAdView(binder, context);
            adLoader.loadAd(adView);
        } catch (Throwable ex) {
            ex.printStackTrace();
            loading = false;
            // Any throwable during setup is reported straight to the loadCallback parameter, and
            // both listener fields are cleared, so no later SDK callback reaches them.
            loadCallback.onAdFailed(self());
            loadListener = null;
            adListener = null;
        }
    }

    private void onRevenuePaid(MaxAd ad) {
    }

    @Override
    public boolean isReady() {
        // Ready only with a live loader, a stored ad, adLoaded set, and needsRefreshFor returning
        // false for the current placement match.
        return adLoader != null
                && ad != null && adLoaded && !needsRefreshFor(hasMatchingPlacement());
    }

    @Override
    public boolean canShow() {
        try {
            // True while there is no view or the view is not attached to a window. Any exception
            // yields false.
            return !(adView != null && adView.isAttachedToWindow());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isLoading() {
        // Also requires a loader, so this reports false after destroy() even if loading was never
        // cleared.
        return loading && adLoader != null;
    }

    @Override
    public void destroy() {
        // Listeners are cleared first, so SDK callbacks that arrive after destroy notify nobody.
        // The loader destroys the ad only when both exist.
        loadListener = null;
        adListener = null;
        try {
            if (adLoader != null) {
                if(ad != null) {
                    adLoader.destroy(ad);
                    ad = null;
                }
                adLoader = null;
            }
            adView = null;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void setAd(AppLovinNativeAdWrapper appLovinAdapter, MaxAd ad) {
        appLovinAdapter.ad = ad;
    }

    public static void setAdView(AppLovinNativeAdWrapper appLovinAdapter, View adView) {
        appLovinAdapter.adView = adView;
    }

    public static View getAdView(AppLovinNativeAdWrapper appLovinAdapter) {
        return appLovinAdapter.adView;
    }

    public static void setAdLoaded(AppLovinNativeAdWrapper appLovinAdapter, boolean loaded) {
        appLovinAdapter.adLoaded = loaded;
    }
}
