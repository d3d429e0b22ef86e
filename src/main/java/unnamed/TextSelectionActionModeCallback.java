package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * The text sticker edit text's selection action mode: the system menu is kept as it is, and when
 * a selection starts or ends the editor's reminder and hyperlink buttons follow it.
 */
public final class TextSelectionActionModeCallback implements ActionMode.Callback {
    public final PlannerEditorFragment editor;
    public final EditText editText;
    public final TextStickerView sticker;

    public TextSelectionActionModeCallback(PlannerEditorFragment editor, EditText editText, TextStickerView sticker) {
        this.editor = editor;
        this.editText = editText;
        this.sticker = sticker;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        refreshButtons();
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        refreshButtons();
    }

    private void refreshButtons() {
        editor.onSelectionChanged(editText, sticker);
        editor.updateHyperlinkButton(editText, sticker);
    }
}
