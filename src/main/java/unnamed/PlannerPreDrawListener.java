package unnamed;

import com.ui.layering_view.new_way.PW_PlannerEditText;

/**
 * The pre-draw listener a PW_PlannerEditText attaches while it has focus: PreDrawListener's
 * editor case, which tells the page when the cursor has moved.
 */
public final class PlannerPreDrawListener extends PreDrawListener {
    public PlannerPreDrawListener(PW_PlannerEditText editText) {
        super(editText, 2);
    }
}
