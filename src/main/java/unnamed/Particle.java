/*
 * Immutable value describing one drawn particle: position, size, color, rotation, horizontal
 * scale, shape and alpha. equals compares the float fields with Float.compare, so NaN equals NaN
 * and 0.0f differs from -0.0f. hashCode folds the same fields in the same order, keeping it
 * consistent with equals, and toString lists every field.
 */
package unnamed;

public final class Particle {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final int color;
    public final float rotation;
    public final float scaleX;
    public final Shape shape;
    public final int alpha;

    public Particle(float x, float y, float width, float height, int color, float rotation, float scaleX, Shape shape, int alpha) {
        // shape goes through Preconditions.checkNotNull before any field is assigned; the other
        // fields take any value, with no range checks.
        Preconditions.checkNotNull(shape, "shape");
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.color = color;
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.shape = shape;
        this.alpha = alpha;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Particle)) {
            return false;
        }
        Particle particle = (Particle) obj;
        if (Float.compare(this.x, particle.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, particle.y) != 0) {
            return false;
        }
        if (Float.compare(this.width, particle.width) != 0) {
            return false;
        }
        if (Float.compare(this.height, particle.height) != 0) {
            return false;
        }
        if (this.color != particle.color) {
            return false;
        }
        if (Float.compare(this.rotation, particle.rotation) != 0) {
            return false;
        }
        if (Float.compare(this.scaleX, particle.scaleX) != 0) {
            return false;
        }
        if (!Preconditions.areEqual(this.shape, particle.shape)) {
            return false;
        }
        return this.alpha == particle.alpha;
    }

    @Override
    public final int hashCode() {
        // Starts from the hash of x times 31, then folds in y, width, height, color, rotation and
        // scaleX through the helpers, each with factor 31. The result is (shape hash + folded
        // value) * 31 + alpha hash, so a change in any field used by equals can change the hash.
        return Integer.hashCode(this.alpha) + (this.shape.hashCode() + AppUtils.combineHash(this.scaleX, AppUtils.combineHash(this.rotation, AppUtils3.hashScaled(this.color, AppUtils.combineHash(this.height, AppUtils.combineHash(this.width, AppUtils.combineHash(this.y, Float.hashCode(this.x) * 31, 31), 31), 31), 31), 31), 31)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Particle(x=");
        builder.append(this.x);
        builder.append(", y=");
        builder.append(this.y);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", rotation=");
        builder.append(this.rotation);
        builder.append(", scaleX=");
        builder.append(this.scaleX);
        builder.append(", shape=");
        builder.append(this.shape);
        builder.append(", alpha=");
        return AppUtils3.appendCharToString(builder, this.alpha, ')');
    }
}
