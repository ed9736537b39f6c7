/*
 * Adapts a Facebook Audience Network NativeAd to the app's AdAdapter slot. load creates the
 * NativeAd with an id from SecretUtils, attaches a listener that reports success or failure to the
 * BannerLoadCallback and then drops it, and starts the request. createView builds and binds the ad
 * layout once. On every call it then detaches that layout from any earlier parent so the caller
 * can add it again. isReady, canShow and isLoading let the caller decide when to show or reload,
 * and destroy releases the SDK ad and both callbacks.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

public class FacebookNativeAdAdapter extends AdAdapter {

    /**
     * Replaced on every load and set to null by destroy; the listener compares against it to spot
     * stale callbacks.
     */
    public NativeAd nativeAd;
    /**
     * Built lazily by createView and kept until destroy, so repeated createView calls return the
     * same view.
     */
    public NativeAdLayout adLayout;

    @Override
    public String getName() {
        return "fb";
    }

    @Override
    public View createView(Context context) {
        // The binding work runs only while no layout exists. Any exception is printed and whatever
        // layout exists is returned, possibly null.
        if (adLayout == null) {
            try {
                // Detaches the ad from any view it was bound to before it is registered again with
                // the new layout below.
                nativeAd.unregisterView();
                NativeAdBinding binding = NativeAdBinding.inflate(LayoutInflater.from(context));
                adLayout = binding.getRoot();
                // Set the Text.
                binding.advertiserName.setText(nativeAd.getAdvertiserName());
                binding.adBody.setText(nativeAd.getAdBodyText());
                binding.callToAction.setText(nativeAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when there is no call to action.
                binding.callToAction.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);


                // Add adChoices icon
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout);
                binding.adChoicesContainer.addView(adOptionsView, 0);

                // Register the icon, media view and call-to-action button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(binding.iconView);
                clickableViews.add(binding.mediaView);
                clickableViews.add(binding.callToAction);
                // The icon, media view and button respond to taps; the rest of adLayout is passed
                // only as the container.
                nativeAd.registerViewForInteraction(adLayout, binding.mediaView, binding.iconView, clickableViews);
                markLoaded();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (adLayout != null) {
                ViewParent parent = adLayout.getParent();

                // An Android View with a parent cannot be added to another ViewGroup. Emptying the
                // old parent frees adLayout, but it also removes that parent's other children.
                if (parent != null) {
                    ((ViewGroup) parent).removeAllViews();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adLayout;
    }

    @Override
    public void load(Context context, BannerLoadCallback loadCallback, BannerClickListener clickCallback) {
        try {
            // Set before the NativeAd exists; isLoading also needs nativeAd to be non-null, so a
            // failure during construction never reads as loading.
            loading = true;
            nativeAd = new NativeAd(context, SecretUtils.getInstance().getCachedTokenI2(context));
            this.loadListener = loadCallback;
            this.adListener = clickCallback;
            final NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig()
                    .withAdListener(new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Each outcome sets loadListener to null after calling it, so one load
                            // reports to its callback at most once.
                            if (loadListener != null) {
                                loadListener.onAdFailed(self());
                                loadListener = null;
                            }
                            loading = false;
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            try {
                                loading = false;
                                // A callback for an ad that is no longer current (replaced by a
                                // newer load, or destroyed so nativeAd is null) is reported as a
                                // failure, not a success.
                                if (nativeAd == null || nativeAd != ad) {
                                    if (loadListener != null) {
                                        loadListener.onAdFailed(self());
                                        loadListener = null;
                                    }
                                    return;
                                }
                                if (loadListener != null) {
                                    loadListener.onAdLoaded(self());
                                    loadListener = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            if (adListener != null) {
                                adListener.onAdClicked("");
                            }
                            // After any click, adListener is told with an empty string and the
                            // adapter's disabled flag is set.
                            disabled = true;
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    }).build();
            nativeAd.loadAd(loadAdConfig);
        } catch (Throwable e) {
            e.printStackTrace();
            loading = false;
            loadCallback.onAdFailed(self());
            loadListener = null;
            adListener = null;
        }
    }

    @Override
    public boolean isReady() {
        // Ready only when the SDK reports the ad loaded and not invalidated, and the inherited
        // needsRefresh check is false.
        return nativeAd != null && nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated() && !needsRefresh();
    }

    @Override
    public boolean canShow() {
        try {
            // Showable when no layout has been built or the built one is off-screen; any exception
            // counts as not showable.
            return this.adLayout == null || !this.adLayout.isAttachedToWindow();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public boolean isLoading() {
        return loading && nativeAd != null;
    }

    @Override
    public void destroy() {
        // Callbacks are dropped first, so an SDK callback that arrives late reaches no caller.
        loadListener = null;
        adListener = null;
        try {
            if (nativeAd != null) {
                nativeAd.unregisterView();
                nativeAd.destroy();
                nativeAd = null;
            }
            // Cleared so the next createView builds a fresh layout for the next ad.
            adLayout = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
