/*
 * Creates a SettingsBuilder that starts from DataBundle.EMPTY.
 */
package unnamed;

public abstract class SettingsFactory {
    public static SettingsBuilder createDefault() {
        return new SettingsBuilder(DataBundle.EMPTY);
    }
}
