package unnamed;

import android.widget.CheckedTextView;

/**
 * Matcher for {@link CheckedTextView} only.
 */
public class CheckedTextViewMatcher extends ViewClassProvider {

    /**
     * Returns the class of the view to be matched.
     */
    @Override
    public Class getViewClass() {
        // Fixed type, so other checkable views need their own subclass.
        return CheckedTextView.class;
    }
}
