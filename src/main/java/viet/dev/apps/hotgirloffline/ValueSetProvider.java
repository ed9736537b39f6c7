/*
 * Builds a Set on each get(). It reads a SetConfig from the value handle and passes it, with the
 * default dispatcher, to ValueSetModule.provideSet, checking the dispatcher and the result with
 * NullChecks.
 */
package viet.dev.apps.hotgirloffline;

import java.util.Set;

public final class ValueSetProvider implements ValueSource {
    public final ValueSetModule owner;
    public final SourceHandle value;
    public final SourceHandle executor;

    public ValueSetProvider(ValueSetModule owner, SourceHandle value, SourceHandle executor) {
        this.owner = owner;
        this.value = value;
        this.executor = executor;
    }

    @Override
    public final Object get() {
        SetConfig config = (SetConfig) this.value.get();
        // The dispatcher is always Dispatchers.DEFAULT, not a value read from the executor handle.
        Dispatcher dispatcher = Dispatchers.DEFAULT;
        NullChecks.checkProvided(dispatcher);
        Set set = ValueSetModule.provideSet(config, dispatcher);
        NullChecks.checkProvided(set);
        return set;
    }
}
