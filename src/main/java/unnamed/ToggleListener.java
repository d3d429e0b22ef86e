/*
 * Callback that receives a single boolean giving the new on/off state.
 */
package unnamed;

public interface ToggleListener {
    void onToggled(boolean enabled);
}
