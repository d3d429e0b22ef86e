/*
 * Holds one shared list of every RegistryEnum constant, built once when the class loads.
 */
package unnamed;

public abstract class EnumValueRegistry {
    public static final ValueList allValues = EnumEntriesHelper.entriesOf(RegistryEnum.values());
}
