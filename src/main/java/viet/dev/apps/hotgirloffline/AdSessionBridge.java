/*
 * Presents a native ad as a NativeAdBinder by splitting calls between two objects. User actions
 * (click, touch, impression) and destroy go to the NativeAdEngine delegate. Content reads such as
 * headline, body, images, attribution and video controller go to the NativeAdAssets provider. Only
 * the ad unit id is held here, and it is returned exactly as given at construction.
 */
package viet.dev.apps.hotgirloffline;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdq;

import java.util.List;

public final class AdSessionBridge extends NativeAdBinder {
    public final String adUnitId;
    public final NativeAdEngine delegate;
    public final NativeAdAssets infoProvider;

    public AdSessionBridge(String adUnitId, NativeAdEngine delegate, NativeAdAssets infoProvider) {
        this.adUnitId = adUnitId;
        this.delegate = delegate;
        this.infoProvider = infoProvider;
    }

    @Override
    public final void performClick(Bundle bundle) throws RemoteException {
        delegate.performClick(bundle);
    }

    @Override
    public final void reportTouchEvent(Bundle bundle) throws RemoteException {
        delegate.reportTouchEvent(bundle);
    }

    @Override
    public final boolean recordImpression(Bundle bundle) throws RemoteException {
        return delegate.recordImpression(bundle);
    }

    @Override
    public final Bundle getExtras() throws RemoteException {
        return infoProvider.getExtras();
    }

    @Override
    public final zzdq getVideoController() throws RemoteException {
        return infoProvider.getVideoController();
    }

    @Override
    public final AttributionInfo getAttributionInfo() throws RemoteException {
        return infoProvider.getAttributionInfo();
    }

    @Override
    public final NativeImage getImage() throws RemoteException {
        return infoProvider.getImage();
    }

    @Override
    public final RemoteObjectWrapper getWrappedContent() throws RemoteException {
        return infoProvider.getWrappedContent();
    }

    @Override
    public final RemoteObjectWrapper getWrappedDelegate() throws RemoteException {
        // Wraps the delegate engine itself, not the assets, so the receiver of this wrapper
        // reaches the object that handles clicks and impressions.
        return LocalObjectWrapper.wrap(delegate);
    }

    @Override
    public final String getHeadline() throws RemoteException {
        return infoProvider.getHeadline();
    }

    @Override
    public final String getBody() throws RemoteException {
        return infoProvider.getBody();
    }

    @Override
    public final String getCallToAction() throws RemoteException {
        return infoProvider.getCallToAction();
    }

    @Override
    public final String getAdvertiser() throws RemoteException {
        return infoProvider.getAdvertiser();
    }

    @Override
    public final String getAdUnitId() throws RemoteException {
        // Served from the stored field rather than from either collaborator, so it is still
        // returned after destroy().
        return adUnitId;
    }

    @Override
    public final List getImages() throws RemoteException {
        return infoProvider.getImages();
    }

    @Override
    public final void destroy() throws RemoteException {
        // Only the delegate is destroyed. The assets provider gets no call, and because the fields
        // are final, later getters still forward to it.
        delegate.destroy();
    }
}
