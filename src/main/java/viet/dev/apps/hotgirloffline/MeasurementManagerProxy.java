/*
 * Client-side Binder proxy for the IMeasurementManager interface: sendMeasurementData writes both
 * arguments with ParcelUtils.writeInterface into a parcel from obtainParcel and sends it through
 * transact with code 2.
 */
package viet.dev.apps.hotgirloffline;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MeasurementManagerProxy extends BinderProxy implements MeasurementManager {
    public MeasurementManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.measurement.IMeasurementManager");
    }

    @Override
    public final void sendMeasurementData(ObjectWrapper appPackageName, MeasurementCallback measurementData) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeInterface(data, appPackageName);
        ParcelUtils.writeInterface(data, measurementData);
        transact(2, data);
    }
}
