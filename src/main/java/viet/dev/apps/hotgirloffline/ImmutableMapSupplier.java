/*
 * Supplies an unmodifiable map whose values are made fresh on each provide call by asking every
 * stored per-key provider for its value. It also exposes a shared empty-map factory and a builder
 * entry point.
 */
package viet.dev.apps.hotgirloffline;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class ImmutableMapSupplier extends ImmutableMapBase {
    public static final EmptyMapProvider emptyMapFactory = ConstantProviders.of(Collections.emptyMap());

    public ImmutableMapSupplier(Map map, AccessMarker marker) {
        super(map);
    }

    public static MapBuilder builderWithCapacity(int capacity) {
        return new MapBuilder(capacity, null);
    }

    @Override
    public final Map provide() {
        // Sized to the provider count; each provide call builds a new map, so every provider runs
        // again.
        Map map = MapAllocator.newMap(providers().size());
        for (Map.Entry entry : (Set<Map.Entry>) providers().entrySet()) {
            map.put(entry.getKey(), ((EmptyMapProvider) entry.getValue()).provide());
        }
        return Collections.unmodifiableMap(map);
    }
}
