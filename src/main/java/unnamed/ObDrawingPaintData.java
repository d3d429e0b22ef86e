/*
 * Stores brush settings as a Gson-serializable model and applies them to an Android Paint. The
 * annotated fields are written under their listed names. xfermode and colorFilter are transient,
 * so they do not survive serialization. A new instance starts from the refreshAllValues defaults,
 * and the copy constructor duplicates another instance. getPaint resets a caller's Paint and loads
 * these settings into it, filling in defaults for a missing style, join or cap. The nested
 * ObDrawingShadowLayer holds the radius, offset and color that getPaint passes to
 * Paint.setShadowLayer.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Xfermode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ObDrawingPaintData implements Serializable {
    @SerializedName("style")
    @Expose
    private Paint.Style style;
    @SerializedName("strokeJoin")
    @Expose
    private Paint.Join strokeJoin;
    @SerializedName("strokeCap")
    @Expose
    private Paint.Cap strokeCap;

    /**
     * Both Gson and Java serialization skip transient fields, so after a round trip they are null.
     * getPaint then clears the xfermode and leaves the paint with no color filter.
     */
    public transient Xfermode xfermode;
    public transient ColorFilter colorFilter;

    @SerializedName("obDrawingShadowLayer")
    @Expose
    private ObDrawingShadowLayer obDrawingShadowLayer;
    /**
     * getPaint sets this to the same object as obDrawingShadowLayer, not a copy. It is serialized
     * and printed, but neither the copy constructor nor setAllData sets it.
     */
    @SerializedName("tempObDrawingShadowLayer")
    @Expose
    private ObDrawingShadowLayer tempObDrawingShadowLayer;

    /**
     * An ARGB int. The default -16777216 equals 0xFF000000, the value of Color.BLACK.
     */
    @SerializedName("color")
    @Expose
    private int color;
    /**
     * Ranges from 0 to 255 as Paint.setAlpha expects. getPaint applies it after setColor, so it
     * replaces the alpha byte inside color.
     */
    @SerializedName("alpha")
    @Expose
    private int alpha;
    /**
     * Stroke width in the paint's units. The default is 15.
     */
    @SerializedName("strokeWidth")
    @Expose
    private float strokeWidth;
    @SerializedName("antiAlias")
    @Expose
    private boolean antiAlias;
    @SerializedName("dither")
    @Expose
    private boolean dither;

    /**
     * Starts from the refreshAllValues defaults rather than Java's zero values.
     */
    public ObDrawingPaintData() {
        refreshAllValues();
    }


    /**
     * A null source leaves every field at Java defaults: null enums and layer, zero numbers and
     * false flags. These are not the refreshAllValues defaults, although getPaint still falls back
     * for the null style, join and cap. The xfermode and color filter are shared references. The
     * shadow layer is copied into a new object, so later edits to either copy do not reach the
     * other.
     */
    public ObDrawingPaintData(ObDrawingPaintData source) {
        if (source != null) {
            this.style = source.style;
            this.strokeJoin = source.strokeJoin;
            this.strokeCap = source.strokeCap;
            this.xfermode = source.xfermode;
            this.colorFilter = source.colorFilter;

            if (source.obDrawingShadowLayer != null) {
                this.obDrawingShadowLayer = new ObDrawingShadowLayer();
                this.obDrawingShadowLayer.setAllData(source.obDrawingShadowLayer.getRadius(), source.obDrawingShadowLayer.getDx(), source.obDrawingShadowLayer.getDy(), source.obDrawingShadowLayer.getShadowColor());
            }

            this.color = source.color;
            this.alpha = source.alpha;
            this.strokeWidth = source.strokeWidth;
            this.antiAlias = source.antiAlias;
            this.dither = source.dither;
        }
    }

    public int getAlpha() {
        return alpha;
    }

    public int getColor() {
        return color;
    }

    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    public ObDrawingShadowLayer getObDrawingShadowLayer() {
        return obDrawingShadowLayer;
    }

    /**
     * reset wipes the paint first, so the result reflects only this data. A null style, join or
     * cap falls back to STROKE, ROUND and ROUND. Because setAlpha runs after setColor, color
     * 0xFF000000 with alpha 128 draws black at alpha 128. A null color filter or shadow layer is
     * not set, and reset has already cleared the old ones. The same Paint object is returned.
     */
    public Paint getPaint(final Paint paint) {
        paint.reset();
        paint.setDither(isDither());
        paint.setAntiAlias(isAntiAlias());
        if (getStyle() != null) {
            paint.setStyle(getStyle());
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        if (getStrokeJoin() != null) {
            paint.setStrokeJoin(getStrokeJoin());
        } else {
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        if (getStrokeCap() != null) {
            paint.setStrokeCap(getStrokeCap());
        } else {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        paint.setStrokeWidth(getStrokeWidth());
        paint.setXfermode(getXfermode());
        paint.setColor(getColor());
        paint.setAlpha(getAlpha());
        if (getColorFilter() != null) {
            paint.setColorFilter(getColorFilter());
        }
        // The current layer is also stored in tempObDrawingShadowLayer, so calling getPaint
        // changes this object's state.
        if (getObDrawingShadowLayer() != null) {
            this.tempObDrawingShadowLayer = getObDrawingShadowLayer();
            paint.setShadowLayer(this.tempObDrawingShadowLayer.getRadius(), this.tempObDrawingShadowLayer.getDx(), this.tempObDrawingShadowLayer.getDy(), this.tempObDrawingShadowLayer.getShadowColor());
        }
        return paint;
    }

    public Paint.Cap getStrokeCap() {
        return strokeCap;

    }
    public Paint.Join getStrokeJoin() {
        return strokeJoin;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public Paint.Style getStyle() {
        return style;
    }

    public Xfermode getXfermode() {
        return xfermode;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public boolean isDither() {
        return dither;
    }


    /**
     * Sets dither and anti-alias on, stroke style, round join and cap, width 15 and color
     * 0xFF000000. The alpha is Math.round(100 * 2.55f) = 255, which is full opacity. The xfermode,
     * filter and shadow are cleared. Unlike the copy constructor, it does not touch
     * tempObDrawingShadowLayer.
     */
    public void refreshAllValues() {
        setDither(true);
        setAntiAlias(true);
        setStyle(Paint.Style.STROKE);
        setStrokeJoin(Paint.Join.ROUND);
        setStrokeCap(Paint.Cap.ROUND);
        setXfermode(null);
        setStrokeWidth(15.0f);
        setColor(-16777216);
        setAlpha(Math.round(100 * 2.55f));
        setColorFilter(null);
        setObDrawingShadowLayer(null);
    }



    /**
     * Assigns the given references directly. The shadow layer object is kept itself rather than
     * copied, so later edits to it change what getPaint draws.
     */
    public void setAllData(final Paint.Style style, final Paint.Join strokeJoin, final Paint.Cap strokeCap, final Xfermode xfermode, final ColorFilter colorFilter, final ObDrawingShadowLayer obDrawingShadowLayer, final int color, final int alpha, final float strokeWidth, final float dashGap, final boolean antiAlias, final boolean dither) {
        this.style = style;
        this.strokeJoin = strokeJoin;
        this.strokeCap = strokeCap;
        this.xfermode = xfermode;
        this.colorFilter = colorFilter;
        this.obDrawingShadowLayer = obDrawingShadowLayer;
        this.color = color;
        this.alpha = alpha;
        this.strokeWidth = strokeWidth;
        this.antiAlias = antiAlias;
        this.dither = dither;
    }

    public void setAlpha(final int alpha) {
        this.alpha = alpha;
    }

    public void setAntiAlias(final boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    public void setColor(final int color) {
        this.color = color;
    }

    public void setColorFilter(final ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    public void setDither(final boolean dither) {
        this.dither = dither;
    }

    public void setObDrawingShadowLayer(final ObDrawingShadowLayer obDrawingShadowLayer) {
        this.obDrawingShadowLayer = obDrawingShadowLayer;
    }

    public void setStrokeCap(final Paint.Cap strokeCap) {
        this.strokeCap = strokeCap;
    }

    public void setStrokeJoin(final Paint.Join strokeJoin) {
        this.strokeJoin = strokeJoin;
    }

    public void setStrokeWidth(final float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStyle(final Paint.Style style) {
        this.style = style;
    }

    public void setXfermode(final Xfermode xfermode) {
        this.xfermode = xfermode;
    }

    @Override
    public String toString() {
        return "ObDrawingPaintData{style=" +
                style +
                ", strokeJoin=" +
                strokeJoin +
                ", strokeCap=" +
                strokeCap +
                ", xfermode=" +
                xfermode +
                ", colorFilter=" +
                colorFilter +
                ", obDrawingShadowLayer=" +
                obDrawingShadowLayer +
                ", tempObDrawingShadowLayer=" +
                tempObDrawingShadowLayer +
                ", color=" +
                color +
                ", alpha=" +
                alpha +
                ", strokeWidth=" +
                strokeWidth +
                ", antiAlias=" +
                antiAlias +
                ", dither=" +
                dither +
                '}';
    }

    /**
     * Shadow parameters that getPaint passes to Paint.setShadowLayer in the order radius, dx, dy,
     * color. Every field stays zero until it is set.
     */
    public static class ObDrawingShadowLayer implements Serializable {
        private float radius;
        private float dx;
        private float dy;
        private int shadowColor;


        public float getDx() {
            return dx;
        }

        public float getDy() {
            return dy;
        }

        public float getRadius() {
            return radius;
        }

        public int getShadowColor() {
            return shadowColor;
        }

        /**
         * Radius 0 makes Paint.setShadowLayer remove the shadow, so a refreshed layer draws no
         * shadow even though its color is 0xFF000000.
         */
        public void refreshAllValues() {
            setAllData(0.0f, 0.0f, 0.0f, -16777216);
        }

        public void setAllData(final float radius, final float dx, final float dy, final int shadowColor) {
            setRadius(radius);
            setDx(dx);
            setDy(dy);
            setShadowColor(shadowColor);
        }

        public void setDx(final float dx) {
            this.dx = dx;
        }

        public void setDy(final float dy) {
            this.dy = dy;
        }

        public void setRadius(final float radius) {
            this.radius = radius;
        }

        public void setShadowColor(final int shadowColor) {
            this.shadowColor = shadowColor;
        }

        @Override
        public String toString() {
            return "ObDrawingShadowLayer{radius=" +
                    radius +
                    ", dx=" +
                    dx +
                    ", dy=" +
                    dy +
                    ", shadowColor=" +
                    shadowColor +
                    '}';
        }
    }
}
