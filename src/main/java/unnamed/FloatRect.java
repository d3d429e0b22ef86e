/*
 * Mutable float rectangle stored as origin plus size; right and bottom are derived on demand, and
 * toRectF converts to the platform's edge-based RectF.
 */
package unnamed;

import android.graphics.RectF;

public final class FloatRect {
    public float x;
    public float y;
    public float width;
    public float height;

    public FloatRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Copies the four values, so later edits to either rectangle stay separate.
     */
    public FloatRect(FloatRect rect) {
        this.x = rect.x;
        this.y = rect.y;
        this.width = rect.width;
        this.height = rect.height;
    }

    /**
     * Right edge as x + width; e.g. x 10 and width 5 give 15.
     */
    public final float getRight() {
        return this.x + this.width;
    }

    public final float getBottom() {
        return this.y + this.height;
    }

    public final RectF toRectF() {
        return new RectF(this.x, this.y, getRight(), getBottom());
    }

    @Override
    public final String toString() {
        return "[" + this.x + " " + this.y + " " + this.width + " " + this.height + "]";
    }
}
