/*
 * Two constants that mark whether a boundary is a start or an end.
 */
package unnamed;

public enum BoundaryType {
    START,
    END
}
