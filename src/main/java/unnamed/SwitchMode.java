/*
 * Three modes, On, Off and Auto, with ordinals in that order.
 */
package unnamed;

public enum SwitchMode {
    On,
    Off,
    Auto
}
