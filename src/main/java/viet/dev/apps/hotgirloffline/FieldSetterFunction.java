/*
 * Sets the stored key and value on the input, which must be a FieldHolder, then returns that same
 * holder.
 */
package viet.dev.apps.hotgirloffline;

public final class FieldSetterFunction implements ValueFunction {
    public final String key;
    public final FieldValue value;

    public FieldSetterFunction(String key, FieldValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        FieldHolder holder = (FieldHolder) obj;
        holder.setField(this.key, this.value);
        return holder;
    }
}
