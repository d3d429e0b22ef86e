/*
 * Action-mode callback that shows two menu entries, Edit and Go to Link, for a sticker view and
 * dispatches the chosen entry by the view's concrete type. Items are told apart by comparing their
 * title with the stored labels, so the strings added in onCreateActionMode and those checked in
 * onActionItemClicked must stay identical. Go to Link hands the link item to the sticker's editor
 * when its id starts with the in-app scheme prefix, and otherwise opens the id as a URL through
 * PdfLinkHelper.
 */
package unnamed;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.Objects;

/**
 * @noinspection ALL
 */
public final class EditActionModeCallback extends ActionMode.Callback2 {

    public final Context context;
    public final View view;
    /**
     * Its id decides the Go to Link branch and is dereferenced there for each handled view type,
     * so it must be non-null whenever that entry can be chosen.
     */
    public final TextHighlight linkItem;
    public final String editLabel;
    public final String linkLabel;

    public EditActionModeCallback(Context context, View view, TextHighlight linkItem) {
        this.context = context;
        this.view = view;
        this.linkItem = linkItem;

        // These labels double as identifiers, because onActionItemClicked matches items by title
        // against them.
        this.editLabel = "Edit";
        this.linkLabel = "Go to Link";
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Clearing first leaves only these two entries, whatever the menu already held.
        menu.clear();
        menu.add(editLabel);
        menu.add(linkLabel);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework that the menu was not changed here.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The mode is finished before acting, so the menu closes whichever branch runs, including
        // when the view matches none of the handled types.
        mode.finish();

        if (Objects.equals(item.getTitle(), editLabel)) {

            if (view instanceof ImageSticker2) {
                ((ImageSticker2) view).refreshSelection();
            // The grouped plan-editor sticker's Edit (no running code opens this menu on one)
            // stands unchanged in EditActionModeCallbackOtherVersion.
            } else if (view instanceof TextStickerView) {
                TextStickerView text = (TextStickerView) view;
                // The current selection is reset before the editor is opened.
                text.selection = null;
                text.openEditor();
            } else if (view instanceof PlannerStickerView) {
                PlannerStickerView planner = (PlannerStickerView) view;
                planner.selection = null;
                planner.selectionAnchor = null;
                planner.openEditor();
            } else if (view instanceof PdfStickerView) {
                ((PdfStickerView) view).notifyDeselected();
            } else if (view instanceof DrawingStickerItem) {
                ((DrawingStickerItem) view).syncWithEditor();
            }
        } else if (Objects.equals(item.getTitle(), linkLabel)) {

            if (view instanceof ImageSticker2) {
                // Ids with the in-app prefix go to the sticker's editor, and nothing happens when
                // that editor reference is null; any other id is opened as a URL.
                if (linkItem.id.startsWith("planwiz://")) {
                    ImageSticker2 sticker = (ImageSticker2) view;
                    if (sticker.editorFragment != null) {
                        sticker.editorFragment.applyHyperlink(linkItem, sticker);
                    }
                } else {
                    PdfLinkHelper.openUrl(context, linkItem.id);
                }
            // The grouped plan-editor sticker's Go to Link stands in EditActionModeCallbackOtherVersion.
            } else if (view instanceof PlannerStickerView) {
                if (linkItem.id.startsWith("planwiz://")) {
                    PlannerStickerView planner = (PlannerStickerView) view;
                    if (planner.stickerEditFragment != null) {
                        planner.stickerEditFragment.applyHyperlink(linkItem, planner);
                    }
                } else {
                    PdfLinkHelper.openUrl(context, linkItem.id);
                }
            } else if (view instanceof TextStickerView) {
                if (linkItem.id.startsWith("planwiz://")) {
                    TextStickerView text = (TextStickerView) view;
                    if (text.getEditorReference() != null) {
                        text.getEditorReference().applyHyperlink(linkItem, text);
                    }
                } else {
                    PdfLinkHelper.openUrl(context, linkItem.id);
                }
            } else if (view instanceof PdfStickerView) {
                if (linkItem.id.startsWith("planwiz://")) {
                    PdfStickerView pdf = (PdfStickerView) view;
                    if (pdf.editor != null) {
                        pdf.editor.applyHyperlink(linkItem, pdf);
                    }
                } else {
                    PdfLinkHelper.openUrl(context, linkItem.id);
                }
            } else if (view instanceof DrawingStickerItem) {
                if (linkItem.id.startsWith("planwiz://")) {
                    DrawingStickerItem drawing = (DrawingStickerItem) view;
                    if (drawing.listener != null) {
                        drawing.listener.applyHyperlink(linkItem, drawing);
                    }
                } else {
                    PdfLinkHelper.openUrl(context, linkItem.id);
                }
            }
        }
        // Returns false in every case; the mode has already been finished above.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
