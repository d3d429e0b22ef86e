/*
 * A MessageBuilder that only passes its BuilderConfig to the superclass.
 */
package unnamed;

public final class SettingsProvider extends MessageBuilder {
    public SettingsProvider(BuilderConfig config) {
        super(config);
    }
}
