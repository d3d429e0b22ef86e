package unnamed;

/**
 * Posted on the editor's card once a page has been resized (EditorLayoutTask): brings the sticker
 * handles to the new canvas scale and gives the page the editor keeps for gestures the new canvas
 * size, as the other editor's refresh task (kind 8) does after its resize. Kind 10 is the only
 * kind callers post.
 */
public final class StickerState implements Runnable {
    public final PageFragment editor;
    public final int kind;

    public StickerState(PageFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            // The handle sizes are updated before the gesture page takes the canvas size.
            editor.updateStickerScale();
            editor.gestureHelper.setHeight(editor.canvasHeight);
            editor.gestureHelper.setWidth(editor.canvasWidth);
        }
    }
}
