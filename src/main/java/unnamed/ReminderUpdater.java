/*
 * Retry callback for saving the reminder list: onRetry repeats the save with the stored fields,
 * and onFailure shows an error only while the current activity has the checked type and is still
 * valid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.ArrayList;

public final class ReminderUpdater implements RetryCallback {
    public boolean reminderEnabled;
    public String reminderText;


    @Override
    public void onFailure() {
        Activity activity = PlanWizApplication.currentActivity;
        if (activity instanceof PW_BusinessCardMainActivity) {
            if (ActivityUtils.isActivityValid(activity)) {
                DesignRequests.showError(PlanWizApplication.currentActivity, "saveUpdateReminderList", (ApiErrorResponse)reminderStore,reminderText,"");
            }
        }
    }

    @Override
    public void onRetry() {
        // The Object fields must be set with matching types beforehand, or these casts throw
        // ClassCastException.
        NotificationUtils.saveUpdateReminderList((Context)context, reminderEnabled,(ArrayList)reminders, (ReminderResultCallback) callback);
    }

    public Object context;
    public Object reminders;
    public Object callback;
    public Object reminderStore;

}
