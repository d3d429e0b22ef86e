package unnamed;

import android.view.View;

/**
 * The text sticker toolbar's style buttons (PlannerEditorFragment's text toolbar setup). Kind 0,
 * the bullet button, opens or closes the bullet bar after closing the alignment, font size and
 * font colour bars, as the planner field toolbar's bullet button does (EditorClickListener). Kind
 * 1 is the typeface button: nothing in the running code tells which font picker it opens, so
 * that kind does nothing.
 */
public final class TextStyleClickListener implements View.OnClickListener {
    public final PlannerEditorFragment editor;
    public final TextStickerView sticker;
    public final int kind;

    public TextStyleClickListener(PlannerEditorFragment editor, TextStickerView sticker, int kind) {
        this.editor = editor;
        this.sticker = sticker;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0) {
            return;
        }
        editor.hideOptionsPanel();
        editor.hideFontSizeBar();
        if (editor.fontColorBar != null) {
            editor.fontColorBar.setVisibility(View.GONE);
        }
        if (editor.bulletBar != null) {
            editor.bulletBar.setVisibility(editor.bulletBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
