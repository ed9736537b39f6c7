/*
 * Holds a fixed set of optional components taken from a RegistryBuilder, plus two string-keyed
 * maps of named and typed components. DEFAULT is built from a newly made builder when the class
 * loads. The getters return the stored components, the find methods cast map lookups, and the list
 * methods report which type keys are present and which component codes are set.
 */
package viet.dev.apps.hotgirloffline;

import java.util.ArrayList;

public final class ComponentRegistry {
    public static final ComponentRegistry DEFAULT;

    public final KeyedArrayMap namedMap;
    public final PrimaryComponent primary;
    public final TertiaryComponent tertiary;
    public final KeyedArrayMap typedMap;
    public final SecondaryComponent secondary;
    public final QuaternaryComponent quaternary;
    public final QuinaryComponent quinary;

    static {
        RegistryBuilder builder = new RegistryBuilder();
        DEFAULT = new ComponentRegistry(builder);
    }

    public ComponentRegistry(RegistryBuilder builder, BuilderMarker marker) {
        this(builder);
    }

    public final QuaternaryComponent getQuaternary() {
        return this.quaternary;
    }

    public final PrimaryComponent getPrimary() {
        return this.primary;
    }

    public final SecondaryComponent getSecondary() {
        return this.secondary;
    }

    public final NamedComponent findNamed(String key) {
        return (NamedComponent) this.namedMap.get(key);
    }

    public final TypedComponent findTyped(String key) {
        return (TypedComponent) this.typedMap.get(key);
    }

    public final TertiaryComponent getTertiary() {
        return this.tertiary;
    }

    public final QuinaryComponent getQuinary() {
        return this.quinary;
    }

    /**
     * Type names come out in the map's index order, in a list presized to the map's size.
     */
    public final ArrayList listTypeNames() {
        ArrayList arr = new ArrayList(this.typedMap.size());
        KeyedArrayMap map = this.typedMap;

        for (int i = 0; i < map.size(); i++) {
            arr.add((String) map.keyAt(i));
        }
        return arr;
    }

    /**
     * Adds a code for each component that is set, in the fixed order 6, 1, 2, 3, 7. Code 3 stands
     * for a non-empty typed map, and neither the quaternary component nor the named map adds a
     * code. A registry with only primary and secondary set gives ["1", "2"].
     */
    public final ArrayList listEnabledIds() {
        ArrayList arr = new ArrayList();
        if (this.tertiary != null) {
            arr.add(Integer.toString(6));
        }
        if (this.primary != null) {
            arr.add(Integer.toString(1));
        }
        if (this.secondary != null) {
            arr.add(Integer.toString(2));
        }
        if (!this.typedMap.isEmpty()) {
            arr.add(Integer.toString(3));
        }
        if (this.quinary != null) {
            arr.add(Integer.toString(7));
        }
        return arr;
    }

    public ComponentRegistry(RegistryBuilder b) {
        this.primary = b.primary;
        this.secondary = b.secondary;
        this.tertiary = b.tertiary;
        // Both maps are wrapped in new KeyedArrayMap instances instead of keeping the builder's
        // own map objects.
        this.typedMap = new KeyedArrayMap(b.typedMap);
        this.namedMap = new KeyedArrayMap(b.namedMap);
        this.quaternary = b.quaternary;
        this.quinary = b.quinary;
    }
}
