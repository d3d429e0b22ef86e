package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key on a search field, by kind: 0 the font search (FontSearchFragment: a
 * typed word is searched for as a picked suggestion is, onSuggestionClick), 2 the template search
 * tab (SearchTagFragment.performSearch, which also closes the dropdown and the keyboard), as
 * TagEditorActionListener is the search sheet's. Other actions and an empty field are left to the
 * field.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final Object fragment;
    public final View view;
    public final int kind;

    public SearchEditorActionListener(SearchTagFragment fragment, View view, int kind) {
        this.fragment = fragment;
        this.view = view;
        this.kind = kind;
    }

    public SearchEditorActionListener(FontSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.view = null;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH || textView.getText().toString().trim().isEmpty()) {
            return false;
        }
        String query = textView.getText().toString().trim();
        if (kind == 0) {
            ((FontSearchFragment) fragment).onSuggestionClick(query);
        } else if (AppUtils.isContextAlive(((SearchTagFragment) fragment).context)) {
            ((SearchTagFragment) fragment).performSearch(query);
        }
        return true;
    }
}
