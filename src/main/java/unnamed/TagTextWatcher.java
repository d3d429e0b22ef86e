package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The search sheet's input watcher, as MultiTextWatcher kind 7 is for the search dialog: typed
 * text shows the clear button; an emptied box hides it, shows the tag suggestions again and hides
 * the results.
 */
public final class TagTextWatcher implements TextWatcher {
    public final SearchBottomSheetDialog dialog;
    public final int kind;

    public TagTextWatcher(SearchBottomSheetDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SearchBottomSheetDialog dialog = this.dialog;
        if (s.length() > 0) {
            if (dialog.clearButton != null) {
                dialog.clearButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (dialog.clearButton != null) {
            dialog.clearButton.setVisibility(View.GONE);
        }
        if (dialog.popularTagLayout != null) {
            dialog.popularTagLayout.setVisibility(View.VISIBLE);
        }
        if (dialog.searchResultLayout != null) {
            dialog.searchResultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
