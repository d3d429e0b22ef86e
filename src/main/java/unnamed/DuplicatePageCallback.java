package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * The answer to the page screen's server copy of a page into a folder
 * (PW_YourPlannerEditActivity.movePageToFolder, signed-in users with a server design): as the
 * screen's move handler ends a move (PlannerActionHandler's page-move finish), the progress and
 * the move sheet close; on success the page is reported moved and the screen closes with
 * RESULT_OK and EXTRA_REFRESH_CDS_LIST, so the list reloads.
 */
public final class DuplicatePageCallback implements LoadCallback {
    public final PW_YourPlannerEditActivity activity;

    public DuplicatePageCallback(PW_YourPlannerEditActivity activity) {
        this.activity = activity;
    }

    private void closeMoveSheet() {
        activity.dismissProgress();
        if (activity.popupDialog != null) {
            activity.popupDialog.dismiss();
            if (activity.dialogItems != null) {
                activity.dialogItems.clear();
            }
        }
    }

    @Override
    public void onSuccess() {
        closeMoveSheet();
        if (activity.titleView != null) {
            AppUtils2.showSnackbarOnUi(activity, activity.titleView, activity.getString(R.string.page_moved));
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_REFRESH_CDS_LIST", true));
        activity.finish();
    }

    @Override
    public void onError() {
        closeMoveSheet();
    }
}
