package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The font search's search field (FontSearchFragment, kind 0): the keyboard's search action with
 * a word typed searches for it as a picked suggestion does (onSuggestionClick: the catalogue
 * screen from page 1, the drop-down and the keyboard closed), as TagEditorActionListener does for
 * the template search sheet. Other actions and an empty field are left to the field.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final FontSearchFragment fragment;
    public final int kind;

    public SearchEditorActionListener(FontSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH || textView.getText().toString().trim().isEmpty()) {
            return false;
        }
        fragment.onSuggestionClick(textView.getText().toString().trim());
        return true;
    }
}
