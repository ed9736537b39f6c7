/*
 * A supplier that returns the object given at construction on every get(). Its equality, hash code
 * and string form depend only on that value.
 */
package viet.dev.apps.hotgirloffline;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Serializable, InstanceSupplier {
    public final Object value;

    public ConstantSupplier(Object obj) {
        value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ConstantSupplier) {
            ConstantSupplier other = (ConstantSupplier)obj;
            Object ownValue = value;
            Object otherValue = other.value;
            // Null-safe: two suppliers holding null are equal, and a null value never equals a
            // non-null one.
            return ownValue == otherValue || (ownValue != null && ownValue.equals(otherValue));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so a null value gives 31*1 + 0 = 31.
        return Arrays.hashCode(new Object[]{value});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.ofInstance(");
        sb.append(value);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final Object get() {
        return value;
    }
}
