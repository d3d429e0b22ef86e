/*
 * A ViewRef that holds the given view and adds nothing to its superclass.
 */
package unnamed;

import android.view.View;

public final class ViewItemHolder extends ViewRef {

    public ViewItemHolder(View view) {
        super(view);
    }
}
