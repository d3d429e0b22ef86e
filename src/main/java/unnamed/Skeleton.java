/*
 * Immutable value describing a placeholder shape: its content type, colors, bounds, optional clip
 * rect and shadow, and whether it animates. type and colors must be non-null. copy builds a
 * variant in which mask bits choose which fields come from the source. equals and hashCode cover
 * all six fields.
 */
package unnamed;

import android.graphics.Rect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Skeleton {
    public final ContentType type;
    public final boolean animated;
    public final ElevationShadow radius;
    public final ColorGrid colors;
    public final Rect clipRect;
    public final Rect rect;
    /** The colors under the name the skeleton builders read (the same ColorGrid as colors). */
    public final ColorGrid fill;
    /** The rect under the name the offset lambdas move (the same Rect as rect). */
    public final Rect bounds;
    /** The clip rect under the name OffsetRectFunction moves (the same Rect as clipRect, or null). */
    public final Rect clipBounds;

    public Skeleton(ContentType contentType, ColorGrid colors, Rect rect, Rect clipRect, ElevationShadow radius, boolean animated) {
        Preconditions2.checkNotNullParameter(contentType, "type");
        Preconditions2.checkNotNullParameter(colors, "colors");
        this.type = contentType;
        this.colors = colors;
        this.rect = rect;
        this.clipRect = clipRect;
        this.radius = radius;
        this.animated = animated;
        this.fill = colors;
        this.bounds = rect;
        this.clipBounds = clipRect;
    }

    // Bits set in mask take the value from the given skeleton instead of the argument
    public static Skeleton copy(Skeleton skeleton, ColorGrid arrayHolder, Rect rect, ElevationShadow elevationShadow, boolean animated, int mask) {
        // type and rect always come from the source skeleton; only colors, clipRect, shadow and
        // animated can be replaced.
        ContentType contentType = skeleton.type;
        if ((mask & 2) != 0) {
            arrayHolder = skeleton.colors;
        }
        ColorGrid newColors = arrayHolder;
        Rect newRect = skeleton.rect;
        // Bit 16 selects clipRect. For example, mask 80 (16 plus 64) keeps the source clip rect
        // and animated flag and takes the colors and shadow from the arguments.
        if ((mask & 16) != 0) {
            rect = skeleton.clipRect;
        }
        Rect clipRect = rect;
        if ((mask & 32) != 0) {
            elevationShadow = skeleton.radius;
        }
        if ((mask & 64) != 0) {
            animated = skeleton.animated;
        }
        // Checked here because a null colors argument gets through when bit 2 is clear.
        Preconditions2.checkNotNullParameter(contentType, "type");
        Preconditions2.checkNotNullParameter(newColors, "colors");
        return new Skeleton(contentType, newColors, newRect, clipRect, elevationShadow, animated);
    }

    /** copy under the name the skeleton builders call; the mask bits mean the same. */
    public static Skeleton copyWith(Skeleton skeleton, ColorGrid colors, Rect clipRect, ElevationShadow shadow, boolean animated, int mask) {
        return copy(skeleton, colors, clipRect, shadow, animated, mask);
    }

    /**
     * The skeleton as the recorder's wireframe JSON: its type code (0 general, 1 text), its colors
     * grid, rect, clip rect and shadow (left out when null) and whether it animates.
     */
    public final JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject().put("type", this.type.ordinal());
        JSONArray colorArray = new JSONArray();
        for (int color : this.colors.colors) {
            colorArray.put(color);
        }
        json.put("colors", new JSONObject().put("width", this.colors.width).put("height", this.colors.height).put("values", colorArray));
        json.put("rect", Preconditions2.rectToJson(this.rect));
        json.put("clipRect", this.clipRect != null ? Preconditions2.rectToJson(this.clipRect) : null);
        json.put("shadow", this.radius != null ? this.radius.toJSONObject() : null);
        return json.put("animated", this.animated);
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Skeleton) {
                Skeleton skeleton = (Skeleton) object;
                // rect is compared by calling equals on it directly, so it must be non-null.
                // clipRect and radius may be null on both sides.
                if (this.type == skeleton.type && Preconditions2.areEqual(this.colors, skeleton.colors) && this.rect.equals(skeleton.rect) && Preconditions2.areEqual(this.clipRect, skeleton.clipRect) && Preconditions2.areEqual(this.radius, skeleton.radius) && this.animated == skeleton.animated) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.type.hashCode() * 31;
        result = GsonProvider.hashStep(0, (this.colors.hashCode() + result) * 31, 31);
        result = (this.rect.hashCode() + result) * 31;
        Rect rect = this.clipRect;
        // A null clipRect or radius adds 0, which matches the null-tolerant checks in equals.
        result = (result + (rect == null ? 0 : rect.hashCode())) * 31;
        ElevationShadow elevationShadow = this.radius;
        result = (result + (elevationShadow != null ? elevationShadow.hashCode() : 0)) * 31;
        return result + (this.animated ? 1 : 0);
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.create("Skeleton(type: ").append(this.type).append(", colors: ").append(this.colors).append(", radius: ").append(this.radius).append(", rect: ").append(this.rect).append(')').toString();
    }
}
