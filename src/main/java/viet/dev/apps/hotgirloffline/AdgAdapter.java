/*
 * Wraps an ADG banner view as an ad adapter. load builds the view, installs a listener and starts
 * it. The listener reports the first success or the final failure to the load callback, then drops
 * that callback, and it forwards every click. Failures other than the limit, connection and no-ad
 * codes get one automatic restart before they are reported. resume clears the retry flag and
 * restarts the view, and destroy stops the view and drops both listeners.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.view.View;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

import viet.dev.apps.hotgirloffline.secrets.SecretUtils;

public class AdgAdapter extends AdAdapter {
    public ADG adgView;
    /**
     * Set when the single restart after an unexpected failure is used; resume clears it, so each
     * resume allows one more retry.
     */
    public boolean retried = false;
    /**
     * Set on the first received ad and never cleared in this class, so isReady stays true for as
     * long as the view exists.
     */
    public boolean received = false;

    @Override
    public String getName() {
        return "adg";
    }

    @Override
    public View createView(Context context) {
        return adgView;
    }

    @Override
    public void load(Context context, BannerLoadCallback listener, BannerClickListener clickListener) {
        try {
            adgView = new ADG(context);
            adgView.setLocationId(SecretUtils.getInstance().getAdgLocationId(context));
            adgView.setAdFrameSize(ADG.AdFrameSize.SP);
            this.loadListener = listener;
            this.adListener = clickListener;

            adgView.setAdListener(new ADGListener() {
                @Override
                public void onReceiveAd() {
                    received = true;
                    // The callback is nulled after it is notified, so an ad received after a
                    // restart by resume or a retry does not report a second time.
                    if (loadListener != null) {
                        loadListener.onAdLoaded(self());
                        loadListener = null;
                    }
                }

                @Override
                public void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode) {
                    switch (errorCode) {
                        // These three codes fall through to the failure report at once, without
                        // using the retry.
                        case EXCEED_LIMIT:
                        case NEED_CONNECTION:
                        case NO_AD:
                            break;
                        default:
                            // Other errors get a single retry.
                            if (!retried && adgView != null) {
                                retried = true;
                                adgView.start();
                                return;
                            }
                    }
                    // Reached for the three listed codes and for any other code once the retry is
                    // used up or the view is gone.
                    if (loadListener != null) {
                        loadListener.onAdFailed(self());
                        loadListener = null;
                    }

                }


                @Override
                public void onClickAd() {
                    if (adListener != null) {
                        adListener.onAdClicked("adg");
                    }
                }
            });

            adgView.start();
        } catch (Throwable t) {
            t.printStackTrace();
            listener.onAdFailed(self());
            this.loadListener = null;
            this.adListener = null;
        }
    }

    @Override
    public boolean isReady() {
        return adgView != null && received;
    }

    @Override
    public boolean canShow() {
        // Needs only an existing view, unlike isReady, which also waits for a received ad.
        return adgView != null;
    }

    @Override
    public void pause() {
        if (adgView != null) {
            adgView.pause();
        }
    }

    @Override
    public void resume() {
        if (adgView != null) {
            retried = false;
            adgView.start();
        }
    }

    @Override
    public void destroy() {
        try {
            if (adgView != null) {
                adgView.stop();
                adgView = null;
            }
            loadListener = null;
            adListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
