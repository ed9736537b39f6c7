// Stand-in for Audience Network's NativeAd (see NativeAdBase); the service can't be had here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Wires each clickable view's click to the listener and posts an impression at once, ignoring the
 * media and icon views.
 */
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView, List<View> clickableViews) {
        registeredViews = clickableViews;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
    }
}
