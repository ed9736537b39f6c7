/*
 * Creates an AdRequestSender for the given context, submits the params to it, and returns the
 * Future that submit gives back.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbb;

import java.util.concurrent.Future;

public final class AdRequestStarter {

    public static final Future startAdRequest(Context context, zzbbb params) {
        return new AdRequestSender(context).submit(params);
    }
}
