/*
 * Immutable holder for a single ViewSnapshot reference, set once at construction.
 */
package unnamed;

public final class ConfigHolder3
{
    public final ViewSnapshot config;
    
    public ConfigHolder3(final ViewSnapshot config) {
        this.config = config;
    }
}
