/*
 * Runs one of three follow-ups when a dialog button is clicked, picked by the action number given
 * to the constructor, and closes the dialog first in each case. Action 0 opens the system screen
 * that grants this app exact-alarm scheduling. Action 1 sends an event bundle through ProManager.
 * Any other value registers an ActivityLifecycleDispatcher on the Application and then opens the
 * app's notification settings.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class DialogClickListener3 implements View.OnClickListener {

   /**
    * Fixed at construction; 0 and 1 select their own branches, and every other value falls to the
    * notification-settings branch.
    */
   public final int action;
   public final ReminderSheetFragment owner;
   public final Dialog dialog;

   public DialogClickListener3(ReminderSheetFragment owner, Dialog dialog, int action) {
      this.action = action;
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      final int action = this.action;
      final Dialog dialog = this.dialog;
      final ReminderSheetFragment owner = this.owner;

      switch(action) {
         case 0:
            if (dialog.isShowing()) {
               dialog.dismiss();
            }
            // The exact-alarm request screen exists only from API 31, so on older releases the
            // click just closes the dialog.
            if (AppUtils2.isContextAlive(owner.hostActivity) && Build.VERSION.SDK_INT >= 31) {
               try {
                  Intent intent = new Intent();
                  intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                  // The package: URI points the settings screen at this app rather than at a
                  // general list.
                  intent.setData(Uri.parse("package:" + owner.hostActivity.getPackageName()));
                  owner.hostActivity.startActivity(intent);
               } catch (ActivityNotFoundException e) {
                  e.printStackTrace();
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            }
            return;

         case 1:
            if (dialog != null) {
               dialog.dismiss();
            }
            FragmentActivity hostActivity = owner.getActivity();
            // The event is sent only while the fragment is still added and its activity alive;
            // otherwise the click only closes the dialog.
            if (AppUtils2.isContextAlive(hostActivity) && owner.isAdded()) {
               Bundle bundle = BundleUtils.bundleOf("come_from", "reminder_limit_reached", "is_from", "editor_dialogue");
               ProManager.getInstance().trackEvent(hostActivity, bundle);
            }
            return;

         default:
            if (dialog.isShowing()) {
               dialog.dismiss();
            }
            if (AppUtils2.isContextAlive(owner.hostActivity)) {
               if (owner.hostActivity.getApplication() != null) {
                  // Registered with the owner and kind 2 before the settings activity is started,
                  // so it is already in place when this activity goes to the background.
                  owner.hostActivity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher(owner, 2));
               }
               try {
                  Intent intent = new Intent();
                  intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                  // Both the older app_package/app_uid extras and the provider extra are supplied,
                  // so the notification-settings screen can find the package across Android
                  // releases; a launch failure is printed and ignored.
                  intent.putExtra("app_package", owner.hostActivity.getPackageName());
                  intent.putExtra("app_uid", owner.hostActivity.getApplicationInfo().uid);
                  intent.putExtra("android.provider.extra.APP_PACKAGE", owner.hostActivity.getPackageName());
                  owner.hostActivity.startActivity(intent);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            return;
      }
   }
}
