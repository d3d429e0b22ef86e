/*
 * Supplies ScrollView as the view class for the ViewClassProvider contract.
 */
package unnamed;

import android.widget.ScrollView;

public final class ScrollViewClassProvider extends ViewClassProvider {
    @Override
    public final Class getViewClass() {
        return ScrollView.class;
    }
}
