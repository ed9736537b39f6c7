/*
 * Reads and writes GetServiceRequest objects in a tagged-field parcel format, where each field
 * carries a numeric ID. createFromParcel starts all fourteen values at defaults, overwrites those
 * whose IDs appear before the object's end position, and passes them to the constructor.
 * writeGetServiceRequest writes the same IDs, so a change to one method must be matched in the
 * other.
 */
package viet.dev.apps.hotgirloffline;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object ends; the loop below stops once the read
        // position reaches it.
        int end = ParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: scopes and both feature arrays come
        // from GetServiceRequest's static arrays, and the bundle is a new empty one. References
        // stay null, numbers stay zero and flags stay false.
        Scope[] scopes = GetServiceRequest.p;
        Bundle bundle = new Bundle();
        Feature[] features = GetServiceRequest.q;
        // Both feature fields start from the same array, so when IDs 10 and 11 are both absent the
        // request receives that one array twice.
        Feature[] extraFeatures = features;
        String stringField4 = null;
        IBinder binder = null;
        Account account = null;
        String stringField15 = null;
        int intField1 = 0;
        int intField2 = 0;
        int intField3 = 0;
        boolean flag12 = false;
        int intField13 = 0;
        boolean flag14 = false;
        while (parcel.dataPosition() < end) {
            // Example: a parcel holding only IDs 1 and 6 sets intField1 and scopes and leaves
            // every other value at its default.
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    intField1 = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    intField2 = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intField3 = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    stringField4 = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    binder = ParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 10:
                    features = ParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 11:
                    extraFeatures = ParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 12:
                    flag12 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    intField13 = ParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    flag14 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    stringField15 = ParcelReader.createString(parcel, header);
                    break;
                // Unrecognized IDs, including 9, which has no case here, are skipped rather than
                // failing the read.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        ParcelReader.ensureAtEnd(parcel, end);
        return new GetServiceRequest(intField1, intField2, intField3, stringField4, binder, scopes, bundle, account, features, extraFeatures, flag12, intField13, flag14, stringField15);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new GetServiceRequest[i];
    }

    /**
     * Writes fields in ascending ID order between beginObjectHeader and finishObjectHeader, which
     * both use the same position. ID 15 is taken from request.i() rather than from a field.
     */
    public static void writeGetServiceRequest(GetServiceRequest request, Parcel parcel, int flags) {
        int pos = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, request.a_4);
        ParcelWriter.writeInt(parcel, 2, request.b_3);
        ParcelWriter.writeInt(parcel, 3, request.c);
        ParcelWriter.writeString(parcel, 4, request.d, false);
        ParcelWriter.writeIBinder(parcel, 5, request.f, false);
        ParcelWriter.writeTypedArray(parcel, 6, request.g, flags, false);
        ParcelWriter.writeBundle(parcel, 7, request.h, false);
        ParcelWriter.writeParcelable(parcel, 8, request.i, flags, false);
        ParcelWriter.writeTypedArray(parcel, 10, request.j, flags, false);
        ParcelWriter.writeTypedArray(parcel, 11, request.k, flags, false);
        ParcelWriter.writeBoolean(parcel, 12, request.l);
        ParcelWriter.writeInt(parcel, 13, request.m);
        ParcelWriter.writeBoolean(parcel, 14, request.n);
        ParcelWriter.writeString(parcel, 15, request.i(), false);
        ParcelWriter.finishObjectHeader(parcel, pos);
    }
}
