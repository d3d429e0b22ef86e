/*
 * Registers HorizontalScrollView as the handled view class and reports any given view's current
 * scroll position as a Point built from its scroll X and Y.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.HorizontalScrollView;

public class HorizontalScrollPositionProvider extends ViewGroupTraverser {
	@Override
	public Class getViewClass() {
		return HorizontalScrollView.class;
	}

	@Override
	public final Point getScrollOffset(View view) {
		NullChecks.checkParameterIsNotNull(view, "view");
		return new Point(view.getScrollX(), view.getScrollY());
	}
}
