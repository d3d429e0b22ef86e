/*
 * Supplies a SkeletonBuilder strategy for map views: every view it is asked about is traversed and
 * classified as a MAP element. The class it applies to is loaded by name, so this code runs even
 * without the maps library.
 */
package unnamed;

import android.view.View;

public final class MapViewTraversalStrategy extends SkeletonBuilder {
    public final Class mapViewClass;

    public MapViewTraversalStrategy() {
        Class cls = null;
        try {
            cls = Class.forName("com.google.android.gms.maps.MapView");
        } catch (Exception e) {
            // Maps library is optional; leave the class unset when it is missing
        }
        // When loading fails, mapViewClass stays null, and getViewClass() returns that null.
        this.mapViewClass = cls;
    }

    @Override
    public final TraversalMode classifyView(View view) {
        Preconditions2.checkNotNull(view, "view");
        return TraversalMode.TRAVERSE;
    }

    @Override
    public final Class getViewClass() {
        return this.mapViewClass;
    }

    @Override
    public final ElementType getViewType(View view) {
        Preconditions2.checkNotNull(view, "view");
        return ElementType.MAP;
    }
}
