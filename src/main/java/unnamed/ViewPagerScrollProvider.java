/*
 * Reports the scroll offset of ViewPager views. getViewClass returns null when ViewPager cannot be
 * loaded.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerScrollProvider extends ViewGroupTraverser {
    public final Class targetClass;

    public ViewPagerScrollProvider() {
        Class<?> resolved;
        try {
            resolved = ViewPager.class;
            // Touching the class here makes a missing or unlinkable ViewPager surface as a
            // LinkageError, which leaves targetClass null.
            int attrs = ViewPager.class.getModifiers();
        } catch (Exception | LinkageError e) {
            resolved = null;
        }
        this.targetClass = resolved;
    }

    @Override
    public final Class getViewClass() {
        return this.targetClass;
    }

    @Override
    public final Point getScrollOffset(View view) {
        Preconditions.checkNotNull(view, "view");
        // The offset is the view's own scrollX and scrollY, for example (0, 0) when the view is
        // not scrolled.
        return new Point(view.getScrollX(), view.getScrollY());
    }
}
