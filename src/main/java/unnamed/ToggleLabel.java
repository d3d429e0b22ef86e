/*
 * Pairs a mutable on/off flag with a text label; the empty constructor leaves the flag false and
 * the label null.
 */
package unnamed;

public final class ToggleLabel {

    public boolean enabled;
    public String label;

    public ToggleLabel(boolean flag, String s) {
        enabled = flag;
        label = s;
    }

    public ToggleLabel() {
    }
}
