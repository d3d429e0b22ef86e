package unnamed;

import android.widget.PopupWindow;

import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * The page screen's planner menu rows under the name the screen uses: PinPopupClickListener's
 * modes (0 rename, 1 cover, 2 co-planning invite, 3 pin, others the page-move screen).
 */
public final class PopupMenuClickListener extends PinPopupClickListener {

    public PopupMenuClickListener(PW_YourPlannerEditActivity activity, PopupWindow popupWindow, int mode) {
        super(activity, popupWindow, mode);
    }
}
