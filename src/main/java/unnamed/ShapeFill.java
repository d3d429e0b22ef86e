/*
 * Immutable description of a filled shape in a Lottie animation, holding its name, fill rule,
 * animatable color and opacity, and two flags. create turns it into a FillContent bound to a
 * drawable host and a content layer.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import android.graphics.Path;
import com.airbnb.lottie.animation.content.FillContent;

public final class ShapeFill implements ComponentFactory2 {
    public final boolean fillEnabled;
    public final String name;
    public final Path.FillType fillType;
    public final AnimatableValue color;
    public final AnimatableValue opacity;
    public final boolean antiAlias;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AnimatableValue color, AnimatableValue opacity, boolean antiAlias) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.antiAlias = antiAlias;
    }

    @Override // unnamed.ComponentFactory2
    public final ContentWrapper create(DrawableHost drawableHost, LayerModel layerModel, ContentLayer contentLayer) {
        // layerModel is not passed on; FillContent receives the host, the content layer and this
        // model.
        return new FillContent(drawableHost, contentLayer, this);
    }

    @Override
    public final String toString() {
        return BundleFactory.appendValue(new StringBuilder("ShapeFill{color=, fillEnabled="), this.fillEnabled, '}');
    }
}
