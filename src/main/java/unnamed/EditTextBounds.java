package unnamed;

import android.graphics.RectF;

import com.ui.layering_view.new_way.PW_PlannerEditText;

/**
 * One visible text field of a planner sticker with its bounds in the sticker's own coordinates,
 * as the page's path linking (ActionRunnable2 kind 3) caches them before matching drawn paths to
 * fields.
 */
public final class EditTextBounds {
    public final PW_PlannerEditText editText;
    public final RectF rect;

    public EditTextBounds(PW_PlannerEditText editText, RectF rect) {
        this.editText = editText;
        this.rect = rect;
    }
}
