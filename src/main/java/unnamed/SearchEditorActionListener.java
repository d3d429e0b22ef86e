package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The template search tab's keyboard search key (as TagEditorActionListener is the search
 * sheet's): a non-empty query is searched for ({@link SearchTagFragment#performSearch}, which
 * also closes the dropdown and the keyboard). Any other action is left unhandled.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchTagFragment fragment;
    public final View view;
    public final int kind;

    public SearchEditorActionListener(SearchTagFragment fragment, View view, int kind) {
        this.fragment = fragment;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH || textView.getText().toString().isEmpty()) {
            return false;
        }
        String query = textView.getText().toString().trim();
        if (!query.isEmpty() && AppUtils.isContextAlive(fragment.context)) {
            fragment.performSearch(query);
        }
        return true;
    }
}
