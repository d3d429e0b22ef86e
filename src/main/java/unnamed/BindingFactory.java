/*
 * Stores the given animatable value as sceneFactory and, on create, builds a
 * RoundedCornersModifier from the drawable, the parent layer and this factory.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class BindingFactory implements ComponentFactory2 {
    public final ValueSource sceneFactory;

    public BindingFactory(String reference, a7 animatableValue) {
        this.sceneFactory = animatableValue;
    }

    @Override
    public final ListMerger create(LottieDrawable drawable,
                             com.airbnb.lottie.LottieComposition asserts, zf parentLayer) {
        return new RoundedCornersModifier(drawable, parentLayer, this);
    }

}
