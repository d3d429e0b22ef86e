/*
 * Deferred UI action whose kind picks one job to do on payload with position: move the planner
 * editor to the page after position, restore an edit text's caret, scroll a color picker's list,
 * or set a side sheet's state. Nothing happens until run is called.
 */
package unnamed;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.ArrayList;

public final class ScrollToPageRunnable implements Runnable {

    // selects which of the actions below this runnable performs
    public final int kind;
    /**
     * Its type must match kind: PlannerEditorFragment for 1, PW_PlannerEditText for 2,
     * ColorPickerFragment for 4, SideSheetBehavior otherwise; a mismatch throws ClassCastException
     * in run.
     */
    public final Object payload;
    public final int position;

    /**
     * Arguments come in the order position, kind, payload, which differs from the field order.
     */
    public ScrollToPageRunnable(int position, int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
        this.position = position;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int position = this.position;
        Object payload = this.payload;
        // Any kind other than 1, 2 and 4 reaches default.
        switch (kind) {
            // Kind 0 (AiResultSheet's load-more, constructed only by FragmentVisibilityCallbackOtherVersion)
            // and kind 5 (FontLoadCallback's failure, constructed by nothing) stand unchanged in
            // ScrollToPageRunnableOtherVersion.
            case 1:
                PlannerEditorFragment editorFragment = (PlannerEditorFragment) payload;
                if (editorFragment.pager != null) {
                    EditorPagerAdapter pageFragmentAdapter = editorFragment.pagerAdapter;
                    if (pageFragmentAdapter != null) {
                        // With 4 page fragments, position 2 gives i = 3 and moves to the last
                        // page; position 3 gives i = 4, which is not below 4, so nothing happens.
                        int i = position + 1;
                        if (i < pageFragmentAdapter.fragmentList.size()) {
                            editorFragment.selectPage(i);
                            // false skips the smooth-scroll animation, so the page changes at
                            // once.
                            editorFragment.pager.setCurrentItem(i, false);
                            // Posted so it runs after the pager has handled the page change
                            // already queued.
                            editorFragment.pager.post(new DelayedSelectionRunnable(editorFragment, 5));
                            PW_ZoomLayout zoomLayout = editorFragment.getZoomLayout();
                            // The container is faded in only when the zoom layout is zoomed away
                            // from its minimum.
                            if (zoomLayout != null && editorFragment.hasPageFragment() && zoomLayout.getAvgZoom() != zoomLayout.getMinZoom()) {
                                PlannerEditorFragment.fadeIn(editorFragment.layoutContainer);
                            }
                            editorFragment.updateToolLayout();
                            // With no zoom layout or page fragment the pager is made visible (0 is
                            // View.VISIBLE) at once; otherwise the runnable posted 250 ms later
                            // takes over.
                            if (zoomLayout == null || !editorFragment.hasPageFragment()) {
                                editorFragment.pager.setVisibility(0);
                            } else {
                                zoomLayout.postDelayed(new DelayedSelectionRunnable(editorFragment, zoomLayout), 250);
                            }
                        }
                    }
                }
                return;
            case 2:
                PW_PlannerEditText editText = (PW_PlannerEditText) payload;
                if (!(editText == null || editText.getText() == null)) {
                    AppUtils2.trimLastChar(editText);
                    // The caret is clamped to the text's current length: position 10 on 7
                    // characters puts it at 7, since setSelection throws IndexOutOfBoundsException
                    // past the end.
                    editText.setSelection(Math.min(position, editText.getText().length()));
                }
                return;
            // Kind 3 (StickerEditFragment's cursor scroll, constructed by nothing) stands unchanged
            // in ScrollToPageRunnableOtherVersion.
            case 4:
                RecyclerView recyclerView = ((ColorPickerFragment) payload).recyclerView;
                // Scrolling is skipped when the picker has no list.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(position);
                    return;
                }
                return;
            // Here position is used as the sheet's state value.
            default:
                ((SideSheetBehavior) payload).setState(position);
                return;
        }
    }
}
