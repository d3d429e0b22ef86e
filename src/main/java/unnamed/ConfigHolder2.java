/*
 * Holds a settable stream-reader config and returns it as is.
 */
package unnamed;

public final class ConfigHolder2 extends ConfigBase {
    public AbstractStreamReader config;

    @Override
    public final AbstractStreamReader getConfig() {
        return this.config;
    }
}
