/*
 * Handles three click actions on the calendar sync dialog, chosen by the action code given at
 * construction. Action 0 only closes the dialog. Action 1 toggles the sync switch and turns it on
 * only when READ_CALENDAR is granted, otherwise requesting it. Any other code saves the switch
 * state, works out which calendars changed visibility, merges them into the stored account
 * details, and updates the stored calendar reminders to match, cancelling and rescheduling their
 * alarms. It may then start calendar sync, and it closes the dialog at the end. All state lives on
 * the fragment (binding, items, cache, settingsManager) and in the AppPreferences singleton.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.core.database.providers.BusinessCardContentProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CalendarSyncClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0, 1 or any other value.
     */
    public final int action;

    public final CalendarSyncFragment fragment;

    public CalendarSyncClickListener(CalendarSyncFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CalendarSyncFragment fragment = this.fragment;
        switch (action) {
            case 0:
                try {
                    // Dismisses only while the fragment is attached; errors from dismissing or
                    // from the explicit onDestroy call are printed and swallowed.
                    if (fragment.isAdded()) {
                        fragment.dismissAllowingStateLoss();
                        fragment.onDestroy();
                    }
                } catch (final Throwable throwable) {
                    throwable.printStackTrace();
                }
                return;
            case 1:
                // A checked switch is simply turned off; turning it on needs READ_CALENDAR, which
                // checkSelfPermission reports as 0 when granted.
                if (((SwitchCompat) fragment.binding.switchCalendarSync).isChecked()) {
                    ((SwitchCompat) fragment.binding.switchCalendarSync).setChecked(false);
                } else if (ContextCompat.checkSelfPermission(fragment.hostActivity, "android.permission.READ_CALENDAR") == 0) {
                    ((SwitchCompat) fragment.binding.switchCalendarSync).setChecked(true);
                } else {
                    // The switch stays off here and the permission request is launched instead.
                    fragment.permissionLauncher.launch(new String[]{"android.permission.READ_CALENDAR"}, null);
                }
                return;
            default:
                // The switch's state at click time is both saved and used for the sync decision
                // below.
                boolean isChecked = ((SwitchCompat) fragment.binding.switchCalendarSync).isChecked();
                AppPreferences syncPrefs = AppPreferences.getInstance();
                SharedPreferences.Editor syncEditor = (SharedPreferences.Editor) syncPrefs.editor;
                if (syncEditor != null) {
                    syncEditor.putBoolean("is_calendar_sync_enable", isChecked);
                    ((SharedPreferences.Editor) syncPrefs.editor).apply();
                }

                AppPreferences.getInstance().isCalendarSyncEnabled();
                // The database helper is created on first use and kept on the fragment for later
                // clicks.
                if (fragment.settingsManager == null) {
                    fragment.settingsManager = new ReminderDatabase(fragment.hostActivity);
                }

                ReminderDatabase repository = fragment.settingsManager;
                FragmentActivity hostActivity = fragment.hostActivity;
                // Builds an id-to-calendar map from the rows in items; a later row with the same
                // id replaces an earlier one.
                Map<Long, CalData> map = new HashMap<>();
                Iterator<AccountCalendars> iterator = fragment.items.iterator();
                while (iterator.hasNext()) {
                    AccountCalendars group = iterator.next();
                    for (CalData calData : CalData.fromRows(group.calendars)) {
                        map.put(calData.id, calData);
                    }
                }
                List<CalData> list = new ArrayList<>();
                // Collects the cached entries whose isVisible differs from the entry with the same
                // id from items; each cached id must appear in items, as the lookup result is used
                // directly.
                for (Map.Entry<Long, CalData> entry : fragment.cache.entrySet()) {
                    Long key = entry.getKey();
                    CalData value = entry.getValue();
                    if (map.get(key).isVisible != value.isVisible) {
                        list.add(value);
                    }
                }
                ContentResolver resolver = repository.contentResolver;

                // With no differing calendars, account details and stored reminders are left
                // untouched.
                if (!list.isEmpty()) {
                    int visible = CalendarUtils.syncFlag;
                    Map<String, CalData> accountDetails = AppPreferences.getInstance().getCalendarAccountDetails();
                    accountDetails.size();
                    JsonUtils.toJsonOrString(accountDetails);
                    for (CalData calData : list) {
                        // Keys join account and name with an underscore, so account a and calendar
                        // Work give a_Work. A new key stores the changed entry; an existing one
                        // only takes its visibility.
                        String key = calData.account + "_" + calData.name;
                        CalData value = accountDetails.get(key);
                        if (value == null) {
                            accountDetails.put(key, calData);
                        } else {
                            value.isVisible = calData.isVisible;
                            accountDetails.put(key, value);
                        }
                    }
                    accountDetails.size();
                    JsonUtils.toJsonOrString(accountDetails);
                    // The whole merged map is written back as JSON under a single preference key.
                    AppPreferences accountPrefs = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) accountPrefs.editor).putString("calendar_account_details_map", GsonProvider.getSpecialFloatGson().toJson(accountDetails));
                    ((SharedPreferences.Editor) accountPrefs.editor).apply();

                    JsonUtils.toJsonOrString(list);
                    Uri uri = BusinessCardContentProvider.REMINDER_URI;
                    List<TaskModel> changedTasks = new ArrayList<>();
                    Cursor cursor = null;
                    try {
                        if (resolver != null && uri != null) {
                            // Reads every reminder row; without a resolver or URI the cursor stays
                            // null and the scan is skipped.
                            cursor = resolver.query(uri, null, null, null, null);
                        }
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                String json = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
                                String uniqueId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                                // Rows with empty JSON are skipped, and a row that fails to parse
                                // is ignored on its own so the scan goes on.
                                if (json != null && !json.isEmpty()) {
                                    try {
                                        TaskModel task = GsonProvider.getSpecialFloatGson().fromJson(json, TaskModel.class);
                                        // The row's unique_id becomes the reminder id, which later
                                        // selects the row to update.
                                        task.setReminder_id(uniqueId);
                                        // Only calendar-tagged reminders are matched, by both
                                        // calendar name and account; the first matching calendar
                                        // sets the visibility.
                                        if (task.getTag_id() == TagType.calendar) {
                                            Iterator<CalData> calendarIterator = list.iterator();
                                            while (calendarIterator.hasNext()) {
                                                CalData changed = calendarIterator.next();
                                                if (task.getCalendarName().equals(changed.name) && task.getCalendarAccount().equals(changed.account)) {
                                                    task.setVisible(changed.isVisible);
                                                    changedTasks.add(task);
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            } while (cursor.moveToNext());
                        }

                        // Each changed reminder has its alarm cancelled by notification id, is
                        // scheduled again only if now visible, and has its row rewritten with the
                        // new JSON.
                        if (!changedTasks.isEmpty()) {
                            ReminderScheduler scheduler = new ReminderScheduler(hostActivity);
                            for (TaskModel taskModel : changedTasks) {
                                scheduler.cancelReminderByCode(taskModel.getNotification_id());
                                if (taskModel.isVisible()) {
                                    scheduler.scheduleReminder(taskModel);
                                }
                                String taskJson = GsonProvider.getSpecialFloatGson().toJson(taskModel);
                                ContentValues values = new ContentValues();
                                values.put("reminder_json_data", taskJson);
                                resolver.update(uri, values, "unique_id =?", new String[]{taskModel.getReminder_id()});
                                // The changed flag is set and observers of the reminder URI are
                                // notified after every row update.
                                AppPreferences.getInstance().setReminderChangedInDb(true);
                                resolver.notifyChange(BusinessCardContentProvider.REMINDER_URI, null);
                            }
                        }
                    } catch (Throwable ignored) {
                        // Failures while updating the stored reminders are ignored.
                    } finally {
                        // The cursor is closed even when an update fails.
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                }


                // Sync starts only with the switch on; the third argument is true on the first
                // sync or when billing is enabled, and false otherwise.
                if (isChecked) {
                    // The flag defaults to true when the key was never written.
                    if (AppPreferences.getInstance().preferences.getBoolean("is_first_time_reminder_sync", true)) {
                        AppPreferences firstSyncPrefs = AppPreferences.getInstance();
                        SharedPreferences.Editor firstSyncEditor = (SharedPreferences.Editor) firstSyncPrefs.editor;
                        if (firstSyncEditor != null) {
                            firstSyncEditor.putBoolean("is_first_time_reminder_sync", false);
                            ((SharedPreferences.Editor) firstSyncPrefs.editor).apply();
                        }
                        FragmentActivity activity = fragment.getActivity();
                        Object contentView = fragment.binding.root;
                        CalendarReminderUtils.startCalendarSync(activity, fragment.clickFrom, true, false);
                    } else if (AppPreferences.getInstance().isBillingEnabled()) {
                        FragmentActivity activity = fragment.getActivity();
                        Object contentView = fragment.binding.root;
                        CalendarReminderUtils.startCalendarSync(activity, fragment.clickFrom, true, false);
                    } else {
                        FragmentActivity activity = fragment.getActivity();
                        Object contentView = fragment.binding.root;
                        CalendarReminderUtils.startCalendarSync(activity, fragment.clickFrom, false, false);
                    }
                }


                // Clearing the flag here, whatever the switch state, means the first-time branch
                // can run only if the first save through this action happens with the switch on.
                AppPreferences reminderPrefs = AppPreferences.getInstance();
                SharedPreferences.Editor reminderEditor = (SharedPreferences.Editor) reminderPrefs.editor;
                if (reminderEditor != null) {
                    reminderEditor.putBoolean("is_first_time_reminder_sync", false);
                    ((SharedPreferences.Editor) reminderPrefs.editor).apply();
                }

                // The dialog closes after saving, the same way as action 0.
                try {
                    if (fragment.isAdded()) {
                        fragment.dismissAllowingStateLoss();
                        fragment.onDestroy();
                    }
                } catch (final Throwable throwable) {
                    throwable.printStackTrace();
                }
        }
    }
}
