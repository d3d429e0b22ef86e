package unnamed;

import java.util.List;

/**
 * The rounded-corners modifier of a shape layer: it rounds the corners of the shapes it applies to
 * by the animated radius (cornerRadius), and keeps the last rounded shape it built (shapeData) for
 * reuse.
 */
public final class RoundedCornersModifier implements ListMerger {
    /** The animated corner radius. */
    public final BaseKeyframeAnimation cornerRadius;
    /** The rounded shape built last, reused while the curve count stays the same. */
    public ShapeData shapeData;

    public RoundedCornersModifier(com.airbnb.lottie.LottieDrawable drawable, zf parentLayer, BindingFactory factory) {
        this.cornerRadius = (BaseKeyframeAnimation) factory.sceneFactory.resolve();
    }

    /** index wrapped into 0..size-1, so -1 is the last item and size the first. */
    public static int wrapIndex(int index, int size) {
        return Math.floorMod(index, size);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void merge(List first, List second) {
    }
}
