/*
 * Turns offset descriptions into points relative to a rectangle, and draws random scale factors. A
 * random offset resolves both of its endpoints recursively and then mixes them using fresh random
 * fractions, so offsets can nest. One Random instance serves both methods.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Random;

public final class RandomPointResolver {
    public float lastX;
    public float lastY;
    public final PointSource source;
    public final float scale;
    public final Random random = new Random();

    public RandomPointResolver(PointSource pointSource, float f) {
        this.source = pointSource;
        this.scale = f;
    }

    /**
     * The subtypes are checked in the order absolute, center, random; a center offset for a
     * 200×100 rect gives (100, 50), and any other subtype throws UnreachableException. Points are
     * relative to the rectangle's size, not to its left and top position.
     */
    public final AbsoluteOffset resolvePoint(ErrorReporter errorReporter, Rect rect) {
        if (errorReporter instanceof AbsoluteOffset) {
            AbsoluteOffset absoluteOffset = (AbsoluteOffset) errorReporter;
            return new AbsoluteOffset(absoluteOffset.x, absoluteOffset.y);
        }
        if (errorReporter instanceof CenterOffset) {
            return new AbsoluteOffset(rect.width() * 0.5f, rect.height() * 0.5f);
        }
        if (errorReporter instanceof RandomOffset) {
            RandomOffset randomOffset = (RandomOffset) errorReporter;
            AbsoluteOffset resolvePoint = resolvePoint(randomOffset.first, rect);
            AbsoluteOffset resolvePoint2 = resolvePoint(randomOffset.second, rect);
            // x and y each draw their own random fraction, so the two coordinates vary
            // independently.
            float x = BundleFactory.interpolate(resolvePoint2.x, resolvePoint.x, this.random.nextFloat(), resolvePoint.x);
            float y = BundleFactory.interpolate(resolvePoint2.y, resolvePoint.y, this.random.nextFloat(), resolvePoint.y);
            return new AbsoluteOffset(x, y);
        }
        throw new UnreachableException();
    }

    public final float nextScale(ScaleSpec scaleSpec) {
        // nextFloat returns a value in [0, 1), which is mapped to [-1, 1), halved and shifted by
        // 1, so scales fall in [0.5, 1.5); for example, 0.25 becomes -0.5, then -0.25, then 0.75.
        return ((this.random.nextFloat() * 2.0f) - 1.0f) * 0.5f + 1.0f;
    }
}
