package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shadow a skeleton carries when its view is raised (SkeletonBuilder gives backgrounds at or
 * above its elevation threshold ShadowStyle.DARK): the style's colour, blur and offset. Two
 * shadows of the same values are equal.
 */
public final class ElevationShadow {
    public final int color;
    public final float radius;
    public final float dx;
    public final float dy;

    public ElevationShadow(ShadowStyle style) {
        Preconditions2.checkNotNullParameter(style, "style");
        this.color = style.shadowColor;
        this.radius = style.radius;
        this.dx = style.dx;
        this.dy = style.dy;
    }

    /** The shadow as wireframe JSON: colour, blur radius and offset. */
    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject().put("color", color).put("radius", (double) radius).put("dx", (double) dx)
                .put("dy", (double) dy);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ElevationShadow)) {
            return false;
        }
        ElevationShadow shadow = (ElevationShadow) other;
        return color == shadow.color && radius == shadow.radius && dx == shadow.dx && dy == shadow.dy;
    }

    @Override
    public int hashCode() {
        return ((color * 31 + Float.hashCode(radius)) * 31 + Float.hashCode(dx)) * 31 + Float.hashCode(dy);
    }
}
