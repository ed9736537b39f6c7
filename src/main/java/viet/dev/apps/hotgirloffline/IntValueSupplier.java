/*
 * Shared singleton whose supply returns LongValueSource.current() cast to int, which keeps only
 * the low 32 bits, boxed as an Integer.
 */
package viet.dev.apps.hotgirloffline;

import java.util.List;

public final class IntValueSupplier implements ValueSupplier2 
{
    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object supply() {
        List list = ListHolder.items;

        return (int) LongValueSource.current();
    }
}
