/*
 * A callback that receives a ConfigBuilder to set it up.
 */
package unnamed;

public interface Configurator {
    void configure(ConfigBuilder builder);
}
