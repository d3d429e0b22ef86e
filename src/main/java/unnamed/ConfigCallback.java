/*
 * Declares five option constants with codes 24 to 28 and a callback reporting whether an element
 * is enabled for a transition target.
 */
package unnamed;

public interface ConfigCallback {
    ConfigOption PRIMARY = new ConfigOption(24);
    ConfigOption SECONDARY = new ConfigOption(25);
    ConfigOption TERTIARY = new ConfigOption(26);
    ConfigOption QUATERNARY = new ConfigOption(27);
    ConfigOption QUINARY = new ConfigOption(28);

    /**
     * Gets the target, the element concerned and its enabled flag.
     */
    void onResult(TransitionTarget target, TransitionElement element, boolean enabled);
}
