package unnamed;

import android.text.Editable;

/**
 * The text watcher a planner sticker keeps (PlannerStickerView.textHelper) and puts on its focused
 * field while it has focus (EditorFocusListener): the one-slot holder keeps the text before each
 * change (TextHelper), and after a change the focused field is refitted to its text, as the
 * sticker does when a field gains or loses focus, and the sticker is marked changed
 * (needRefresh), so the page records it when the keyboard closes (PageFragment
 * onKeyboardVisibilityChanged) or when the field lets go of the focus (EditorFocusListener: the
 * editor's Close and Save let it go through PageFragment.restoreFocus).
 */
public final class PlannerTextWatcher extends TextHelper {

    public PlannerTextWatcher(PlannerStickerView stickerView, String[] holder) {
        super(stickerView, holder);
    }

    @Override
    public void afterTextChanged(Editable s) {
        PlannerStickerView stickerView = (PlannerStickerView) owner;
        stickerView.needRefresh = true;
        if (stickerView.previousText != null) {
            PlannerStickerView.fitTextHeight(stickerView.previousText);
        }
    }
}
