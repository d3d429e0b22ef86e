package unnamed;

/**
 * A step posted by a text layer after a touch on it, run once the touch event has been handled.
 * Kind 2 (TextStickerView.onGestureStart with true; the text-width handles' release with whether
 * the text's auto alignment changed): when the flag is set, the layer's page records that its
 * content changed (PageFragment.setChangesMade), so the next applied text edit is saved.
 */
public final class TextGestureTask implements Runnable {
    public final int kind;
    public final TextStickerView view;
    public final boolean flag;

    public TextGestureTask(int kind, TextStickerView view, boolean flag) {
        this.kind = kind;
        this.view = view;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                PageFragment page = this.view.getEditorReference();
                if (this.flag && page != null) {
                    page.setChangesMade();
                }
                return;
            }
            default:
                return;
        }
    }
}
