/*
 * Applies a batch of server reminder operations to the local reminder store, then uploads custom
 * reminders still pending for the host's selected day. onListLoaded handles each operation in
 * turn: add and update parse the JSON payload into a TaskModel and update or insert it depending
 * on whether its id is already stored, while delete removes it by id. It then queries the content
 * provider for that day's rows, collects the pending unique ids and sends them in one batch.
 * onDone and the normal end of onListLoaded both hand the host and the shared IntRef to
 * CalendarFragment.onPendingLoadFinished.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.core.database.providers.BusinessCardContentProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import kotlin.jvm.internal.Ref;

public final class ReminderSyncTask implements ListCallback {
	/**
	 * Supplies the reminder DAO, the date-key format and the selected calendar day read below.
	 */
	public final CalendarFragment host;

	/**
	 * Only passed on to CalendarFragment.onPendingLoadFinished.
	 */
	public final Ref.IntRef callback;

	public ReminderSyncTask(CalendarFragment host, Ref.IntRef callback) {
		this.host = host;
		this.callback = callback;
	}

	@Override
	public final void onDone() {
		CalendarFragment host = this.host;
		String tag = host.logTag;
		CalendarFragment.onPendingLoadFinished(host, this.callback);
	}

	@Override
	public final void onListLoaded(ArrayList dataResults) {
		try {
			Preconditions.checkParameterNotNull(dataResults, "dataResults");
			SimpleDateFormat dateKeyFormat = this.host.dateKeyFormat;
			Iterator iterator = dataResults.iterator();

			while(iterator.hasNext()) {
				SyncResponse2.SyncPayload.SyncOperation result = (SyncResponse2.SyncPayload.SyncOperation)iterator.next();
				String operation = result.operation;
				if (operation != null) {
					// string switch on "delete", "update" and "add"
					int hash = operation.hashCode();
					if (hash != -1335458389) {
						if (hash != -838846263) {
							// "add" and "update" share the block below, so an add for an id
							// already stored updates it and an update for an unknown id inserts
							// it; any other operation is skipped.
							if (hash != 96417 || !operation.equals("add")) {
								continue;
							}
						} else if (!operation.equals("update")) {
							continue;
						}

						// A null parse result skips the item without touching the store.
						TaskModel reminder = ReminderApi.parseReminder(result.jsonData);
						if (reminder != null) {
							boolean exists = this.host.getReminderDao().reminderExists(result.reminderId);
							String reminderDate = null;
							if (exists) {
								reminder.setReminder_id(result.reminderId);
								reminder.setAddedInServer(true);
								reminder.uploadStatus = SyncStatus.SYNCED;
								if (reminder.getNotification_id() == 0) {
									// Notification ids are assigned only while still zero, so ids
									// already carried in the JSON are kept.
									reminder.setNotification_id(Math.abs(UUID.randomUUID().hashCode()));
								}

								String earlyDate = reminder.getEarly_reminder_date();
								if (earlyDate != null && earlyDate.length() != 0 && reminder.getEarly_reminder_notification_id() == 0) {
									reminder.setEarly_reminder_notification_id(Math.abs(UUID.randomUUID().hashCode()));
								}

								String formattedDate = null;
								try {
									// Converts the task date from DateFormats.taskDateFormat into
									// the host's date-key format, the same format the pending
									// query at the end filters on.
									formattedDate = dateKeyFormat.format(Long.valueOf(DateFormats.taskDateFormat.parse(reminder.getTask_date()).getTime()));
								} catch (Exception ignored) {
									// The key is used only for "None" reminders; others are updated without it.
									if (Preconditions.areEqual(reminder.getRepeatReminderMode(), "None")) {
										continue;
									}
								}
								// Only the "None" repeat mode stores a date key; other modes store
								// null, and the pending query also matches rows with a null date.
								if (Preconditions.areEqual(reminder.getRepeatReminderMode(), "None")) {
									reminderDate = formattedDate;
								}

								this.host.getReminderDao().updateReminderDateAndJson(result.reminderId, reminderDate, GsonProvider.getSpecialFloatGson().toJson(reminder), reminder);
							} else {
								reminder.setReminder_id(result.reminderId);
								reminder.setAddedInServer(true);
								reminder.uploadStatus = SyncStatus.SYNCED;
								if (Preconditions.areEqual(reminder.getRepeatReminderMode(), "None")) {
									try {
										// New rows take their date key from
										// AddRemindersBottomSheet.DATE_FORMAT rather than the
										// host's dateKeyFormat; an unparsable date skips the
										// insert.
										reminderDate = AddRemindersBottomSheet.DATE_FORMAT.format(DateFormats.taskDateFormat.parse(reminder.getTask_date()));
									} catch (Exception ignored) {
										continue;
									}
								}

								this.host.getReminderDao().insertReminder(reminderDate, GsonProvider.getSpecialFloatGson().toJson(reminder), reminder.getReminder_id(), reminder);
							}
						}
						continue;
					}

					if (!operation.equals("delete")) {
						continue;
					}

					// Deletion needs only the server id; the first argument is passed as null.
					this.host.getReminderDao().deleteReminder((String)null, result.reminderId);
				}
			}

			ReminderDao reminderDao = this.host.getReminderDao();
			String selectedDate = dateKeyFormat.format(this.host.selectedCalendar.getTime());
			ArrayList pendingIds = new ArrayList();
			Uri uri = BusinessCardContentProvider.remindersUri;
			Cursor cursor = null;

			try {
				ContentResolver resolver = reminderDao.resolver;
				if (resolver != null && uri != null) {
					// Matches rows dated on the selected day or with no date, newest update first.
					cursor = resolver.query(uri, (String[])null, "reminder_date = ? OR reminder_date IS NULL", new String[]{String.valueOf(selectedDate)}, "updated_time DESC");
					if (cursor != null && cursor.moveToFirst()) {
						do {
							String json = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
							String uniqueId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
							// Rows with empty JSON are skipped, and a row whose JSON fails to
							// parse is ignored so the scan goes on.
							if (json != null && !json.isEmpty()) {
								try {
									TaskModel stored = GsonProvider.getSpecialFloatGson().fromJson(json, TaskModel.class);
									// Pending means a custom-tag reminder the server has not yet
									// accepted or one marked for upload; a custom reminder with
									// addedInServer true and status SYNCED is left out.
									if (stored.getTag_id() == TagType.custom && (!stored.isAddedInServer() || stored.uploadStatus == SyncStatus.UPLOAD)) {
										pendingIds.add(uniqueId);
									}
								} catch (Exception ignored) {
								}
							}
						} while (cursor.moveToNext());
					}
				}

				pendingIds.size();
				if (!pendingIds.isEmpty()) {
					// All pending ids go out in one call; nothing is sent when the list is empty.
					ReminderApi.uploadReminderBatch("syncedReminderOnRefresh", pendingIds);
				}
			} catch (Throwable error) {
				// A failure while reading or uploading ends here: the cursor is still closed and
				// onPendingLoadFinished runs once.
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
					CalendarFragment.onPendingLoadFinished(this.host, this.callback);
				} else {
					CalendarFragment.onPendingLoadFinished(this.host, this.callback);
				}

				return;
			}

			// The cursor is closed before onPendingLoadFinished runs, on this path as on the error
			// path above.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
				CalendarFragment.onPendingLoadFinished(this.host, this.callback);
			} else {
				CalendarFragment.onPendingLoadFinished(this.host, this.callback);
			}
		} catch (Throwable thrown) {
			// Checked exceptions from the work above leave through here, and finishRefresh is
			// not called on that path.
			throw sneakyThrow(thrown);
		}
	}

	// rethrows checked exceptions such as parse errors without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked at run time, so the throwable passed in is thrown as it is.
		throw (T) thrown;
	}
}
