/*
 * Handles the outcome of a load for PW_MultiPageMoveActivity: every outcome hides the loading
 * indicator, an error also shows a toast, and success runs the move handling, sets an OK result
 * and closes the screen.
 */
package unnamed;

import android.content.Intent;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_MultiPageMoveActivity;

public final class MultiPageMoveCallback implements LoadCallback {
    public final PW_MultiPageMoveActivity activity;

    public MultiPageMoveCallback(PW_MultiPageMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinish() {
        int i = PW_MultiPageMoveActivity.INIT_MARKER;
        activity.dismissLoading();
    }

    @Override
    public void onLoadError() {
        int i = PW_MultiPageMoveActivity.INIT_MARKER;
        PW_MultiPageMoveActivity act = activity;
        act.dismissLoading();
        AppUtils2.showErrorToast(act, act.getString(R.string.msg_query_inventory_failed));
    }

    @Override
    public void onLoadSuccess() {
        int i = PW_MultiPageMoveActivity.INIT_MARKER;
        PW_MultiPageMoveActivity act = activity;
        act.dismissLoading();
        // handleMoveSuccess runs before setResult and finish, while the activity is still open.
        act.handleMoveSuccess();
        Intent intent = new Intent(act, PW_BusinessCardMainActivity.class)
                .putExtra("is_come_from_splash_screen", false)
                .putExtra("EXTRA_REFRESH_CDS_LIST", true);
        // -1 equals Activity.RESULT_OK; the intent carries is_come_from_splash_screen false and
        // EXTRA_REFRESH_CDS_LIST true back to the caller.
        act.setResult(-1, intent);
        act.finish();
    }
}
