/*
 * Holds one shared map-entry descriptor pairing string keys with message values, defaulting to
 * EntryValueMessage's default instance.
 */
package unnamed;

public abstract class MapEntryDefaults {

    public static final MapEntryMetadata DEFAULT_ENTRY;

    static {
        WireFieldType keyType = WireFieldType.STRING;
        WireFieldType valueType = WireFieldType.MESSAGE;
        EntryValueMessage defaultValue = EntryValueMessage.getDefaultInstance();
        DEFAULT_ENTRY = new MapEntryMetadata(keyType, valueType, defaultValue);
    }
}
