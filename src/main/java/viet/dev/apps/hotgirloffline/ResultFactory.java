/*
 * Each provide() call builds a new ResultValue from the owner's source, read through
 * ResultOwner.getSource, with null as the second argument.
 */
package viet.dev.apps.hotgirloffline;

public final class ResultFactory implements EmptyMapProvider {
    public final ResultOwner owner;

    public ResultFactory(ResultOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object provide() {
        return new ResultValue(ResultOwner.getSource(this.owner), null);
    }
}
