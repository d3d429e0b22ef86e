/*
 * Lists three measures, width, height and radius, with no fields or behavior.
 */
package unnamed;

public enum Dimension {
    Width,
    Height,
    Radius;

    Dimension() {
    }
}
