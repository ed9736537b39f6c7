/*
 * Parcelable.Creator that rebuilds zzagk objects through zzagk's Parcel constructor and creates
 * zzagk arrays of the requested length.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzagk;

public final class ParcelableFactory implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzagk(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzagk[size];
    }
}
