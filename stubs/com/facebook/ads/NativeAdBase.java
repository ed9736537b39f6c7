// Stand-in for Audience Network's NativeAdBase; the service can't be had here. It loads whatever
// placement it is given and answers through the listener on the main thread, posted; a click on a
// registered view is the ad's click.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public abstract class NativeAdBase implements Ad {
    /**
     * Set by a test: this many of the next loads fail.
     */
    public static int failNextLoads = 0;

    public final String placementId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public NativeAdListener listener;
    public boolean loaded;
    public boolean destroyed;
    public List<View> registeredViews;

    public interface NativeLoadAdConfig {
    }

    public class NativeAdLoadConfigBuilder {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            NativeAdBase.this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig() {
            };
        }
    }

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId == null ? "" : placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        boolean fail = failNextLoads > 0;
        if (fail) {
            failNextLoads--;
        }
        handler.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (fail) {
                listener.onError(this, new AdError("No fill"));
                return;
            }
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * True only after destroy here; Audience Network also invalidates a loaded ad once it expires.
     */
    public boolean isAdInvalidated() {
        return destroyed;
    }

    /**
     * The placement id here; Audience Network gives the served ad's advertiser name.
     */
    public String getAdvertiserName() {
        return placementId;
    }

    public String getAdBodyText() {
        return "Ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public void unregisterView() {
        if (registeredViews != null) {
            for (View view : registeredViews) {
                view.setOnClickListener(null);
            }
            registeredViews = null;
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
