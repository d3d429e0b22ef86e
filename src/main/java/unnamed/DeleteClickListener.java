package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;

import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * The delete row of the page screen's menu: the menu closes and a confirmation asks first (the
 * page message for a page's menu, isLocal; the planner message for the planner's menu); on
 * Delete the screen deletes the page (deletePage) or the whole planner (deletePlanner).
 */
public final class DeleteClickListener implements View.OnClickListener, DialogResultListener {
    public final PW_YourPlannerEditActivity activity;
    public final PopupWindow popupWindow;
    public final boolean isLocal;
    public final Object clicked;

    public DeleteClickListener(PW_YourPlannerEditActivity activity, PopupWindow popupWindow, boolean isLocal, Object clicked) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.isLocal = isLocal;
        this.clicked = clicked;
    }

    @Override
    public void onClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (!AppUtils2.isActivityAlive(activity)) {
            return;
        }
        try {
            AlertDialogFragment dialog = AlertDialogFragment.newOkCancelDialog(activity.getString(R.string.dialog_confirm),
                    activity.getString(isLocal ? R.string.page_delete_msg : R.string.planner_delete_msg),
                    activity.getString(R.string.delete), activity.getString(R.string.btn_cancel));
            dialog.buttonListener = this;
            Dialog shown = dialog.onCreateDialog(activity);
            if (shown != null) {
                shown.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        if (isLocal) {
            activity.deletePage(clicked);
        } else {
            activity.deletePlanner();
        }
    }
}
