/*
 * Holds one float and returns it from getCornerSize for any bounds rectangle, so the result never depends on
 * the rectangle's size; equality and the hash both depend on that float alone.
 */
package unnamed;

import android.graphics.RectF;
import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
       return this.size;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof FixedCornerSize) {
                FixedCornerSize other = (FixedCornerSize)o;
                return this.size == other.size;
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[]{this.size};
        return Arrays.hashCode(values);
    }
}
