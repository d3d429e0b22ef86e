package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.ui.PlanWizApplication;

/**
 * MultiTypeCallback's onComplete, moved here unchanged: nothing in the tree hands a
 * MultiTypeCallback to a Task (PlanWizApplication registers MultiRoleHandler kinds 12 and 19 for
 * the app-instance-id and start-up tasks), and its body names members the running classes do not
 * have (PlanWizApplication.handleTaskComplete, PW_Utility). This file stays on left-out.txt.
 */
final class MultiTypeCallbackOtherVersion {
    static final class MultiTypeCallback {
        public int mode;

    @Override
    public void onComplete(Task task) {
        switch (this.mode) {
            default: {
                task.isSuccessful();
                PlanWizApplication.handleTaskComplete();
                return;
            }
            case 16: 
        }
        // Mode 16 stores the task's string result as the app instance id; null or empty results
        // are dropped and the earlier stored value is kept.
        String tag = PlanWizApplication.TAG;
        if (task.isSuccessful()) {
            String result;
            if (task.getResult() == null || (result = (String)task.getResult()).isEmpty()) return;
            AppPreferences appPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor)appPreferences.editor).putString("app_instance_id", result);
            ((SharedPreferences.Editor)appPreferences.editor).apply();
            return;
        } else {
            PW_Utility.logFailure(PlanWizApplication.instance, PlanWizApplication.class.getName());
        }
    }
    }
}
