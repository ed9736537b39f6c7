/*
 * Maps each ValueEntry to the result of values.copy() with the entry put under tag. The put goes
 * to that result, not to the values field.
 */
package viet.dev.apps.hotgirloffline;

public final class KeyedValueProvider implements EntryMapper {

    public final KeyedValues values;

    public final String tag;

    public KeyedValueProvider(KeyedValues valuesProvider, String tag) {

        this.values = valuesProvider;

        this.tag = tag;

    }

    @Override
    public final KeyedValues map(ValueEntry being) {

        KeyedValues v = this.values.copy();

        v.put(this.tag, being);

        return v;

    }

}
