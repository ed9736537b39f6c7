/*
 * Message handler that ignores the map and, for each message, casts the target to MessageTarget
 * and calls zzc on what zzt.zzj returns.
 */
package viet.dev.apps.hotgirloffline;

import com.google.android.gms.ads.internal.zzt;

import java.util.Map;

public final class InitListener implements MessageHandler {

    @Override
    public final void handle(Object obj, Map map) {
        MessageTarget target = (MessageTarget)obj;
        zzt.zzj().zzc();
    }
}
