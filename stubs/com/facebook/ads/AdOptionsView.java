// Stand-in for Audience Network's AdOptionsView (the ad-choices mark): a plain "i" label. The
// service can't be had here.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout layout) {
        super(context);
        setText("i");
    }
}
