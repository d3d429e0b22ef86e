/*
 * Holds a grid of ARGB color ints in one row-major array, where the color at row h and column w
 * sits at index h * width + w. The constructor rejects any array whose length is not width times
 * height. The grid keeps the caller's array itself rather than a copy, so later writes to that
 * array show through. Equality, hashing and the string form all depend on width, height and every
 * array element, and iteration is handed to MultiSourceIterator.
 */
package unnamed;

import android.graphics.Color;

import java.util.Arrays;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A grid of colors stored row by row.
 */

public final class ColorGrid implements KMappedMarker, Iterable<Integer> {
    /**
     * A shared 1x1 grid whose single cell is fully transparent.
     */
    public static final ColorGrid EMPTY = new ColorGrid(Color.TRANSPARENT);

    public final int width;
    public final int height;
    public final int[] colors;


    public ColorGrid(int color) {
        this(1, 1, color);
    }

    public ColorGrid(int width, int height, int... colors) {
        super();
        Preconditions.checkNotNull(colors, "colors");
        // Example: width 2 and height 3 need exactly 6 colors, so an array of 5 or 7 throws.
        if (colors.length != width * height) throw new IllegalArgumentException("Wrong colors size");
        this.width = width;
        this.height = height;
        this.colors = colors;
    }

    /**
     * Stops at the first color the predicate accepts, and an empty grid returns false. The
     * predicate must return a Boolean, because its result is cast.
     */
    public final boolean anyMatch(Function1 predicate) {
        Preconditions.checkNotNull(predicate, "predicate");
        for (int value : colors) {
            if ((Boolean) predicate.invoke(value)) return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ColorGrid)) return false;
        ColorGrid thatColors = (ColorGrid) o;
        // Width and height are compared as well, so a 2x3 grid and a 3x2 grid over the same colors
        // are unequal.
        return this.width == thatColors.width &&
                this.height == thatColors.height &&
                Arrays.equals(this.colors, thatColors.colors);
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = Arrays.hashCode(this.colors);
        result = (prime*result) + this.width;
        result = (prime*result) + this.height;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder rows = new StringBuilder();
        int height = this.height;
        int width = this.width;
        rows.append('[');
        for (int h = 0; h < height; h++) {
            rows.append('[');
            for (int w = 0; w < width; w++) {
                // Each int is printed as eight uppercase hex digits, so opaque black prints as
                // #FF000000.
                rows.append(String.format("#%08X", colors[h*width + w]));
                if (w != width - 1) {
                    rows.append(", ");
                }
            }
            rows.append(']');
            if (h != height - 1) {
                rows.append(", ");
            }
        }
        rows.append(']');
        return "Colors(width: " + width + ", height: " + height + ", colors: " + rows + ')';
    }

    /**
     * Tests every color against the fixed OpaqueColorFilter predicate and stops at the first
     * failure. An empty grid returns true.
     */
    public final boolean allMatch() {
        Function1 predicate = OpaqueColorFilter.INSTANCE;
        Preconditions.checkNotNull(predicate, "predicate");
        for (int value : colors) {
            if (!(Boolean) predicate.invoke(value)) return false;
        }
        return true;
    }

    @Override
    public final Iterator<Integer> iterator() {
        return new MultiSourceIterator(this, 2);
    }
}
