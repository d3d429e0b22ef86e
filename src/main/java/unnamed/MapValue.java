/*
 * Wraps a map as a property value whose equality and hash come from the map's own equals and
 * hashCode.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapValue implements PropertyValue {
    public final Map values;

    public MapValue(Map values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object other) {
        // areEqual compares the maps with equals and also counts two null maps as equal.
        return this == other || ((other instanceof MapValue) && Intrinsics.areEqual(this.values, ((MapValue) other).values));
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "StringMapValue(value=" + this.values + ')';
    }
}
