package unnamed;

/**
 * Marks the editor as told of colours picked for the selected sticker; callers reach it through its class.
 */
public interface ColorListener {
    /**
     * A colour picked for the selected text (the editor's font-colour row, ProgressBarHelper kind
     * 22) goes to the page's text.
     */
    void onTextColorChange(int color);
}
