/*
 * Adapts a UnifiedNativeAd to the UnifiedNativeAdMapper form used by mediation: the constructor
 * copies the text, image, rating, store and price assets from the wrapped ad's accessors and hands
 * two further values to zzd and zze. With both override flags set to true, this mapper takes over
 * impression recording and click handling instead of the SDK.
 */
package viet.dev.apps.hotgirloffline;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.ads.formats.zzj;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Map;

public final class NativeAdMapperWrapper extends UnifiedNativeAdMapper {
    public final UnifiedNativeAd unifiedAd;

    public NativeAdMapperWrapper(UnifiedNativeAd unifiedAd) {
        this.unifiedAd = unifiedAd;
        setHeadline(unifiedAd.zzh());
        setImages(unifiedAd.zzk());
        setBody(unifiedAd.zzf());
        setIcon(unifiedAd.zzb());
        setCallToAction(unifiedAd.zzg());
        setAdvertiser(unifiedAd.zze());
        setStarRating(unifiedAd.zzc());
        setStore(unifiedAd.zzj());
        setPrice(unifiedAd.zzi());
        zzd(unifiedAd.zzd());
        setOverrideImpressionRecording(true);
        setOverrideClickHandling(true);
        zze(unifiedAd.zza());
    }

    @Override
    public final void trackViews(View view, Map<String, View> clickableAssets, Map<String, View> nonClickableAssets) {
        if (view instanceof zzj) {
            throw null;
        }
        if (zze.zza.get(view) != null) {
            throw null;
        }
    }
}
