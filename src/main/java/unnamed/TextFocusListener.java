package unnamed;

import android.view.View;

import com.ui.layering_view.new_way.PW_PlannerEditText;

/**
 * Ends in-place editing of a planner text field when it loses focus: the watcher added when
 * editing began is removed and the field is no longer editable, the state it had before editing
 * was opened on it.
 */
public final class TextFocusListener implements View.OnFocusChangeListener {
    public final PlannerStickerView stickerView;
    public final PW_PlannerEditText editText;
    public final TextWatcherAdapter watcher;

    public TextFocusListener(PlannerStickerView stickerView, PW_PlannerEditText editText, TextWatcherAdapter watcher) {
        this.stickerView = stickerView;
        this.editText = editText;
        this.watcher = watcher;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        editText.removeTextChangedListener(watcher);
        editText.editable = false;
        PlannerStickerView.fitTextHeight(editText);
    }
}
