/*
 * Gives a view a rounded-rectangle outline that reaches past the view's bottom by the radius. The
 * rounded bottom corners therefore fall below the view, and only the top corners show rounded.
 * Mode 0 skips views that have no width or height yet; every other mode always sets the outline.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int mode;
    public final float radius;

    public RoundedOutlineProvider(float f, int mode) {
        this.mode = mode;
        this.radius = f;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.mode) {
            case 0:
                Preconditions2.checkNotNullParameter(view, "v");
                Preconditions2.checkNotNullParameter(outline, "outline");
                if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                    return;
                }
                // Example: a 200 by 100 view with radius 16 gets the rectangle 0, 0, 200, 116, so
                // the bottom corners lie 16 px below the view.
                outline.setRoundRect(0, 0, view.getWidth(), (int) (((float) view.getHeight()) + this.radius), this.radius);
                return;
            default:
                Preconditions2.checkNotNullParameter(view, "view");
                Preconditions2.checkNotNullParameter(outline, "outline");
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + ((int) this.radius), this.radius);
                return;
        }
    }
}
