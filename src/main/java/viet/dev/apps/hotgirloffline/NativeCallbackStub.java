/*
 * Receives binder transactions for a native-ad mediation callback and maps each code to one
 * abstract method. Code 1 carries a listener binder for onSuccess, code 2 a message string for
 * onFailure, and code 3 a typed error parcel for onFailureWithError.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public abstract class NativeCallbackStub extends BinderStub implements RtbNativeCallback {

  public NativeCallbackStub() {
    super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    switch (code) {

      case 1:
        NativeListener arg0 = NativeListenerFactory.asInterface(data.readStrongBinder());
        // Each case reads every argument and calls finishReading before calling the callback.
        ParcelUtils.finishReading(data);
        onSuccess(arg0);
        break;

      case 2:
        String arg1 = data.readString();
        ParcelUtils.finishReading(data);
        onFailure(arg1);
        break;

      case 3:
        com.google.android.gms.ads.internal.client.zze arg2 =
            (com.google.android.gms.ads.internal.client.zze)
                ParcelUtils.readTypedObject(data, zze.CREATOR);
        ParcelUtils.finishReading(data);
        onFailureWithError(arg2);
        break;

      // Unknown codes return false with nothing written to the reply.
      default:
        return false;
    }
    // Handled codes write the no-exception reply header and return true.
    reply.writeNoException();
    return true;
  }
}
