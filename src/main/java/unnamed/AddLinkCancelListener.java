package unnamed;

import android.view.View;

/**
 * The add-link sheet closed without a link (AddLinkBottomSheet.closeSheet): the page is left as it
 * was, and the view whose text range the sheet was opened for (rawAnchor, null for a sticker
 * link) takes the focus back, so its selection can be worked on again.
 */
public final class AddLinkCancelListener {
    public final PlannerEditorFragment editor;
    public final View rawAnchor;
    public final View cachedAnchor;

    public AddLinkCancelListener(PlannerEditorFragment editor, View rawAnchor, View cachedAnchor) {
        this.editor = editor;
        this.rawAnchor = rawAnchor;
        this.cachedAnchor = cachedAnchor;
    }

    public void onCancel() {
        if (rawAnchor != null) {
            rawAnchor.requestFocus();
        }
    }
}
