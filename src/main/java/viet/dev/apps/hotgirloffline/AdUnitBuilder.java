/*
 * A fluent builder over a t3 value. Each setter first calls n(), then passes the inherited b_3
 * field, cast to t3, and the argument to the matching static t3 method. It returns this, so calls
 * can be chained. Both constructors seed the superclass with t3.O(), and the BuilderTag
 * constructor ignores its tag.
 */
package viet.dev.apps.hotgirloffline;

public final class AdUnitBuilder extends com.google.android.gms.internal.ads.u2 implements ProtoBuilderMarker {
  public AdUnitBuilder() {
    super(com.google.android.gms.internal.ads.t3.O());
  }

  /**
   * n() runs before every write, so none of these setters touches b_3 before that call has been
   * made.
   */
  public final AdUnitBuilder setLabel(String label) {
    n();
    com.google.android.gms.internal.ads.t3.T((com.google.android.gms.internal.ads.t3) b_3, label);
    return this;
  }

  public final AdUnitBuilder setLevel(int level) {
    n();
    com.google.android.gms.internal.ads.t3.Q((com.google.android.gms.internal.ads.t3) b_3, level);
    return this;
  }

  public final AdUnitBuilder setConfig(com.google.android.gms.internal.ads.l3 config) {
    n();
    com.google.android.gms.internal.ads.t3.S((com.google.android.gms.internal.ads.t3) b_3, config);
    return this;
  }

  public final AdUnitBuilder setKey(String key) {
    n();
    com.google.android.gms.internal.ads.t3.R((com.google.android.gms.internal.ads.t3) b_3, key);
    return this;
  }

  public final AdUnitBuilder setVersion(int version) {
    n();
    com.google.android.gms.internal.ads.t3.U((com.google.android.gms.internal.ads.t3) b_3, version);
    return this;
  }

  public AdUnitBuilder(BuilderTag tag) {
    super(com.google.android.gms.internal.ads.t3.O());
  }
}
