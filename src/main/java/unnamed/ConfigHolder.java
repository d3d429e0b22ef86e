/*
 * Stateless singleton whose getValue just forwards to ConfigBuilder.getValue().
 */
package unnamed;

public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();


    public final int getValue() {
        return ConfigBuilder.getValue();
    }
}
