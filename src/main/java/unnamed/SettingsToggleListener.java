/*
 * Switch listener whose switchId picks the action: id 2 copies the checked state into a
 * ConfigHolder, and any other id runs the reminder toggle of a ReminderScheduleFragment. Reminders
 * can be turned on only when notifications are enabled and exact scheduling is permitted; then the
 * get_reminders_enable preference is saved and the fragment's controls are refreshed. In every
 * other case of turning on, the switch is reset to off and the user is led to the missing
 * permission instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.planner.journal.R;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;

import java.util.HashMap;
import java.util.HashSet;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int switchId;
    /**
     * Cast per branch: for id 2 a DispatchTask whose third field holds the ConfigHolder, otherwise
     * the ReminderScheduleFragment.
     */
    public final Object holder;

    public SettingsToggleListener(Object holder, int i) {
        this.switchId = i;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int switchId = this.switchId;
        int i = 0;
        Object holder = this.holder;
        switch (switchId) {
            // Ids 0 (a planner's tooltip switch), 1 (a config switch holder), 3 (the multi-page
            // move screen's select-all box, built only by MultiPageMoveAdapter) and 4 (the
            // object eraser of StickerEditFragment, another version's editor) are built by
            // nothing running; their branches stand unchanged in SettingsToggleListenerOtherVersion.
            case 2:
                ((ConfigHolder) ((DispatchTask) holder).third).setToggled(z);
                return;
            default:
                ReminderScheduleFragment reminderScheduleFragment = (ReminderScheduleFragment) holder;
                if (z) {
                    if (AppPreferences.getInstance().isOpenNotificationEnabled()) {
                        if (AppUtils2.canScheduleExact(reminderScheduleFragment.hostActivity)) {
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            ((SharedPreferences.Editor) appPreferences.editor).putBoolean("get_reminders_enable", true);
                            ((SharedPreferences.Editor) appPreferences.editor).apply();
                            reminderScheduleFragment.updateReminderControls();
                            return;
                        }
                        // Notifications are on but exact alarms are not allowed, so the switch is
                        // put back to off before the prompt.
                        reminderScheduleFragment.reminderSwitch.setChecked(false);
                        // A long toast takes the place of the dialog once the alarm permission
                        // dialog has already been shown.
                        if (AppPreferences.getInstance().isAlarmPermissionDialogShown()) {
                            Context context = reminderScheduleFragment.hostActivity;
                            Toast.makeText(context, context.getResources().getString(R.string.remider_msg), 1).show();
                            return;
                        } else {
                            reminderScheduleFragment.showTimeDialog();
                            return;
                        }
                    }
                    // Notifications are off. This check comes first, so the notification prompt
                    // wins even when exact alarms are also missing.
                    reminderScheduleFragment.reminderSwitch.setChecked(false);
                    reminderScheduleFragment.showNotificationPermissionDialog();
                    return;
                }
                // Turning off needs no permission check; the preference is cleared and the
                // controls refresh at once.
                AppPreferences reminderPreferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) reminderPreferences.editor).putBoolean("get_reminders_enable", false);
                ((SharedPreferences.Editor) reminderPreferences.editor).apply();
                reminderScheduleFragment.updateReminderControls();
                return;
        }
    }
}
