/*
 * Three-state setting: On, Off and Auto, declared in that order.
 */
package unnamed;

public enum ToggleState {
    On,
    Off,
    Auto,
}
