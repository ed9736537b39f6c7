// Stand-in for Google Mobile Ads' InitializationStatus (what the SDK reports after start); the
// service can't be had here.
package com.google.android.gms.ads.initialization;

/**
 * Lacks getAdapterStatusMap.
 */
public interface InitializationStatus {
}
