/*
 * Broadcast receiver that hands each received context and intent, together with its stored zzcm
 * handler, to the static zzcm.a call.
 */
package viet.dev.apps.hotgirloffline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.util.zzcm;

public final class ForwardingReceiver extends BroadcastReceiver {
    public final zzcm handler;

    public ForwardingReceiver(zzcm handler) {
        this.handler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        zzcm.a(handler, context, intent);
    }
}
