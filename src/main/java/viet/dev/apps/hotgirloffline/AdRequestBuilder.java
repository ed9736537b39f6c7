/*
 * A u2 builder seeded with the value of h3.M(). Its BuilderTag argument is not read.
 */
package viet.dev.apps.hotgirloffline;

public final class AdRequestBuilder extends com.google.android.gms.internal.ads.u2 implements ProtoBuilderMarker {
  public AdRequestBuilder(BuilderTag tag) {
    super(com.google.android.gms.internal.ads.h3.M());
  }
}
