/*
 * Pre-draw hook that watches a planner edit text's cursor and tells the owning page fragment when
 * the selection start changes. Every mode goes to the same default branch, which casts the target
 * to PW_PlannerEditText.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.ui.layering_view.new_way.PW_PlannerEditText;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final Object target;

    public PreDrawListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onPreDraw() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            default:
                PW_PlannerEditText pW_PlannerEditText = (PW_PlannerEditText) obj;
                // Unfocused fields are skipped, so a cursor left in another field sends no
                // updates.
                if (pW_PlannerEditText.hasFocus()) {
                    int selectionStart = pW_PlannerEditText.getSelectionStart();
                    // notify the page only when the cursor really moved
                    if (selectionStart != pW_PlannerEditText.lastSelectionStart) {
                        // Remembering the new start means a redraw with the cursor at 5 again
                        // sends nothing, while a move to 8 sends one update.
                        pW_PlannerEditText.lastSelectionStart = selectionStart;
                        PlannerStickerView hyperLinkTextView = pW_PlannerEditText.parent;
                        if (hyperLinkTextView != null) {
                            PageFragment pageFragment = hyperLinkTextView.pageFragment;
                            if (pageFragment != null) {
                                pageFragment.onEditTextSelectionChanged(pW_PlannerEditText, null);
                                pW_PlannerEditText.parent.pageFragment.updateTextStyleState(pW_PlannerEditText, null);
                            }
                        }
                    }
                }
                // Returning true lets the draw go ahead.
                return true;
        }
    }
}
