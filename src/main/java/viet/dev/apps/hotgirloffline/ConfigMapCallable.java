/*
 * Builds a ConfigSnapshot mapping keys to values. The comma-separated key list comes from the
 * CONFIG_KEYS flag, and each key is looked up through zzcn.zza. A null or empty list, or an SDK
 * level below the CONFIG_KEYS_MIN_SDK flag, yields an empty snapshot.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Build;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzcn;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ConfigMapCallable implements Callable {
    public static final ConfigMapCallable instance = new ConfigMapCallable();

    @Override
    public final Object call() {
        Map values = new HashMap();
        String keys = (String) zzba.zzc().a(AdsFlags.CONFIG_KEYS);
        if (keys != null) {
            if (!keys.isEmpty()) {
                if (Build.VERSION.SDK_INT >= ((Integer) zzba.zzc().a(AdsFlags.CONFIG_KEYS_MIN_SDK)).intValue()) {
                    // A limit of -1 keeps trailing empty entries; a repeated key keeps the value
                    // from its last lookup.
                    for (String key : keys.split(",", -1)) {
                        values.put(key, zzcn.zza(key));
                    }
                }
            }
        }
        return new ConfigSnapshot(values);
    }
}
