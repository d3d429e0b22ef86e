/*
 * Applies server sync records to the local reminder store, then scans the content provider for the
 * selected day to find custom-tag reminders still pending upload and submits their ids. It
 * finishes by calling onPendingLoadFinished. onComplete performs only that final notification.
 * Checked exceptions such as date ParseException are rethrown unchecked.
 */
package unnamed;

import com.google.gson.Gson;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.core.database.providers.BusinessCardContentProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import kotlin.jvm.internal.Ref.IntRef;

public final class ReminderSyncCallback implements ReminderResultListener {
	public final CalendarFragment fragment;
	public final IntRef loadCallback;

	public ReminderSyncCallback(CalendarFragment reminderCalendarFragment, IntRef reminderLoadCallback) {
		this.fragment = reminderCalendarFragment;
		this.loadCallback = reminderLoadCallback;
	}

	@Override
	public final void onResultsLoaded(ArrayList dataResults) {
		try {
			Preconditions2.checkNotNull(dataResults, "dataResults");
			SimpleDateFormat simpleDateFormat = this.fragment.dateKeyFormat;
			Iterator it = dataResults.iterator();
			while (true) {
				boolean z = true;
				if (!it.hasNext()) {
					break;
				}
				SyncResponse.SyncData.SyncRecord syncRecord = (SyncResponse.SyncData.SyncRecord) it.next();
				String operation = syncRecord.operation;
				if (operation == null) {
					continue;
				}
				// Hash codes pick the case and equals confirms it: delete removes the row by
				// reminderId; add and update share one path; any other operation is skipped.
				int hashCode = operation.hashCode();
				if (hashCode == -1335458389) {
					if (operation.equals("delete")) {
						this.fragment.getReminderDao().delete(null, syncRecord.reminderId);
					}
					continue;
				}
				if (hashCode == -838846263 ? !operation.equals("update") : hashCode != 96417 || !operation.equals("add")) {
					continue;
				}
				Reminder reminder = ReminderApi.parseReminder(syncRecord.jsonData);
				if (reminder != null) {
					// Whether the row exists decides update versus insert, whatever the operation
					// said. Both paths mark the reminder as added in the server and SYNCED.
					if (this.fragment.getReminderDao().exists(syncRecord.reminderId)) {
						reminder.setReminder_id(syncRecord.reminderId);
						reminder.setAddedInServer(true);
						reminder.uploadStatus = SyncStatus.SYNCED;
						// Notification ids of 0 are replaced with Math.abs of a random UUID's
						// hash.
						if (reminder.getNotification_id() == 0) {
							reminder.setNotification_id(Math.abs(UUID.randomUUID().hashCode()));
						}
						String early_reminder_date = reminder.getEarly_reminder_date();
						// z becomes false only for a non-empty early reminder date, so only those
						// reminders get an early notification id when theirs is 0.
						if (early_reminder_date != null && early_reminder_date.length() != 0) {
							z = false;
						}
						if (!z && reminder.getEarly_reminder_notification_id() == 0) {
							reminder.setEarly_reminder_notification_id(Math.abs(UUID.randomUUID().hashCode()));
						}
						// Task_date is parsed with timestampFormat and reformatted with the
						// fragment's dateKeyFormat only for "None" reminders. A parse failure
						// escapes through rethrowUnchecked, abandons the remaining records and
						// skips onPendingLoadFinished.
						String dateKey = Preconditions2.areEqual(reminder.getRepeatReminderMode(), "None") ? simpleDateFormat.format(Long.valueOf(RowExistenceChecker.timestampFormat.parse(reminder.getTask_date()).getTime())) : null;
						ReminderDatabase reminderDao = this.fragment.getReminderDao();
						String reminder_id = syncRecord.reminderId;
						String jsonData = JsonUtils.getConverter().toJson(reminder);
						String repeatReminderMode = reminder.getRepeatReminderMode();
						// Reminders whose repeat mode is anything but "None" are stored without a
						// date key.
						if (!Preconditions2.areEqual(repeatReminderMode, "None")) {
							dateKey = null;
						}
						reminderDao.updateReminderDateAndJson(reminder_id, dateKey, jsonData, reminder);
					} else {
						reminder.setReminder_id(syncRecord.reminderId);
						reminder.setAddedInServer(true);
						reminder.uploadStatus = SyncStatus.SYNCED;
						String repeatReminderMode2 = reminder.getRepeatReminderMode();
						// The insert path parses the date only for "None" reminders and formats it
						// with ReminderSheetFragment.DATE_FORMAT.
						String dateKey2 = (Preconditions2.areEqual(repeatReminderMode2, "None") ? ReminderSheetFragment.DATE_FORMAT.format(RowExistenceChecker.timestampFormat.parse(reminder.getTask_date())) : null);
						this.fragment.getReminderDao().insert(dateKey2, JsonUtils.getConverter().toJson(reminder), reminder.getReminder_id(), reminder);
					}
				}
			}
			ReminderDatabase reminderRepository = this.fragment.getReminderDao();
			// The selected day, in dateKeyFormat, matches rows with that reminder_date or none,
			// newest updated first.
			String journalDate = simpleDateFormat.format(this.fragment.selectedCalendar.getTime());
			ArrayList<String> pendingIds = new ArrayList<>();
			Uri CONTENT_URI_BUSINESS = BusinessCardContentProvider.REMINDERS_URI;
			Cursor cursor = null;
			try {
				ContentResolver contentResolver = reminderRepository.contentResolver;
				if (contentResolver != null && CONTENT_URI_BUSINESS != null) {
					cursor = contentResolver.query(CONTENT_URI_BUSINESS, null, "reminder_date = ? OR reminder_date IS NULL", new String[]{String.valueOf(journalDate)}, "updated_time DESC");
					if (cursor != null && cursor.moveToFirst()) {
						do {
							String jsonData2 = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
							String reminderId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
							boolean z = true;
							if (jsonData2 != null && !jsonData2.isEmpty()) {
								try {
									Gson converter = JsonUtils.getConverter();
									converter.getClass();
									Reminder reminder2 = (Reminder) converter.fromJson(jsonData2, new TypeHolder<>(Reminder.class));
									if (reminder2.getTag_id() == TagType.custom) {
										// A custom-tag reminder counts as pending when it was
										// never added in the server or its status is UPLOAD. Rows
										// with malformed JSON are skipped one by one.
										if (reminder2.isAddedInServer() && reminder2.uploadStatus != SyncStatus.UPLOAD) {
											z = false;
										}
										if (z) {
											pendingIds.add(reminderId);
										}
									}
								} catch (Exception e) {
								}
							}
						} while (cursor.moveToNext());
					}
				}
				pendingIds.size();
				if (!pendingIds.isEmpty()) {
					ReminderApi.uploadReminderBatch("syncedReminderOnRefresh", pendingIds);
				}
			} catch (Throwable e2) {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				CalendarFragment.onPendingLoadFinished(this.fragment, this.loadCallback);
				return;
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			CalendarFragment.onPendingLoadFinished(this.fragment, this.loadCallback);
		} catch (Throwable undeclared) {
			throw rethrowUnchecked(undeclared);
		}
	}

	@Override
	public final void onFinished() {
		String tag = this.fragment.logTag;
		CalendarFragment.onPendingLoadFinished(this.fragment, this.loadCallback);
	}

	// Rethrows checked exceptions (e.g. from date parsing) without declaring them.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
