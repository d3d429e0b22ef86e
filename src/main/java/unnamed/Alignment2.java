/*
 * Three alignment choices: left, right or centered.
 */
package unnamed;

public enum Alignment2 {
    LEFT_ALIGN,
    RIGHT_ALIGN,
    CENTER
}
