/*
 * Reporter callback for saving the reminder list, with fields the caller fills before use. On
 * success it uploads the stored list with the stored context, flag and callback. On failure it
 * reports the stored error under the key, but only when the current activity is a live business
 * card main activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.ArrayList;

public final class ReminderListSaver implements Reporter {
    /**
     * Untyped fields are cast where they are used, so a value of the wrong type fails with
     * ClassCastException at that point.
     */
    public Object callback;
    public Object context;
    public boolean flag;
    public String key;
    public Object list;
    public Object reason;

    @Override // unnamed.Reporter
    public final void onFailure() {
        Activity activity = PlanWizApplication.currentActivity;
        if ((activity instanceof PW_BusinessCardMainActivity) && AppUtils2.isActivityAlive(activity)) {
            DesignRequests.reportSignInError(PlanWizApplication.currentActivity, "saveUpdateReminderList", (ApiError) reason, key, "");
        }
    }

    @Override // unnamed.Reporter
    public final void onSuccess() {
        String str = ReminderApi.TAG;
        ReminderApi.uploadReminders((Context) context, flag, (ArrayList) list, (ReminderListCallback) callback);
    }
}
