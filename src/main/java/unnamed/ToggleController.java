package unnamed;

/**
 * Something that can be switched on or off later; DispatchRunnable3's task 16 switches it on.
 */
public interface ToggleController {
    /** Switches the controlled state on or off. */
    void setActive(boolean active);
}
