/*
 * Client-side binder proxy for the remote native ad mapper named by the descriptor string. Each
 * method takes a parcel from obtainParcel, writes any ObjectWrapper arguments and sends it under a
 * fixed transaction code. Getters read one value from the reply and recycle it, while the void
 * methods go through transactVoid and read no reply. Codes and argument order must match the
 * remote implementation, since values are read back by position.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdp;
import com.google.android.gms.ads.internal.client.zzdq;

import java.util.ArrayList;
import java.util.List;

public final class UnifiedNativeAdMapperProxy extends BinderProxy implements NativeListener {
  public UnifiedNativeAdMapperProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
  }

  @Override
  public final void handleClick(ObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    // The wrapper is the only argument, sent under code 22.
    ParcelUtils.writeInterface(data, wrapper);
    transactVoid(22, data);
  }

  @Override
  public final void recordImpression(ObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelUtils.writeInterface(data, wrapper);
    // Same shape as handleClick, but under code 20.
    transactVoid(20, data);
  }

  @Override
  public final void trackNativeView(ObjectWrapper wrapper, ObjectWrapper wrapper2, ObjectWrapper wrapper3) throws RemoteException {
    Parcel data = obtainParcel();
    // Written in parameter order; the remote side reads the three wrappers back in that order, so
    // reordering these lines would mix them up.
    ParcelUtils.writeInterface(data, wrapper);
    ParcelUtils.writeInterface(data, wrapper2);
    ParcelUtils.writeInterface(data, wrapper3);
    transactVoid(21, data);
  }

  @Override
  public final boolean hasOverriddenClick() throws RemoteException {
    // No arguments are sent; the boolean is read before the reply is recycled, because a recycled
    // parcel must not be read.
    Parcel reply = transact(18, obtainParcel());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final boolean hasOverriddenImpression() throws RemoteException {
    // Same shape as hasOverriddenClick, but under code 17.
    Parcel reply = transact(17, obtainParcel());
    boolean result = ParcelUtils.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final double getStarRating() throws RemoteException {
    Parcel reply = transact(8, obtainParcel());
    // A double is read here, unlike the float media getters below.
    double readDouble = reply.readDouble();
    reply.recycle();
    return readDouble;
  }

  @Override
  public final float getMediaAspectRatio() throws RemoteException {
    // The three media values use neighbouring codes: 23 for aspect ratio, 24 for duration and 25
    // for scale.
    Parcel reply = transact(23, obtainParcel());
    float readFloat = reply.readFloat();
    reply.recycle();
    return readFloat;
  }

  @Override
  public final float getMediaScale() throws RemoteException {
    Parcel reply = transact(25, obtainParcel());
    float readFloat = reply.readFloat();
    reply.recycle();
    return readFloat;
  }

  @Override
  public final float getMediaDuration() throws RemoteException {
    Parcel reply = transact(24, obtainParcel());
    float readFloat = reply.readFloat();
    reply.recycle();
    return readFloat;
  }

  @Override
  public final Bundle getExtras() throws RemoteException {
    Parcel reply = transact(16, obtainParcel());
    // The bundle is rebuilt from the reply through Bundle.CREATOR by ParcelUtils.
    Bundle bundle = (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
    reply.recycle();
    return bundle;
  }

  @Override
  public final zzdq getVideoController() throws RemoteException {
    Parcel reply = transact(11, obtainParcel());
    // The strong binder from the reply is turned into a zzdq by zzdp.zzb before the reply is
    // recycled.
    zzdq controller = zzdp.zzb(reply.readStrongBinder());
    reply.recycle();
    return controller;
  }

  @Override
  public final NativeIcon getIcon() throws RemoteException {
    Parcel reply = transact(12, obtainParcel());
    // The icon interface is built from the reply's binder through NativeIconStub.
    NativeIcon icon = NativeIconStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return icon;
  }

  @Override
  public final NativeHeadline getHeadline() throws RemoteException {
    Parcel reply = transact(5, obtainParcel());
    // The headline interface is built the same way as the icon, under code 5.
    NativeHeadline headline = NativeHeadlineStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return headline;
  }

  @Override
  public final ObjectWrapper getPrimaryView() throws RemoteException {
    Parcel reply = transact(13, obtainParcel());
    // Codes 13, 14 and 15 return the primary, secondary and tertiary views, each wrapped from a
    // binder in the reply.
    ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return wrapper;
  }

  @Override
  public final ObjectWrapper getSecondaryView() throws RemoteException {
    Parcel reply = transact(14, obtainParcel());
    ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return wrapper;
  }

  @Override
  public final ObjectWrapper getTertiaryView() throws RemoteException {
    Parcel reply = transact(15, obtainParcel());
    ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return wrapper;
  }

  @Override
  public final String getBody() throws RemoteException {
    Parcel reply = transact(7, obtainParcel());
    // Parcel.readString gives null when the remote side wrote a null string, so the text getters
    // may return null.
    String readString = reply.readString();
    reply.recycle();
    return readString;
  }

  @Override
  public final String getAdvertiser() throws RemoteException {
    Parcel reply = transact(4, obtainParcel());
    String readString = reply.readString();
    reply.recycle();
    return readString;
  }

  @Override
  public final String getCallToAction() throws RemoteException {
    Parcel reply = transact(6, obtainParcel());
    String readString = reply.readString();
    reply.recycle();
    return readString;
  }

  @Override
  public final String getPrice() throws RemoteException {
    // Price uses code 2, the lowest code in this class.
    Parcel reply = transact(2, obtainParcel());
    String readString = reply.readString();
    reply.recycle();
    return readString;
  }

  @Override
  public final String getStore() throws RemoteException {
    // Store uses code 10, next to the mediation adapter class name at code 9.
    Parcel reply = transact(10, obtainParcel());
    String readString = reply.readString();
    reply.recycle();
    return readString;
  }

  @Override
  public final String getMediationAdapterClassName() throws RemoteException {
    Parcel reply = transact(9, obtainParcel());
    String readString = reply.readString();
    reply.recycle();
    return readString;
  }

  @Override
  public final List getImages() throws RemoteException {
    Parcel reply = transact(3, obtainParcel());
    // The image list is read from the reply through ParcelUtils before recycling.
    ArrayList images = ParcelUtils.readList(reply);
    reply.recycle();
    return images;
  }

  @Override
  public final void recordInteraction() throws RemoteException {
    // Sends an empty call under code 19 and reads no reply.
    transactVoid(19, obtainParcel());
  }
}
