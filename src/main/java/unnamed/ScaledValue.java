/*
 * Holds an immutable pair of an integer index and float scale.
 */
package unnamed;

public final class ScaledValue {

    public final int index;
    public final float scale;

    public ScaledValue(int index, float scale) {
        this.index = index;
        this.scale = scale;
    }
}
