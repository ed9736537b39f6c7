/*
 * Builder that starts from d0.M(). Each setter calls n(), then writes its value into b_3 through a
 * static d0 method and returns this so calls can chain.
 */
package viet.dev.apps.hotgirloffline;

import com.google.android.gms.internal.ads.d0;

public final class ProtoMessageBuilder extends com.google.android.gms.internal.ads.u2 implements MessageBuilderMarker {

    public ProtoMessageBuilder() {

        super(d0.M());

    }

    public final ProtoMessageBuilder setStringValue(String value) {

        n();

        d0.O((d0) this.b_3, value);

        return this;

    }

    public final ProtoMessageBuilder setBytesValue(com.google.android.gms.internal.ads.s0 bytes) {

        n();

        d0.P((d0) this.b_3, bytes);

        return this;

    }

}
