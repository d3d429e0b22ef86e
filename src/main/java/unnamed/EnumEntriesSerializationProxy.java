package unnamed;

import java.io.Serializable;

// Serialization proxy for enum entries; the field name c is part of the serialized form.
public final class EnumEntriesSerializationProxy<T extends Enum<T>> implements Serializable {
    private static final long serialVersionUID = 0;
    private final Class<T> c;

    /**
     * Only the enum class, taken from the array's component type, is kept; the entries are not.
     */
    public EnumEntriesSerializationProxy(T[] entries) {
        Preconditions2.checkNotNullParameter(entries, "entries");
        Class componentType = entries.getClass().getComponentType();
        Preconditions2.checkNotNull(componentType);
        this.c = componentType;
    }

    /**
     * On deserialization, the entries are rebuilt from the class's constants at read time.
     */
    private final Object readResolve() {
        T[] values = this.c.getEnumConstants();
        Preconditions2.checkNotNullExpressionValue(values, "getEnumConstants(...)");
        return MediaUtils.createEnumEntries(values);
    }
}
