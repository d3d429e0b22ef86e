package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * The text toolbar's hyperlink button (kind 1): opens the link editor for the selected text of
 * the sticker's edit text (PlannerEditorFragment.openHyperLinkEditor), which shows the options of
 * an existing link or creates a new one.
 */
public final class HyperlinkClickListener implements View.OnClickListener {
    public final PlannerEditorFragment editor;
    public final int kind;
    public final EditText editText;
    public final TextStickerView sticker;

    public HyperlinkClickListener(PlannerEditorFragment editor, int kind, EditText editText, TextStickerView sticker) {
        this.editor = editor;
        this.kind = kind;
        this.editText = editText;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        PlannerEditorFragment.openHyperLinkEditor(editor, editText, sticker);
    }
}
