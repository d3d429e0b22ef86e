/*
 * Sends reminder requests to a remote API and turns stored reminder JSON back into Reminder
 * objects. The four network methods share one shape. Each reads the sign-in token into a Bearer
 * header and serializes a JSON body, falling back to "{}" if building it throws. It then wraps
 * both in a CachedJsonRequest with a response listener and an error listener and passes it to the
 * MultiTypeWrapper instance. Two scheduling methods instead enqueue a ReminderSyncWorker through
 * WorkManager, and only when the user is signed in with billing enabled. Parsing picks either a
 * Gson mapping or a field-by-field reader that turns second-based timestamps into milliseconds and
 * rebuilds notification IDs and early-reminder dates.
 */
package unnamed;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import com.android.volley.DefaultRetryPolicy;
import com.ui.PlanWizApplication;
import com.ui.feature.calendar_sync.RmdWorker.ReminderSyncWorker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members. Being abstract, it cannot be instantiated directly, so callers use it
 * as ReminderApi.method(...).
 */
public abstract class ReminderApi {
    public static final String TAG = ReminderApi.class.getSimpleName();
    /**
     * Each endpoint URL is fixed once, at class initialization, by appending a path to
     * AppConfig3.baseUrl with no separator added here. A later change to that base therefore does
     * not reach these constants.
     */
    public static final String syncRemindersUrl = AppConfig3.baseUrl + "syncReminders";
    public static final String removeReminderUrl = AppConfig3.baseUrl + "removeReminder";
    public static final String saveBatchReminderUrl = AppConfig3.baseUrl + "saveBatchReminder";
    public static final String updateBatchReminderUrl = AppConfig3.baseUrl + "updateBatchReminder";

    /**
     * Asks the server for reminder changes relative to checkpoint, sent as the checkPoint field.
     * For example, checkpoint 1500 gives the body {"checkPoint":1500}. The method returns nothing
     * itself; results and failures reach callback only through the two listeners built below.
     */
    public static void syncReminders(Context context, long checkpoint, ReminderResultListener callback) {
        // The token is read on every call, so a sign-in change takes effect on the next request. A
        // null token still produces the header text "Bearer null" through string concatenation.
        String token = AppPreferences.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);

        String jsonBody;
        try {
            JSONObject jsonRequestBody = new JSONObject();
            jsonRequestBody.put("checkPoint", checkpoint);
            jsonBody = jsonRequestBody.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            jsonBody = "{}";
        }

        // The error listener gets the context, the checkpoint, the callback and the exact body
        // string that was sent.
        CachedJsonRequest request = new CachedJsonRequest(
                syncRemindersUrl,
                jsonBody,
                SyncResponse.class,
                headers,
                new ReminderResponseListener(callback, 21),
                new SyncErrorListener(context, checkpoint, callback, jsonBody)
        );

