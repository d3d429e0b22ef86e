/*
 * Immutable key, label and enabled flag; enabled is boxed but never null here.
 */
package unnamed;

public final class Option {
    public final String key;
    public final String label;
    public final Boolean enabled;

    public Option(String key, String label, boolean enabled) {
        this.key = key;
        this.label = label;
        this.enabled = enabled;
    }
}
