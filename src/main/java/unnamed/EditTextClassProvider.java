/*
 * Supplies EditText as the view class this provider matches.
 */
package unnamed;

import android.widget.EditText;

public class EditTextClassProvider extends ViewClassProvider {
    @Override
    public Class getViewClass() {
        return EditText.class;
    }
}
