/*
 * Supplies CheckedTextView as the view class for the base provider.
 */
package unnamed;

import android.widget.CheckedTextView;

public class CheckedTextViewClassProvider extends BaseViewClassProvider {
    @Override
    public Class getViewClass() {
        return CheckedTextView.class;
    }
}
