/*
 * Mutable pair of float coordinates held in public fields.
 */
package unnamed;

public final class Vector22 {

    public float x;

    public float y;
}
