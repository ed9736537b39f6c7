/*
 * Provides a SignalProvider for a video media view that records no touches and returns no signals.
 * Its only effect is reportVideoView, which passes the fixed key "_videoMediaView" to the host's
 * signal target when there is one.
 */
package viet.dev.apps.hotgirloffline;

import android.view.MotionEvent;

import org.json.JSONObject;

public final class MediaViewSignals implements SignalProvider {
    public final AdSignalHost host;
    public final String viewKey = "_videoMediaView";

    /**
     * The string argument is not stored or used.
     */
    public MediaViewSignals(AdSignalHost host, String str) {
        this.host = host;
    }

    @Override
    public final void onTouchEvent(MotionEvent ev) {
    }

    @Override
    public final JSONObject getSignals() {
        return null;
    }

    @Override
    public final JSONObject getAsyncSignals() {
        return null;
    }

    @Override
    public final void reportVideoView() {
        // The target is looked up twice: once for the null check and once for the call.
        if (AdSignalHost.getSignalTarget(this.host) != null) {
            AdSignalHost.getSignalTarget(this.host).notifyViewKey(this.viewKey);
        }
    }
}
