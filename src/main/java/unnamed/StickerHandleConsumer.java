/*
 * Consumer that, when the current edit fragment is a sticker editor, stores its sticker view's
 * handling view in slot 0 of a caller-owned array. The caller can then read the view after the
 * callback has run. The accepted string value is not consulted.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.view.View;

public final class StickerHandleConsumer implements Consumer {
    public final int mode;
    /**
     * A one-element array serves as an out-parameter that the caller reads after accept returns.
     */
    public final View[] handlingViewHolder;
    public final EditorFragment fragment;

    public StickerHandleConsumer(EditorFragment editorFragment, View[] viewArr, int i) {
        this.mode = i;
        this.handlingViewHolder = viewArr;
        this.fragment = editorFragment;
    }

    @Override
    public final void accept(Object obj) {
        // Both mode branches run the same steps, so the mode value does not change the outcome.
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                EditorFragment editorFragment = this.fragment;
                View[] viewArr = this.handlingViewHolder;
                // The slot is written only when an edit fragment is current. Otherwise it keeps
                // whatever it held before.
                if (editorFragment.hasCurrentEditFragment()) {
                    // The cast assumes the current edit fragment is a StickerEditFragment; any
                    // other type throws ClassCastException. A missing sticker view or handling
                    // view stores null.
                    StickerEditFragment stickerEditFragment = (StickerEditFragment) editorFragment.getCurrentEditFragment();
                    View handlingView = stickerEditFragment.stickerView != null && stickerEditFragment.stickerView.getHandlingView() != null ? stickerEditFragment.stickerView.getHandlingView() : null;
                    viewArr[0] = handlingView;
                }
                break;
            default:
                String str2 = (String) obj;
                EditorFragment editorFragment2 = this.fragment;
                View[] viewArr2 = this.handlingViewHolder;
                if (editorFragment2.hasCurrentEditFragment()) {
                    StickerEditFragment stickerEditFragment2 = (StickerEditFragment) editorFragment2.getCurrentEditFragment();
                    View handlingView2 = stickerEditFragment2.stickerView != null && stickerEditFragment2.stickerView.getHandlingView() != null ? stickerEditFragment2.stickerView.getHandlingView() : null;
                    viewArr2[0] = handlingView2;
                }
                break;
        }
    }
}
