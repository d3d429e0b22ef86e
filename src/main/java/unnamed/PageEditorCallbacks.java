package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;

/**
 * What a page of the editor (PageFragment) answers to: the editor, its toolbars and sticker views
 * call these to restyle the selected text, move or refresh the selected sticker, apply a font,
 * colour or bullet, and tell the page that editing started, went idle or ended.
 */
public interface PageEditorCallbacks {
    void refreshCurrent();
    void toggleStrikeThrough();
    void onItemTouched(View view, TextStickerView callback);
    void onTextInput(String text);
    boolean isInEditMode();
    void onEditorIdle();
    void alignStickerByEdge(String align);
    boolean canClose();
    void applyFont(int fontId, String fontName, Typeface typeface, boolean hasFontSelected);
    void reEditText();
    void onColorChanged(int color, boolean fromUser);
    void onToolSelected(int toolId);
    void attachTouchListener(EditText hintView);
    void applyDefaultStyle();
    void onActionTapped();
    void moveStickerLayer(int flag);
    void onEditDone();
    void refreshStickerState();
    void applyUnderline(boolean underline);
    void applyBullet(String bulletText);
    void onSvgColorChanged(SvgColor svgColorDrawable);
    void onEditorClosed();
    void markEdited();
    void forwardToListener();


    /** A field of a layer was touched: the editor's link button follows it. */
    void onObStickerTouched(View view, TextStickerView sticker);
}
