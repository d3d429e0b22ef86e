package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ui.layering_view.new_way.PW_PlannerEditText;

/**
 * Watches a planner text field while it is being edited in place (a heading opened by a second
 * tap, or the Edit item of the text action mode) and refits the field's height to its text after
 * each change, as the planner view does when the field gains or loses focus, and marks the
 * sticker changed (needRefresh) so the page records the edit.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final PlannerStickerView stickerView;
    public final PW_PlannerEditText editText;

    public TextWatcherAdapter(PlannerStickerView stickerView, PW_PlannerEditText editText) {
        this.stickerView = stickerView;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PlannerStickerView.fitTextHeight(editText);
        // the sticker is marked changed, as PlannerTextWatcher marks it for a field it watches,
        // so the page records the edit when the keyboard closes
        stickerView.needRefresh = true;
    }
}
