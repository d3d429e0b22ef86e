package unnamed;

import android.content.Context;
import android.view.View;

/**
 * EditActionModeCallback's branches for views no running code opens the Edit / Go to Link menu on,
 * moved here unchanged: a grouped plan-editor sticker (PlanEditorGroupView, which only the
 * other version's StickerEditFragment handles). Stays on left-out.txt.
 */
final class EditActionModeCallbackOtherVersion {
    public Context context;
    public View view;
    public TextHighlight linkItem;

    public final void onEdit() {
        if (view instanceof ImageSticker2) {
            } else if (view instanceof PlanEditorGroupView) {
                ((PlanEditorGroupView) view).notifyDeselected();
        }
    }

    public final void onGoToLink() {
        if (view instanceof ImageSticker2) {
            } else if (view instanceof PlanEditorGroupView) {
                if (linkItem.id.startsWith("planwiz://")) {
                    PlanEditorGroupView group = (PlanEditorGroupView) view;
                    if (group.editor != null) {
                        group.editor.applyHyperlink(linkItem, group);
                    }
                } else {
                    PdfLinkHelper.openUrl(context, linkItem.id);
                }
        }
    }
}
