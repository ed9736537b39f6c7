// Stand-in for AppLovin MAX's MaxNativeAdView: the binder's layout, inflated, with plain text
// where the ad's texts would be. The service can't be had here.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    public final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    /**
     * Fills the bound texts of a served ad.
     */
    void render(String advertiser) {
        setText(binder.advertiserTextViewId, advertiser);
        setText(binder.bodyTextViewId, "Ad");
        setText(binder.callToActionButtonId, "Open");
    }

    private void setText(int id, String text) {
        View view = id == 0 ? null : findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
