/*
 * Outline provider that gives a view a rounded rectangle with a fixed corner radius.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public final float radius;

    public RoundRectOutlineProvider(float radius) {
        super();
        this.radius = radius;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        Preconditions.checkParam(view, "view");
        Preconditions.checkParam(outline, "outline");
        int width = view.getWidth();
        int height = view.getHeight();
        float radius = this.radius;
        // The bottom is pushed down by the radius, truncated to int: height 100 and radius 12.5
        // give 112, so only the top corners lie inside the view.
        outline.setRoundRect(0, 0, width, height + ((int) radius), radius);
    }
}
