package unnamed;

import android.widget.TableLayout;

/**
 * Supplies TableLayout as the view class handled here.
 */
public final class TableLayoutSupport extends ViewClassProvider2 {
    @Override
    public final Class getViewClass() {
        return TableLayout.class;
    }
}
