package unnamed;

/**
 * A busy flag that holds off repeated actions until the posted DispatchRunnable3 (task 10) clears
 * it.
 */
public class ThrottleState {
    /** True while an action runs and further ones are ignored. */
    public boolean busy;
}
