/*
 * Gathers ad signals by asking AdInfoStore for a Bundle, passing itself as the listener. It keeps
 * a replaceable set of test device ids, and on any ad event whose zza value is not 3 it hands that
 * set to adInfoStore.handleFailure.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zze;

import java.util.HashSet;

public final class SignalCollector implements AdEventListener {
    public final Context context;
    public final HashSet testDeviceIds = new HashSet();
    public final AdInfoStore adInfoStore;

    public SignalCollector(Context context, AdInfoStore adInfoStore) {
        this.context = context;
        this.adInfoStore = adInfoStore;
    }

    public final Bundle buildBundle() {
        return this.adInfoStore.collectSignals(this.context, this);
    }

    /**
     * Copies the caller's elements into the existing set rather than keeping the caller's set.
     */
    public final synchronized void setTestDeviceIds(HashSet testDeviceIds) {
        this.testDeviceIds.clear();
        this.testDeviceIds.addAll(testDeviceIds);
    }

    @Override
    public final synchronized void onAdEvent(zze zzeVar) {
        if (zzeVar.zza != 3) {
            this.adInfoStore.handleFailure(this.testDeviceIds);
        }
    }
}
