/*
 * Receives the AppUpdateInfo from a successful Play update check and acts on it in one of four
 * ways, chosen once by the kind given at construction. Depending on the kind, it resumes an update
 * already in progress, offers to install a downloaded update through the helper's snackbar, or
 * starts an immediate or flexible update flow. Every flow is launched from the helper's activity
 * with the same request code. Launch failures are printed and swallowed, so the check ends
 * quietly.
 */
package unnamed;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class AppUpdateSuccessListener implements OnSuccessListener {
   /**
    * Selects the branch in onSuccess: 0 resumes, 1 checks for a finished download, 2 starts an
    * immediate update, and any other value, including negatives, takes the flexible path.
    */
   public final int kind;
   public final InAppUpdateHelper manager;

   public AppUpdateSuccessListener(InAppUpdateHelper manager, int kind) {
      this.kind = kind;
      this.manager = manager;
   }

   @Override
   public final void onSuccess(Object result) {
      switch(this.kind) {
      case 0:
         // 3: an update started earlier is still in progress, resume it as an immediate update
         if (((AppUpdateInfo)result).updateAvailability() == 3) {
            InAppUpdateHelper helper = this.manager;

            try {
               // Request code 10110 is shared by every flow here, so a result coming back to the
               // activity cannot tell which branch started it.
               helper.appUpdateManager.startUpdateFlowForResult((AppUpdateInfo)result, helper.activity, AppUpdateOptions.defaultOptions(1), 10110);
            } catch (IntentSender.SendIntentException e) {
               e.printStackTrace();
            }

            ((AppUpdateInfo)result).updateAvailability();
         }
         break;
      case 1:
         InAppUpdateHelper helper = this.manager;
         // 11: the update has been downloaded
         if (((AppUpdateInfo)result).installStatus() == 11) {
            helper.showInstallSnackbar();
            ((AppUpdateInfo)result).updateAvailability();
         }
         break;
      case 2:
         InAppUpdateHelper immediateHelper = this.manager;
         ((AppUpdateInfo)result).updateAvailability();
         // 2: an update is available, start it as an immediate update
         if (((AppUpdateInfo)result).updateAvailability() == 2) {
            try {
               immediateHelper.appUpdateManager.startUpdateFlowForResult((AppUpdateInfo)result, immediateHelper.activity, AppUpdateOptions.defaultOptions(1), 10110);
            } catch (IntentSender.SendIntentException e) {
               e.printStackTrace();
            }
         } else {
            ((AppUpdateInfo)result).updateAvailability();
         }
         break;
      // Unlike case 1, this path offers the install only when no update is available to start.
      default:
         ((AppUpdateInfo)result).updateAvailability();
         // 2: an update is available, start it as a flexible update
         if (((AppUpdateInfo)result).updateAvailability() == 2) {
            InAppUpdateHelper flexibleHelper = this.manager;

            try {
               flexibleHelper.appUpdateManager.startUpdateFlowForResult((AppUpdateInfo)result, flexibleHelper.activity, AppUpdateOptions.defaultOptions(0), 10110);
            } catch (IntentSender.SendIntentException e) {
               e.printStackTrace();
            }
         } else if (((AppUpdateInfo)result).installStatus() == 11) {
            this.manager.showInstallSnackbar();
         } else {
            ((AppUpdateInfo)result).updateAvailability();
         }
      }

   }
}
