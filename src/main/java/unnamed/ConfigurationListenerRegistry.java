/*
 * Lets callers add and remove listeners for configuration changes.
 */
package unnamed;

import androidx.core.util.Consumer;

public interface ConfigurationListenerRegistry {
    public void addOnConfigurationChangedListener(Consumer listener);

    public void removeOnConfigurationChangedListener(Consumer listener);
}
