/*
 * Holds a version-info object, a context and a weak activity reference, each copied once from an
 * AdComponentsBuilder through its static accessors, and builds helper objects from them. Each
 * newBridge or newHelper call returns a new instance; nothing is cached.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.internal.ads.zzcei;

import java.lang.ref.WeakReference;

public final class AdComponentsHolder {
    public final zzcei versionInfo;
    public final Context context;
    /**
     * A WeakReference, so this holder does not keep the activity from being garbage collected, and
     * callers must handle get() returning null.
     */
    public final WeakReference activityRef;

    public AdComponentsHolder(AdComponentsBuilder builder, HolderToken token) {
        this.versionInfo = AdComponentsBuilder.versionInfoOf(builder);
        this.context = AdComponentsBuilder.contextOf(builder);
        this.activityRef = AdComponentsBuilder.activityRefOf(builder);
    }

    public final Context getContext() {
        return context;
    }

    public final AdBridge newBridge() {
        return new AdBridge(new zzi(context, versionInfo));
    }

    public final AdContextHelper newHelper() {
        return new AdContextHelper(context);
    }

    public final zzcei getVersionInfo() {
        return versionInfo;
    }

    public final String getSdkVersion() {
        return com.google.android.gms.ads.internal.zzt.zzp().zzc(context, versionInfo.a);
    }

    public final WeakReference getActivityRef() {
        return activityRef;
    }
}
