package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The search sheet's keyboard search key, as EditorActionHandler kind 1 is for the search dialog:
 * a non-empty query is searched for ({@link SearchBottomSheetDialog#submitSearch}), the dropdown
 * closed and the keyboard hidden from the sheet's view. Any other action is left unhandled.
 */
public final class TagEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchBottomSheetDialog dialog;
    public final View view;
    public final int kind;

    public TagEditorActionListener(SearchBottomSheetDialog dialog, View view, int kind) {
        this.dialog = dialog;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH || textView.getText().toString().isEmpty()) {
            return false;
        }
        SearchBottomSheetDialog dialog = this.dialog;
        String query = textView.getText().toString().trim();
        if (!query.isEmpty() && AppUtils2.isContextAlive(dialog.context)) {
            dialog.submitSearch(query);
            if (dialog.searchInput != null) {
                dialog.searchInput.dismissDropDown();
            }
            if (view != null) {
                ((InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        return true;
    }
}