        // All four network methods in this class give their request this same tag.
        request.setTag("ms3");
        // Caching is switched off so that each call reaches the server instead of being answered
        // from Volley's response cache.
        request.setShouldCache(false);
        // Volley's DefaultRetryPolicy here allows one retry. With a backoff multiplier of 1.0, the
        // retry's timeout is the first timeout plus itself, so 10000 ms becomes 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(AppConfig3.timeoutMillis, 1, 1.0f));
        final MultiTypeWrapper loginCb = MultiTypeWrapper.getInstance(context);
        // The request is handed to MultiTypeWrapper and not to a queue directly; the send always goes
        // through that shared instance.
        loginCb.addRequest(request);
    }

    /**
     * Asks the server to remove one reminder by ID, with the body {"reminder_id": ...}. The reply
     * is mapped to UserResponse, while the save and upload calls use ReminderResponse.
     */
    public static void removeReminder(Context context, String reminder_id, DelegateHolder callback) {
        String token = AppPreferences.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);

        String jsonBody;
        try {
            JSONObject jsonRequestBody = new JSONObject();
            // org.json's put with a null value removes the key instead of storing null, so a null
            // reminder_id yields the body {}.
            jsonRequestBody.put("reminder_id", reminder_id);
            jsonBody = jsonRequestBody.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            jsonBody = "{}";
        }

        CachedJsonRequest request = new CachedJsonRequest(
                removeReminderUrl,
                jsonBody,
                UserResponse.class,
                headers,
                new ReminderResponseListener(callback, 23),
                new ReminderErrorListener(context, reminder_id, callback, jsonBody, 9)
        );

        request.setTag("ms3");
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(AppConfig3.timeoutMillis, 1, 1.0f));
        final MultiTypeWrapper loginCb = MultiTypeWrapper.getInstance(context);
        loginCb.addRequest(request);
    }

    /**
     * Sends one reminder. The update endpoint is used when the reminder is already marked as added
     * on the server, and the save endpoint otherwise. The reminder is wrapped in a one-item
     * ReminderListRequest, so it travels in the same batch format as uploadReminders. The Kotlin
     * Function0 is handed to both the success and the error listener.
     */
    public static void saveReminder(Context context, Reminder reminder, kotlin.jvm.functions.Function0 requestBuilder) {
        String token = AppPreferences.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);

        final String reminderUrl = reminder.isAddedInServer() ? updateBatchReminderUrl : saveBatchReminderUrl;
        String jsonBody;
        try {
            // Each ReminderBody carries the reminder ID, the task date converted by
            // ReminderUtils.toUtcDateString, and a task model built from the whole reminder. Gson
            // then serializes the list wrapper.
            ReminderBody reminderBody = new ReminderBody(reminder.getReminder_id(), ReminderUtils.toUtcDateString(reminder.getTask_date()), ReminderUtils.toTaskModel(reminder));
            ArrayList<ReminderBody> reminderList = new ArrayList<>();
            reminderList.add(reminderBody);
            ReminderListRequest reminderBatch = new ReminderListRequest(reminderList);
            jsonBody = GsonProvider.getGson().toJson(reminderBatch);
        } catch (Throwable e) {
            e.printStackTrace();
            jsonBody = "{}";
        }

        CachedJsonRequest request = new CachedJsonRequest(
                reminderUrl,
                jsonBody,
                ReminderResponse.class,
                headers,
                new ReminderResponseListener(requestBuilder, 22),
                new ReminderErrorListener(context, reminder, requestBuilder, jsonBody, 8)
        );

        request.setTag("ms3");
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(AppConfig3.timeoutMillis, 1, 1.0f));
        final MultiTypeWrapper loginCb = MultiTypeWrapper.getInstance(context);
        loginCb.addRequest(request);
    }

    /**
     * Uploads many reminders in a single request, one ReminderBody per element in list order. The
     * addedInServer argument alone picks the endpoint for the whole batch: true selects
     * saveBatchReminder and false selects updateBatchReminder.
     */
    public static void uploadReminders(Context context, boolean addedInServer, ArrayList<Reminder> remindersList, ReminderListCallback callback) {
        String token = AppPreferences.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);

        final String reminderUrl = addedInServer ? saveBatchReminderUrl : updateBatchReminderUrl;
        String jsonBody;
        try {
            ArrayList<ReminderBody> reminderList = new ArrayList<>();

            // An empty list still sends a batch with no items. A null list throws
            // NullPointerException inside the try, and the Throwable catch turns that into the {}
            // body.
            for (Reminder reminder : remindersList) {
                ReminderBody reminderBody = new ReminderBody(reminder.getReminder_id(), ReminderUtils.toUtcDateString(reminder.getTask_date()), ReminderUtils.toTaskModel(reminder));
                reminderList.add(reminderBody);
            }

            ReminderListRequest reminderBatch = new ReminderListRequest(reminderList);
            jsonBody = GsonProvider.getGson().toJson(reminderBatch);
        } catch (Throwable e) {
            e.printStackTrace();
            jsonBody = "{}";
        }

        // The error listener receives the original flag, list and callback together with the
        // serialized body that was sent.
        CachedJsonRequest request = new CachedJsonRequest(
                reminderUrl,
                jsonBody,
                ReminderResponse.class,
                headers,
                new ReminderResponseListener(callback, 24),
                new UploadErrorListener(context, addedInServer, remindersList, callback, jsonBody)
        );

        request.setTag("ms3");
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(AppConfig3.timeoutMillis, 1, 1.0f));
        final MultiTypeWrapper loginCb = MultiTypeWrapper.getInstance(context);
        loginCb.addRequest(request);
    }

    /**
     * Schedules a background ReminderSyncWorker run for a set of reminder IDs, under a unique work
     * name derived from workName. Nothing is scheduled unless the user is signed in and billing is
     * enabled.
     */
    public static void uploadReminderBatch(String workName, ArrayList<String> reminderList) {
        final AppPreferences session = AppPreferences.getInstance();
        // Both session checks must pass. If either fails, the method returns before WorkManager is
        // touched.
        if (!session.isUserSignedIn() || !session.isBillingEnabled()) {
            int size = reminderList.size();
            boolean isSignedIn = session.isUserSignedIn();
            boolean isBilling = session.isBillingEnabled();
            return;
        }

        // On the scheduling path, this is the first use of the list, so a null list fails here
        // with NullPointerException.
        Objects.requireNonNull(reminderList);
        // WorkManager Data holds arrays of primitive types and strings but not lists, so the IDs
        // are copied into a String[] first.
        String[] reminderIds = reminderList.toArray(new String[0]);
        Objects.requireNonNull(reminderIds);

        // For example, workName "daily" gives the unique work name and tag
        // "reminder_batch_upload_daily".
        String workTagReminders = "reminder_batch_upload_".concat(workName);

        final OneTimeWorkRequest.Builder reminderRequest = new OneTimeWorkRequest.Builder(ReminderSyncWorker.class);

        // Build the Data object
        final HashMap<String, Object> inputMap = new HashMap<>();
        // The ID array travels to the worker under the redirection_fragment key.
        inputMap.put("redirection_fragment", reminderIds);

        // putAll copies the map into Data. WorkManager limits the serialized size of Data, so a
        // very long ID list can make build() throw IllegalStateException.
        final Data dataBuilder = new Data.Builder().putAll(inputMap).build();

        reminderRequest.setInputData(dataBuilder);

        // Add a tag
        reminderRequest.addTag(workTagReminders);

        // The tag equals the unique work name, so the work can be found or cancelled by either
        // one.
        final WorkRequest tempWorkRequest = reminderRequest.build();
        // WorkManager is obtained from the application context held by PlanWizApplication, which
        // is why this method needs no Context argument.
        final WorkManager workManager = WorkManager.getInstance(PlanWizApplication.appContext);

        // With APPEND_OR_REPLACE, a new request for the same name runs after any unfinished work
        // of that name. If the earlier chain already failed or was cancelled, it is replaced
        // instead of passing its failure on.
        workManager.enqueueUniqueWork(
                workTagReminders,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                (OneTimeWorkRequest) tempWorkRequest
        );
    }

    /**
     * Schedules a ReminderSyncWorker run that carries a single reminder ID under the
     * reminder_reedit_id key. The ID is both the unique work name and the tag. Repeated calls for
     * the same reminder therefore queue behind each other, while different reminders form separate
     * chains.
     */
    public static void enqueueReminderReedit(String id) {
        try {
            StackTraceElement element = Thread.currentThread().getStackTrace()[3];
            String methodName = element.getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final AppPreferences session = AppPreferences.getInstance();
        // A null or empty ID returns early, as does a signed-out user or disabled billing. Nothing
        // is enqueued in any of these cases.
        final boolean isEmptyId = id == null || id.isEmpty();
        if (isEmptyId || !session.isUserSignedIn() || !session.isBillingEnabled()) {
            boolean isSignedIn = session.isUserSignedIn();
            boolean isBilling = session.isBillingEnabled();
            return;
        }

        final OneTimeWorkRequest.Builder reminderSyncRequest = new OneTimeWorkRequest.Builder(ReminderSyncWorker.class);

        final HashMap<String, Object> inputMap = new HashMap<>();
        inputMap.put("reminder_reedit_id", id);

        final Data dataBuilder = new Data.Builder().putAll(inputMap).build();

        reminderSyncRequest.setInputData(dataBuilder);

        reminderSyncRequest.addTag(id);

        final WorkRequest reminderWorkRequest = reminderSyncRequest.build();
        final WorkManager workManager = WorkManager.getInstance(PlanWizApplication.appContext);

        // Uses the same APPEND_OR_REPLACE policy as the batch method, here keyed by the reminder
        // ID.
        workManager.enqueueUniqueWork(
                id,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                (OneTimeWorkRequest) reminderWorkRequest
        );
    }

    /**
     * Turns a stored reminder JSON string into a Reminder. Text that is not valid JSON yields
     * null. An exception thrown inside the Gson call is not a JSONException, so it reaches the
     * caller.
     */
    public static Reminder parseReminder(String jsonString) {
        try {
            final JSONObject json = new JSONObject(jsonString);
            // optLong returns 0 when task_date is missing or not numeric. Only a non-zero value
            // routes to the field-by-field reader; everything else goes to Gson.
            final long taskDate = json.optLong("task_date");

            if (taskDate != 0) {
                // A local task_date is present - parse field by field
                return parseLegacyReminder(jsonString);
            } else {
                // Otherwise parse directly with Gson
                final Reminder reminder = GsonProvider.getGson().fromJson(jsonString, Reminder.class);
                return reminder;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a Reminder field by field from a JSON object whose timestamps are in seconds. Missing
     * strings read as "", and missing booleans and numbers as false and 0. Each section below sets
     * its fields only when its source is present or non-zero. Invalid JSON returns null. A
     * notification ID that is neither a UUID nor an integer makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public static Reminder parseLegacyReminder(String jsonString) {
        try {
            final JSONObject json = new JSONObject(jsonString);
            final Reminder reminder = new Reminder();
            final String title = json.optString("title");
            final String reminderId = json.optString("reminder_id");
            final String repeatMode = json.optString("repeat_option");
            final String endDate = json.optString("endDateForRepeat");
            final String tag = json.optString("tag_id");
            final String color = json.optString("color");
            final boolean fromCalendar = json.optBoolean("isFromCalendar");
            final boolean isDelete = json.optBoolean("is_delete");
            final boolean isFromReminder = json.optBoolean("isFromReminder");
            final boolean isAllDay = json.optBoolean("isAllDayTask");
            final boolean isAddedInServer = json.optBoolean("isSyncedFromServer");
            final boolean isCompleted = json.optBoolean("is_completed");
            final long taskDate = json.optLong("task_date");
            final long taskDateUtc = json.optLong("task_date_utc");
            final long createdAt = json.optLong("created_at");
            final long createdAtUtc = json.optLong("created_at_utc");
            final long updatedAt = json.optLong("updated_at");
            final long updatedAtUtc = json.optLong("updated_at_utc");
            final String notificationId = json.optString("notification_id");
            final String earlyReminderNotificationId = json.optString("early_reminder_notification_id");
            final boolean isCarryForward = json.optBoolean("is_carry_forward", false);
            final String maxCarryForwardTaskDate = json.optString("max_carry_forward_task_date", "");

            reminder.setTitle(title);
            reminder.setReminder_id(reminderId);
            reminder.setColor(color);

            // Repeat mode and end date are set only when non-empty. For a missing key, the
            // Reminder keeps whatever value it was constructed with.
            if (!repeatMode.isEmpty()) reminder.setRepeatReminderMode(repeatMode);
            if (!endDate.isEmpty()) reminder.setEndDateForRepeat(endDate);

            reminder.setFromCalendar(fromCalendar);
            reminder.setDelete(isDelete);
            reminder.setFromReminder(isFromReminder);
            reminder.setAllDayTask(isAllDay);
            reminder.setAddedInServer(isAddedInServer);
            reminder.setIs_completed(isCompleted);
            reminder.setMaxCarryForwardTaskDate(maxCarryForwardTaskDate);
            reminder.setCarryForward(isCarryForward);

            // Tag matching ignores case, so "PLANNER" maps to TagType.planner. Any other value,
            // including a missing tag, leaves tag_id untouched.
            if (tag.equalsIgnoreCase("Custom")) {
                reminder.setTag_id(TagType.custom);
            } else if (tag.equalsIgnoreCase("planner")) {
                reminder.setTag_id(TagType.planner);
            } else if (tag.equalsIgnoreCase("text")) {
                reminder.setTag_id(TagType.text);
            } else if (tag.equalsIgnoreCase("calendar")) {
                reminder.setTag_id(TagType.calendar);
            }

            // Main notification ID
            if (!notificationId.isEmpty()) {
                // For a UUID-shaped ID, the text is kept in the iOS field, and the narrowing cast
                // makes the int ID the low 32 bits of the UUID's upper 64 bits. Any other
                // non-empty text must be a plain integer. An absent ID gets Math.abs of a random
                // UUID's hash.
                if (ReminderUtils.isValidUuid(notificationId)) {
                    final int uuidId = (int) UUID.fromString(notificationId).getMostSignificantBits();
                    reminder.setNotification_id(uuidId);
                    reminder.setNotification_id_ios(notificationId);
                } else {
                    reminder.setNotification_id(Integer.parseInt(notificationId));
                }
            } else {
                final int randomId = Math.abs(UUID.randomUUID().hashCode());
                reminder.setNotification_id(randomId);
            }
            final int mainNotificationIdInt = reminder.getNotification_id();

            // Repeat notification IDs
            final JSONArray repeatIdsArray = json.optJSONArray("repeatNotificationIds");
            // Each repeat-ID array is copied only when it is present and non-empty. Elements are
            // read with getString, so a numeric ID such as 42 is stored as the text "42".
            if (repeatIdsArray != null && repeatIdsArray.length() > 0) {
                final ArrayList<String> repeatNotificationIds = new ArrayList<>();
                for (int i = 0; i < repeatIdsArray.length(); i++) {
                    repeatNotificationIds.add(repeatIdsArray.getString(i));
                }
                reminder.setRepeatNotificationIds(repeatNotificationIds);
            }

            final JSONArray individualIdsArray = json.optJSONArray("repeatIndividualNotificationIds");
            if (individualIdsArray != null && individualIdsArray.length() > 0) {
                final ArrayList<String> individualIds = new ArrayList<>();
                for (int i = 0; i < individualIdsArray.length(); i++) {
                    individualIds.add(individualIdsArray.getString(i));
                }
                reminder.setRepeatIndividualNotificationIds(individualIds);
            }

            // Completed dates
            final JSONArray utcDates = json.optJSONArray("repeatTaskCompletedDates_utc");
            final JSONArray regularDates = json.optJSONArray("repeatTaskCompletedDates");

            // The UTC array wins when both arrays are present. Each value is in seconds, so 86400
            // becomes 86400000 ms. That millisecond value is stored unchanged in the UTC list,
            // while its local conversion is formatted into the string list, so both lists line up
            // index by index.
            if (utcDates != null && utcDates.length() > 0) {
                final ArrayList<String> completedDates = new ArrayList<>();
                final ArrayList<Long> completedDatesUtc = new ArrayList<>();

                for (int i = 0; i < utcDates.length(); i++) {
                    final long dateMillis = utcDates.optLong(i) * 1000L;
                    final long dateLocal = CalendarUtils.toLocalMillis(dateMillis);

                    // Completed-date strings are formatted with DateFormats.taskDateFormat, a
                    // different field from the TASK_DATE_FORMAT used for the other dates in this
                    // method.
                    final String dateStr = DateFormats.taskDateFormat.format(new Date(dateLocal));
                    completedDates.add(dateStr);
                    completedDatesUtc.add(dateMillis);
                }

                Objects.requireNonNull(completedDates);
                Objects.requireNonNull(completedDatesUtc);

                reminder.setRepeatTaskCompletedDates(completedDates);
                reminder.setRepeatTaskCompletedDates_utc(completedDatesUtc);
            } else if (regularDates != null && regularDates.length() > 0) {
                final ArrayList<String> completedDates = new ArrayList<>();
                final ArrayList<Long> completedDatesUtc = new ArrayList<>();

                for (int i = 0; i < regularDates.length(); i++) {
                    final long dateSeconds = regularDates.optLong(i);
                    final long dateMillis = dateSeconds * 1000L;

                    final String dateStr = DateFormats.taskDateFormat.format(new Date(dateMillis));
                    completedDates.add(dateStr);

                    final long dateUtc = CalendarUtils.toUtcMillis(dateMillis);
                    completedDatesUtc.add(dateUtc);
                }

                Objects.requireNonNull(completedDates);
                Objects.requireNonNull(completedDatesUtc);

                reminder.setRepeatTaskCompletedDates(completedDates);
                reminder.setRepeatTaskCompletedDates_utc(completedDatesUtc);
            }

            // Task date handling
            long taskDateLocalMillis = 0;
            // task_date_utc takes precedence over task_date. taskDateLocalMillis records the local
            // time chosen here and stays 0 when neither key is set. The preset and dateComponents
            // steps below test that 0 to skip computing early-reminder dates.
            if (taskDateUtc != 0) {
                // UTC date exists - convert to LOCAL for display
                final long taskDateUtcMillis = taskDateUtc * 1000L;
                final long taskDateLocal = CalendarUtils.toLocalMillis(taskDateUtcMillis);

                taskDateLocalMillis = taskDateLocal;

                reminder.setTask_date(DateFormats.TASK_DATE_FORMAT.format(new Date(taskDateLocal)));
                final String taskDateStr = reminder.getTask_date();

                reminder.setTaskDateUtc(taskDateUtcMillis);
            } else if (taskDate != 0) {
                // Only the local date exists - derive UTC from it
                final long taskDateMillis = taskDate * 1000L;
                // On this path the raw value is treated as already local, so it feeds
                // taskDateLocalMillis without conversion.
                taskDateLocalMillis = taskDateMillis;
                reminder.setTask_date(DateFormats.TASK_DATE_FORMAT.format(new Date(taskDateMillis)));

                final long taskDateUtcDerived = CalendarUtils.toUtcMillis(taskDateMillis);
                reminder.setTaskDateUtc(taskDateUtcDerived);
            }


            // Early reminder date in UTC
            final long earlyReminderDateUtc = json.optLong("early_reminder_date_utc");
            // A non-zero early_reminder_date_utc marks a custom early reminder and overrides the
            // early_reminder object entirely. Its notification ID follows the same UUID, integer
            // or random rule as the main notification ID.
            if (earlyReminderDateUtc != 0) {
                reminder.setEarly_reminder("Custom");
                final long earlyReminderDateMillis = earlyReminderDateUtc * 1000L;
                final long earlyReminderDate = CalendarUtils.toLocalMillis(earlyReminderDateMillis);

                reminder.setEarly_reminder_date(DateFormats.TASK_DATE_FORMAT.format(new Date(earlyReminderDate)));

                reminder.setEarlyReminderDateUtc(earlyReminderDateMillis);

                if (!earlyReminderNotificationId.isEmpty()) {
                    if (ReminderUtils.isValidUuid(earlyReminderNotificationId)) {
                        final int uuidId = (int) UUID.fromString(earlyReminderNotificationId).getMostSignificantBits();
                        reminder.setEarly_reminder_notification_id(uuidId);
                        reminder.setEarly_reminder_notification_id_ios(earlyReminderNotificationId);
                    } else {
                        reminder.setEarly_reminder_notification_id(Integer.parseInt(earlyReminderNotificationId));
                    }
                } else {
                    final int randomId = Math.abs(UUID.randomUUID().hashCode());
                    reminder.setEarly_reminder_notification_id(randomId);
                }
                final int earlyNotificationInt = reminder.getEarly_reminder_notification_id();
            } else {
                // Otherwise read the "early_reminder" offset components
                final JSONObject earlyReminderObj = json.optJSONObject("early_reminder");
                // Reached only when there is no explicit UTC early date. Absolute values are
                // taken, so a sign in the offsets is ignored; for example, minute -15 reads as 15.
                if (earlyReminderObj != null) {
                    final int minute = Math.abs(earlyReminderObj.optInt("minute"));
                    final int hour = Math.abs(earlyReminderObj.optInt("hour"));
                    final int days = Math.abs(earlyReminderObj.optInt("day"));
                    // The checks below run in order and the first match wins, so minute values
                    // beat hour and hour beats day. For example, all-zero components land on "On
                    // the day, 9 AM", day 1 with hour 17 lands on "Day before, 5 PM", and day 3
                    // alone matches nothing, leaving early_reminder as it was.
                    final int month = Math.abs(earlyReminderObj.optInt("month"));

                    // Preset determination
                    if (minute == 5) {
                        reminder.setEarly_reminder("5 minutes before");
                    } else if (minute == 10) {
                        reminder.setEarly_reminder("10 minutes before");
                    } else if (minute == 15) {
                        reminder.setEarly_reminder("15 minutes before");
                    } else if (minute == 30) {
                        reminder.setEarly_reminder("30 minutes before");
                    } else if (hour == 1) {
                        reminder.setEarly_reminder("1 hour before");
                    } else if (hour == 2) {
                        reminder.setEarly_reminder("2 hour before");
                    } else if (days == 0 && month == 0) {
                        reminder.setEarly_reminder("On the day, 9 AM");
                    } else if (days == 1 && hour == 17) {
                        reminder.setEarly_reminder("Day before, 5 PM");
                    } else if (days == 1) {
                        reminder.setEarly_reminder("Day before, 9 AM");
                    } else if (days == 2) {
                        reminder.setEarly_reminder("2 days before, 9 AM");
                    } else if (days == 7) {
                        reminder.setEarly_reminder("1 Week before, 9 AM");
                    } else if (days == 14) {
                        reminder.setEarly_reminder("2 Weeks before, 9 AM");
                    } else if (month == 1) {
                        reminder.setEarly_reminder("1 month before, 9 AM");
                    } else if (month == 3) {
                        reminder.setEarly_reminder("3 months before, 9 AM");
                    } else if (month == 6) {
                        reminder.setEarly_reminder("6 months before, 9 AM");
                    }

                    // An early date is computed only when a task date was found and the chosen
                    // label is not "None".
                    if (taskDateLocalMillis != 0L && !reminder.getEarly_reminder().equalsIgnoreCase("None")) {
                        final Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(taskDateLocalMillis);

                        // Shift the local task date by the preset offset
                        CreateReminderSheet.applyPresetOffset(cal, reminder.getEarly_reminder());

                        // Only the formatted early date is stored on this path. No early-reminder
                        // UTC value is set here, unlike the custom branch above.
                        reminder.setEarly_reminder_date(DateFormats.TASK_DATE_FORMAT.format(cal.getTime()));

                        // Applies the same notification-ID rule as the main ID. On this branch, an
                        // ID is assigned only when an early date was computed.
                        if (!earlyReminderNotificationId.isEmpty()) {
                            if (ReminderUtils.isValidUuid(earlyReminderNotificationId)) {
                                final int uuidId = (int) UUID.fromString(earlyReminderNotificationId).getMostSignificantBits();
                                reminder.setEarly_reminder_notification_id(uuidId);
                                reminder.setEarly_reminder_notification_id_ios(earlyReminderNotificationId);
                            } else {
                                reminder.setEarly_reminder_notification_id(Integer.parseInt(earlyReminderNotificationId));
                            }
                        } else {
                            final int randomId = Math.abs(UUID.randomUUID().hashCode());
                            reminder.setEarly_reminder_notification_id(randomId);
                        }
                        final int earlyNotificationInt = reminder.getEarly_reminder_notification_id();
                    }
                }
            }

            // Multiple early reminders array
            final JSONArray remindersArray = json.optJSONArray("early_reminders");
            // Each entry yields an EarlyReminder with a label, kind, notification ID and a
            // timestamp found by up to three strategies. Entries that are not objects, or whose
            // timestamp stays 0, are dropped. The list is set even if every entry was dropped,
            // leaving an empty list.
            if (remindersArray != null && remindersArray.length() > 0) {
                final ArrayList<Reminder.EarlyReminder> remindersList = new ArrayList<>();

                for (int i = 0; i < remindersArray.length(); i++) {
                    final JSONObject reminderObj = remindersArray.optJSONObject(i);
                    if (reminderObj == null) {
                        continue;
                    }

                    final String displayText = reminderObj.optString("displayText");
                    final String kindStr = reminderObj.optString("kind");
                    final String notifIdStr = reminderObj.optString("early_reminder_notification_id");

                    final String normalizedDisplayText;
                    // Each listed label maps to identical text and the default passes anything
                    // else through, so normalizedDisplayText always equals displayText.
                    switch (displayText) {
                        case "5 minutes before": {
                            normalizedDisplayText = "5 minutes before";
                            break;
                        }
                        case "10 minutes before": {
                            normalizedDisplayText = "10 minutes before";
                            break;
                        }
                        case "15 minutes before": {
                            normalizedDisplayText = "15 minutes before";
                            break;
                        }
                        case "30 minutes before": {
                            normalizedDisplayText = "30 minutes before";
                            break;
                        }
                        case "1 hour before": {
                            normalizedDisplayText = "1 hour before";
                            break;
                        }
                        case "2 hours before": {
                            normalizedDisplayText = "2 hours before";
                            break;
                        }
                        case "On the day, 9 AM": {
                            normalizedDisplayText = "On the day, 9 AM";
                            break;
                        }
                        case "Day before, 5 PM": {
                            normalizedDisplayText = "Day before, 5 PM";
                            break;
                        }
                        case "Day before, 9 AM": {
                            normalizedDisplayText = "Day before, 9 AM";
                            break;
                        }
                        case "2 days before, 9 AM": {
                            normalizedDisplayText = "2 days before, 9 AM";
                            break;
                        }
                        case "1 Week before, 9 AM": {
                            normalizedDisplayText = "1 Week before, 9 AM";
                            break;
                        }
                        case "2 Weeks before, 9 AM": {
                            normalizedDisplayText = "2 Weeks before, 9 AM";
                            break;
                        }
                        case "1 month before, 9 AM": {
                            normalizedDisplayText = "1 month before, 9 AM";
                            break;
                        }
                        case "3 months before, 9 AM": {
                            normalizedDisplayText = "3 months before, 9 AM";
                            break;
                        }
                        case "6 months before, 9 AM": {
                            normalizedDisplayText = "6 months before, 9 AM";
                            break;
                        }
                        default: {
                            normalizedDisplayText = displayText;
                            break;
                        }
                    }

                    // Normalize notification ID
                    final int notificationIdInt;
                    // Applies the same ID rule as the main notification, but only the derived int
                    // is kept for the entry; the UUID text itself is not stored.
                    if (!notifIdStr.isEmpty()) {
                        if (ReminderUtils.isValidUuid(notifIdStr)) {
                            notificationIdInt = (int) UUID.fromString(notifIdStr).getMostSignificantBits();
                        } else {
                            notificationIdInt = Integer.parseInt(notifIdStr);
                        }
                    } else {
                        notificationIdInt = Math.abs(UUID.randomUUID().hashCode());
                    }

                    // Parse dateComponents
                    final JSONObject dateComponents = reminderObj.optJSONObject("dateComponents");
                    // A value of 0 means the timestamp is not yet resolved, and each later
                    // strategy runs only while it is still 0.
                    long reminderTimestamp = 0;

                    // Text parsing applies only to the kinds custom and recent, in any case. Other
                    // kinds go straight to the dateComponents step.
                    if (("custom".equalsIgnoreCase(kindStr) || "recent".equalsIgnoreCase(kindStr))) {
                        if (!displayText.isEmpty()) {
                            // STRATEGY 0: Parse relative format like "Day before, 9 AM"
                            if (displayText.contains(", ")) {
                                try {
                                    final String[] parts = displayText.split(", ");
                                    // Only a label that splits into exactly two parts on ", " is
                                    // handled here. For "Day before, 9 AM", one day is subtracted
                                    // from the task date, "9 AM" becomes "9:00 AM" and parses as
                                    // 09:00, and seconds and milliseconds are cleared. "2 Weeks
                                    // before" subtracts 14 days, and "3 months before" subtracts 3
                                    // months.
                                    if (parts.length == 2) {
                                        final String datePart = parts[0].trim();  // "Day before" or "On the day"
                                        final String timePart = parts[1].trim();  // "9 AM"

                                        // Calculate date from task date
                                        final Calendar cal = Calendar.getInstance();
                                        cal.setTimeInMillis(taskDateLocalMillis);

                                        // Apply date offset
                                        if (datePart.equalsIgnoreCase("On the day")) {
                                            // No offset - same as task date
                                        } else if (datePart.equalsIgnoreCase("Day before")) {
                                            cal.add(Calendar.DAY_OF_MONTH, -1);
                                        } else if (datePart.toLowerCase().contains("week")) {
                                            final int weeks = Integer.parseInt(datePart.split(" ")[0]);
                                            cal.add(Calendar.DAY_OF_MONTH, -(weeks * 7));
                                        } else if (datePart.toLowerCase().contains("month")) {
                                            final int months = Integer.parseInt(datePart.split(" ")[0]);
                                            cal.add(Calendar.MONTH, -months);
                                        } else if (datePart.toLowerCase().contains("day")) {
                                            final int days = Integer.parseInt(datePart.split(" ")[0]);
                                            cal.add(Calendar.DAY_OF_MONTH, -days);
                                        }

                                        // Parse time part
                                        final String timeFormatted = timePart.contains(":") ? timePart : timePart.split(" ")[0] + ":00 " + timePart.split(" ")[1];
                                        // The US locale makes "AM" and "PM" parse regardless of
                                        // the device language. A time part that already has a
                                        // colon, such as "9:30 AM", is used as is.
                                        final java.text.DateFormat timeFormat = new java.text.SimpleDateFormat("h:mm a", java.util.Locale.US);
                                        final Calendar timeCal = Calendar.getInstance();
                                        timeCal.setTime(timeFormat.parse(timeFormatted));

                                        // Set time on our calculated date
                                        cal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
                                        cal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
                                        cal.set(Calendar.SECOND, 0);
                                        cal.set(Calendar.MILLISECOND, 0);

                                        reminderTimestamp = cal.getTimeInMillis();
                                    }
                                } catch (Exception e) {
                                    // Any failure here, including a time part with no space such
                                    // as "9AM", leaves reminderTimestamp at 0 so that the absolute
                                    // parsers below get a turn.
                                    e.printStackTrace();
                                }
                            }

                            // STRATEGY 1: Parse an absolute date and time
                            if (reminderTimestamp == 0) {
                                // Three formats are tried in order: full month name with date and
                                // 12-hour time in US English, the same pattern in the device
                                // locale, then DateFormats.TASK_DATE_FORMAT. The first one that
                                // parses wins, and if all fail the timestamp stays 0.
                                try {
                                    final java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("MMMM d, yyyy hh:mm a", Locale.US);
                                    final Date parsedDate = dateFormat.parse(displayText);
                                    if (parsedDate != null) {
                                        reminderTimestamp = parsedDate.getTime();
                                    }
                                } catch (Exception e) {
                                    // Try LOCAL locale
                                    try {
                                        final java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("MMMM d, yyyy hh:mm a", Locale.getDefault());
                                        final Date parsedDate = dateFormat.parse(displayText);
                                        if (parsedDate != null) {
                                            reminderTimestamp = parsedDate.getTime();
                                        }
                                    } catch (Exception e2) {
                                        try {
                                            // Try the app's standard format
                                            final Date parsedDate = DateFormats.TASK_DATE_FORMAT.parse(displayText);
                                            if (parsedDate != null) {
                                                reminderTimestamp = parsedDate.getTime();
                                            }
                                        } catch (Exception e3) {
                                            e3.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Last resort, which needs both dateComponents and a known task date. With a
                    // positive year, the components set an absolute local date and time on a
                    // calendar that starts at the current time. Month is 1-based here, so month 3
                    // sets Calendar.MONTH to 2, and a missing month gives January. Otherwise the
                    // label is applied as a preset offset from the task date.
                    if (reminderTimestamp == 0 && dateComponents != null && taskDateLocalMillis != 0L) {

                        final int minute = dateComponents.optInt("minute");
                        final int hour = dateComponents.optInt("hour");
                        final int day = dateComponents.optInt("day");
                        final int month = dateComponents.optInt("month");
                        final int year = dateComponents.optInt("year");

                        // Build timestamp from components
                        final Calendar cal = Calendar.getInstance();

                        // IF year is specified, use absolute date
                        if (year > 0) {
                            cal.set(Calendar.YEAR, year);
                            cal.set(Calendar.MONTH, month > 0 ? month - 1 : 0);  // Calendar months are 0-based
                            cal.set(Calendar.DAY_OF_MONTH, day);
                            cal.set(Calendar.HOUR_OF_DAY, hour);
                            cal.set(Calendar.MINUTE, minute);
                        } else {
                            // Otherwise calculate date from task date
                            cal.setTimeInMillis(taskDateLocalMillis);

                            // Apply offset based on preset or displayText
                            CreateReminderSheet.applyPresetOffset(cal, normalizedDisplayText);
                        }

                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        reminderTimestamp = cal.getTimeInMillis();
                    }

                    // Entries still at 0 are skipped. The kind comes from the text: custom and
                    // recent map to their types in any case, and anything else, including an empty
                    // kind, becomes PRESET.
                    if (reminderTimestamp > 0) {
                        final String reminderDateStr = DateFormats.TASK_DATE_FORMAT.format(new Date(reminderTimestamp));

                        final Reminder.EarlyReminderType kind;
                        if ("custom".equalsIgnoreCase(kindStr)) {
                            kind = Reminder.EarlyReminderType.CUSTOM;
                        } else if ("recent".equalsIgnoreCase(kindStr)) {
                            kind = Reminder.EarlyReminderType.RECENT;
                        } else {
                            kind = Reminder.EarlyReminderType.PRESET;
                        }

                        final Reminder.EarlyReminder choice = new Reminder.EarlyReminder(
                                normalizedDisplayText,
                                kind,
                                notificationIdInt,
                                reminderDateStr,
                                reminderTimestamp
                        );

                        remindersList.add(choice);
                    }
                }

                reminder.setEarly_reminders(remindersList);
            }

            // Timestamps
            if (createdAtUtc != 0) {
                // UTC timestamp exists - convert to LOCAL for display
                final long createdAtUtcMillis = createdAtUtc * 1000L;
                final long createdAtLocal = CalendarUtils.toLocalMillis(createdAtUtcMillis);

                reminder.setCreatedAt(DateFormats.TASK_DATE_FORMAT.format(new Date(createdAtLocal)));

                // As with task dates, the UTC field keeps the server value in milliseconds, while
                // the display string uses its local conversion.
                reminder.setCreatedAtUtc(createdAtUtcMillis);
            } else if (createdAt != 0) {
                // Only the local timestamp exists - derive UTC from it
                final long createdAtMillis = createdAt * 1000L;
                reminder.setCreatedAt(DateFormats.TASK_DATE_FORMAT.format(new Date(createdAtMillis)));


                final long createdAtUtcDerived = CalendarUtils.toUtcMillis(createdAtMillis);
                reminder.setCreatedAtUtc(createdAtUtcDerived);
            }

            // Similar for updated_at
            if (updatedAtUtc != 0) {
                // UTC timestamp exists - convert to LOCAL for display
                final long updatedAtUtcMillis = updatedAtUtc * 1000L;
                final long updatedAtLocal = CalendarUtils.toLocalMillis(updatedAtUtcMillis);

                reminder.setUpdatedAt(DateFormats.TASK_DATE_FORMAT.format(new Date(updatedAtLocal)));

                // updated_at follows the same precedence: the UTC key first, then the plain key,
                // and neither field is set when both are 0.
                reminder.setUpdatedAtUtc(updatedAtUtcMillis);
            } else if (updatedAt != 0) {
                // Only the local timestamp exists - derive UTC from it
                final long updatedAtMillis = updatedAt * 1000L;
                reminder.setUpdatedAt(DateFormats.TASK_DATE_FORMAT.format(new Date(updatedAtMillis)));


                final long updatedAtUtcDerived = CalendarUtils.toUtcMillis(updatedAtMillis);
                reminder.setUpdatedAtUtc(updatedAtUtcDerived);
            }

            Objects.requireNonNull(reminder);

            // Once the JSON parses and no ID text fails to convert, a Reminder is returned.
            // Sections whose keys are absent just leave their fields unset.
            return reminder;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
