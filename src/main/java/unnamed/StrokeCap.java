/*
 * Three cap styles for the end of a stroke: Butt, Round and Square.
 */
package unnamed;

public enum StrokeCap {
    Butt,
    Round,
    Square
}
