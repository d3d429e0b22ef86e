package unnamed;

import android.content.DialogInterface;

import com.ui.activity.PW_BusinessCardMainActivity;

/**
 * The main screen's answers to two prompts: when the instant offer closes (invoke) the start-up
 * flow goes on as when no offer is shown; on the "continue editing" prompt the yes button opens
 * the last edited design.
 */
public final class ConfirmListener implements Callback2, DialogResultListener {
    public final PW_BusinessCardMainActivity activity;

    public ConfirmListener(PW_BusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke() {
        if (AppUtils2.isActivityAlive(activity)) {
            activity.proceedAfterOffer();
        }
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && AppUtils2.isActivityAlive(activity)) {
            activity.openDesign(activity.lastEditedDesign);
        }
    }
}
