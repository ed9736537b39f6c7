// Stand-in for AppLovin MAX's MaxNativeAdViewBinder (which layout and views a native ad fills);
// the service can't be had here.
package com.applovin.mediation.nativeAds;

/**
 * Builder collects a layout and view ids; the binder keeps only the layout, body, advertiser and
 * call-to-action ids and drops the icon, media and options ids, which AppLovin's binder keeps.
 */
public class MaxNativeAdViewBinder {
    public final int layoutResourceId;
    public final int bodyTextViewId;
    public final int advertiserTextViewId;
    public final int callToActionButtonId;

    public MaxNativeAdViewBinder(Builder builder) {
        this.layoutResourceId = builder.layoutResourceId;
        this.bodyTextViewId = builder.bodyTextViewId;
        this.advertiserTextViewId = builder.advertiserTextViewId;
        this.callToActionButtonId = builder.callToActionButtonId;
    }

    public static class Builder {
        public final int layoutResourceId;
        public int bodyTextViewId;
        public int advertiserTextViewId;
        public int iconImageViewId;
        public int mediaContentViewGroupId;
        public int optionsContentViewGroupId;
        public int callToActionButtonId;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setBodyTextViewId(int id) {
            this.bodyTextViewId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            this.advertiserTextViewId = id;
            return this;
        }

        public Builder setIconImageViewId(int id) {
            this.iconImageViewId = id;
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            this.mediaContentViewGroupId = id;
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            this.optionsContentViewGroupId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            this.callToActionButtonId = id;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
