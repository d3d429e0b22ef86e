package unnamed;

import android.view.ViewTreeObserver;
import android.widget.EditText;

/**
 * Kept by the editor in pageSettings and added to the text sticker's edit text: after each layout
 * pass (typing, the keyboard opening) the reminder and hyperlink buttons are brought up to date for
 * the current selection, as the editor does once when the toolbar is set up.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PlannerEditorFragment editor;
    public final EditText editText;
    public final TextStickerView sticker;

    public GlobalLayoutListener(PlannerEditorFragment editor, EditText editText, TextStickerView sticker) {
        this.editor = editor;
        this.editText = editText;
        this.sticker = sticker;
    }

    @Override
    public void onGlobalLayout() {
        editor.onSelectionChanged(editText, sticker);
        editor.updateHyperlinkButton(editText, sticker);
    }
}
