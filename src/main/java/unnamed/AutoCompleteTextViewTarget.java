/*
 * Supplies AutoCompleteTextView as the view class this EditText-based provider targets.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewTarget extends EditTextClassProvider {
    @Override
    public Class getViewClass() {
        return AutoCompleteTextView.class;
    }
}
