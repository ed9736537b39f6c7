/*
 * Wraps an inflated native_ad layout of the Audience Network SDK and looks up, once in its
 * constructor, the advertiser name, body, call-to-action button, AdChoices container, icon and
 * media view that an ad is drawn into.
 */
package viet.dev.apps.hotgirloffline;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

/**
 * View binding for the native_ad layout (an Audience Network native ad).
 */
public final class NativeAdBinding implements ViewBinding {
    public final NativeAdLayout root;
    public final TextView advertiserName;
    public final TextView adBody;
    public final Button callToAction;
    public final LinearLayout adChoicesContainer;
    public final ImageView iconView;
    public final MediaView mediaView;

    /**
     * Every field is found by id inside root at construction, so the layout must contain each id
     * or the matching field stays null.
     */
    public NativeAdBinding(NativeAdLayout root) {
        this.root = root;
        this.advertiserName = root.findViewById(R.id.advertiser_name);
        this.adBody = root.findViewById(R.id.ad_body);
        this.callToAction = root.findViewById(R.id.call_to_action);
        this.adChoicesContainer = root.findViewById(R.id.ad_choices_container);
        this.iconView = root.findViewById(R.id.icon_view);
        this.mediaView = root.findViewById(R.id.media_view);
    }

    @Override
    public NativeAdLayout getRoot() {
        return root;
    }

    public static NativeAdBinding inflate(LayoutInflater inflater) {
        // The inflated root must be a NativeAdLayout or the cast throws; no parent is given, so
        // the view is returned unattached.
        return new NativeAdBinding((NativeAdLayout) inflater.inflate(R.layout.native_ad, null, false));
    }
}
