/*
 * Wraps a w instance created by w.I() and forwards each change to a static method of w. Each
 * change is preceded by ensureMutable, and both mutators return this so calls can be chained.
 */
package viet.dev.apps.hotgirloffline;

public final class MeasurementBuilder extends LiteMessageBuilder implements MessageView {

    public MeasurementBuilder() {
        super(com.google.android.gms.internal.measurement.w.I());
    }

    public final MeasurementBuilder addAll(Iterable iterable) {
        ensureMutable();
        com.google.android.gms.internal.measurement.w.L((com.google.android.gms.internal.measurement.w) this.instance, iterable);
        return this;
    }

    public final MeasurementBuilder setValue(int i) {
        ensureMutable();
        com.google.android.gms.internal.measurement.w.K((com.google.android.gms.internal.measurement.w) this.instance, i);
        return this;
    }

    /**
     * The marker argument is ignored, so this builds the same state as the no-argument
     * constructor.
     */
    public MeasurementBuilder(SyntheticMarker marker) {
        super(com.google.android.gms.internal.measurement.w.I());
    }
}
