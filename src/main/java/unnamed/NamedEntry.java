/*
 * Pairs a reader with a config. The name is only passed to wa5.K, with the label "Name", and is
 * not kept.
 */
package unnamed;

public final class NamedEntry {
    public final AbstractReader listener;
    public final ConfigType config;

    public NamedEntry(String name, AbstractReader reader, ConfigType config) {
        wa5.K(name, "Name");
        this.listener = reader;
        this.config = config;
    }
}
