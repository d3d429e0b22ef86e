package unnamed;

import android.view.View;

import com.ui.view.zoomview.PW_ZoomLayout;

/**
 * Posted work of the planner editor (PlannerEditorFragment) after it moves its pager or starts a
 * save. Kind 5, posted on the pager right after it moved to the page following a given one
 * (DispatchRunnable4 kind 3, ScrollToPageRunnable kind 1): the page now shown refreshes its
 * undo/redo buttons, its stickers and its reminders, as the editor's other page changes do
 * (EditorCallback, DelayedAction2). The zoom-layout form, posted 250 ms later on the page's zoom
 * layout: the pager, shown at once when there is no zoom layout, is shown once the zoom has
 * settled. Kind 2, posted on the pager after the save progress bar shows (onSaveAction, save mode
 * 2, the end of the editor's Save once its reminder step is done): the save's walk over the pages
 * (processPages) runs from its start; it draws each edited page into its stored picture, stores
 * the planner, and once that is stored the editor closes (AutoSaveWorkObserver, finishWithResult,
 * which hides the progress bar).
 */
public final class DelayedSelectionRunnable implements Runnable, ConsumerCallback {
    public final PlannerEditorFragment editor;
    public final int kind;
    public final PW_ZoomLayout zoomLayout;

    public DelayedSelectionRunnable(PlannerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
        this.zoomLayout = null;
    }

    /** The zoom-layout form: shows the editor's pager once the page's zoom has settled. */
    public DelayedSelectionRunnable(PlannerEditorFragment editor, PW_ZoomLayout zoomLayout) {
        this.editor = editor;
        this.kind = -1;
        this.zoomLayout = zoomLayout;
    }

    @Override
    public void run() {
        if (zoomLayout != null) {
            if (editor.pager != null) {
                editor.pager.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (kind == 2) {
            editor.currentPageIndex2 = 0;
            editor.processPages();
            return;
        }
        if (kind == 5 && editor.hasPageFragment()) {
            PageFragment page = (PageFragment) editor.getEditorFragment();
            page.updateUndoRedoButtons();
            page.postRefresh();
            page.collectReminders(null);
        }
    }

    /** Views the link editor worked on when it posted this; kept with the editor's kind. */
    public View[] targets;

    /**
     * The link editor's form (openHyperLinkEditor, posted 1000 ms later when it had no target
     * view): carries the editor, its target views and the kind.
     */
    public DelayedSelectionRunnable(PlannerEditorFragment editor, View[] targets, int kind) {
        this(editor, kind);
        this.targets = targets;
    }

    /** As handed to AppUtils2.runDelayed (the link editor's form): runs as posted work does. */
    @Override
    public void accept(Object value) {
        run();
    }
}
