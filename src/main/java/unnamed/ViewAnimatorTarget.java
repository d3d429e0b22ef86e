/*
 * Reports android.widget.ViewAnimator as the view class this provider handles.
 */
package unnamed;

import android.widget.ViewAnimator;

public class ViewAnimatorTarget extends ViewClassProvider {
    @Override
    public Class getViewClass() {
        return ViewAnimator.class;
    }
}
