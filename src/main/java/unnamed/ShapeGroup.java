/*
 * Shape group model holding a name, a shape list and a hidden flag; a() builds the h10 for it from
 * the owner, the parent and the composition.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements n10 {
    public final String name;
    public final List shapes;
    public final boolean hidden;

    public ShapeGroup(String str, List list, boolean z) {
        this.name = str;
        this.shapes = list;
        this.hidden = z;
    }

    @Override
    public final f10 a(LottieDrawable owner, com.airbnb.lottie.LottieComposition source, zf parent) {
        return new h10(owner, parent, this, source);
    }

    @Override
    public final String toString() {
        // The shapes are listed through Arrays.toString, so each shape's own toString appears in
        // the output.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }
}
