// Stand-in for Ad Generation's ADG banner view; the service can't be had here. start() loads
// whatever location id it is given and answers through the listener on the main thread, posted;
// the banner is a plain "Ad" label and a click on it is the ad's click.
package com.socdm.d.adgeneration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ADG extends FrameLayout {
    public enum AdFrameSize {
        SP,
        RECT,
        TABLET,
        LARGE
    }

    /**
     * Set by a test: this many of the next loads fail (with NO_AD).
     */
    public static int failNextLoads = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public String locationId = "";
    public AdFrameSize adFrameSize = AdFrameSize.SP;
    public ADGListener listener;
    public boolean running;

    public ADG(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null && getChildCount() > 0) {
                listener.onClickAd();
            }
        });
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId == null ? "" : locationId;
    }

    public void setAdFrameSize(AdFrameSize adFrameSize) {
        this.adFrameSize = adFrameSize;
    }

    public void setAdListener(ADGListener listener) {
        this.listener = listener;
    }

    public void start() {
        running = true;
        boolean fail = failNextLoads > 0;
        if (fail) {
            failNextLoads--;
        }
        handler.post(() -> {
            if (!running || listener == null) {
                return;
            }
            if (fail) {
                listener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NO_AD);
                return;
            }
            if (getChildCount() == 0) {
                TextView label = new TextView(getContext());
                label.setText("Ad");
                label.setGravity(Gravity.CENTER);
                label.setClickable(false);
                addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            listener.onReceiveAd();
        });
    }

    public void pause() {
        running = false;
    }

    public void stop() {
        running = false;
        removeAllViews();
    }
}
