package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * The page menu's save-to-photos row (kind 6, PW_YourPlannerEditActivity.showPageMenu): the
 * menu closes and the page at position is exported as photos (exportPlanner type 1, one page).
 */
public final class PositionClickListener implements View.OnClickListener {
    public final PW_YourPlannerEditActivity activity;
    public final PopupWindow popupWindow;
    public final int position;
    public final int kind;

    public PositionClickListener(PW_YourPlannerEditActivity activity, PopupWindow popupWindow, int position, int kind) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        activity.exportPlanner(position, 1, false);
    }
}
