/*
 * Reads a zzfrz from a Parcel by walking field headers up to the end position of the object. Field
 * 1 is read as an int, fields 2 and 3 as strings, and any other id is skipped. Fields that are
 * absent keep 0 or null, and ensureAtEnd is called after the loop.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzfrz;

public final class ParcelableStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int r = ParcelReader.readHeader(parcel);
            int l = ParcelReader.getFieldId(r);
            if (l == 1) {
                i = ParcelReader.readInt(parcel, r);
            } else if (l == 2) {
                str = ParcelReader.createString(parcel, r);
            } else if (l != 3) {
                ParcelReader.skipUnknownField(parcel, r);
            } else {
                str2 = ParcelReader.createString(parcel, r);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzfrz(i, str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzfrz[i];
    }
}
