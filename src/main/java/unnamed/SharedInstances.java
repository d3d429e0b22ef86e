/*
 * Holds one DefaultOptions, created when the class loads and shared through a static field.
 */
package unnamed;

public abstract class SharedInstances {
    public static final DefaultOptions instance = new DefaultOptions();
}
