package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CancellationSignal

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl

import com.android.volley.NoConnectionError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.tasks.OnFailureListener
import com.kizitonwose.calendar.view.CalendarView
import com.planner.journal.R
import com.ui.widgets.PWTodayTasksWidgetProvider

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor

import kotlin.coroutines.Continuation

import org.json.JSONObject

/**
 * Shared listener for several callbacks; [mode] tells which set of stored arguments
 * [first], [second], [third] and [fourth] belong to.
 */
class ResponseHandler : Response.ErrorListener, Response.Listener<Any?>, OnFailureListener, DialogInterface.OnClickListener {
    /**
     * Only onErrorResponse branches on mode. The other callbacks cast the four fields directly, so
     * an instance must be built with the layout that callback expects, or the casts throw
     * ClassCastException.
     */
    val mode: Int
    val first: Any?
    val third: Any?
    val fourth: Any?
    val second: Any?

    constructor(provider: DataProvider?, activity: Activity?, second: String?, third: String?) {
        // Mode 1 matches the layout onResponse reads: first a DataProvider, second and third
        // strings, fourth an Activity.
        mode = 1
        first = provider
        fourth = activity
        this.second = second
        this.third = third
    }

    override fun onClick(dialog: DialogInterface?, i: Int) {
        // Expects first a CalendarFragment, second the Reminder, third an Activity and fourth an
        // ObjectRef<String>. The casts run before the button check, so even Cancel throws on a
        // wrong layout.
        val fragment = first as CalendarFragment
        // Read once per click. The delete paths dereference it with !!, so a null selected date
        // throws there.
        val selectedDate = fragment.selectedDate
        val reminder = second as Reminder
        val activity = third as Activity
        val messageRef = fourth as kotlin.jvm.internal.Ref.ObjectRef<String>
        // Neutral cancels, negative deletes only the selected occurrence, and positive deletes the
        // whole reminder.
        if (i == DialogInterface.BUTTON_NEUTRAL) {
            //Cancel Clicked
            dialog?.dismiss()
        }
        else if (i == DialogInterface.BUTTON_NEGATIVE) {
            //Delete Single Task Clicked
            val repeatEndFormat = fragment.repeatEndFormat
            val msg = messageRef.element
            // Each branch below leaves through return@deleteSingle or by falling through. Either
            // way the lists, widgets and data are refreshed afterwards, even when the store
            // returned -1.
            run deleteSingle@{
                // More than one repetition under COUNT: the series is cut by rewriting its COUNT.
                if (CalendarFragment.getRepeatCount(reminder) > 1) {
                    // Today's date is formatted and parsed back, so it has the same precision as
                    // task_date.
                    val taskDate: Date? = DateFormats.taskDateFormat.parse(reminder.task_date)
                    val curDate: Date? =
                        DateFormats.taskDateFormat.parse(DateFormats.taskDateFormat.format(Calendar.getInstance().time))
                    var selectedCalDate: Date? =
                        DateFormats.taskDateFormat.parse(DateFormats.taskDateFormat.format(selectedDate!!.time))
                    if (taskDate != null && selectedCalDate != null) {
                        val task = Calendar.getInstance()
                        task.time = taskDate
                        val selected = Calendar.getInstance()
                        selected.time = selectedCalDate
                        // The selected day takes the task's time of day. The equality below is
                        // then true only when the selected day is the series' first day.
                        selected[Calendar.HOUR_OF_DAY] = task[Calendar.HOUR_OF_DAY]
                        selected[Calendar.MINUTE] = task[Calendar.MINUTE]
                        selected[Calendar.SECOND] = task[Calendar.SECOND]
                        selected[Calendar.MILLISECOND] = task[Calendar.MILLISECOND]
                        selectedCalDate = selected.time
                    }
                    if (taskDate == selectedCalDate) {
                        // When the selected day is the first occurrence and not before today, the
                        // whole reminder goes, as with the positive button.
                        if (taskDate!!.compareTo(curDate!!) >= 0) {
                            val result: Int
                            // Calendar-tagged reminders are flagged as deleted and updated. Other
                            // reminders are synced and then deleted.
                            if (reminder.tag_id === TagType.calendar) {
                                reminder.setDelete(true)
                                result = fragment.getReminderDao().updateReminderJson(
                                    reminder.reminder_id, CalendarFragment.toCalendarJson(reminder), reminder)
                            } else {
                                ReminderDatabase.syncReminder(reminder, fragment.getReminderDao())
                                result = fragment.getReminderDao().deleteReminder(reminder, reminder.reminder_id)
                            }
                            if (result != -1) {
                                val task_date_1 = DateFormats.taskDateFormat.parse(reminder.task_date)
                                val cur_date_1 = DateFormats.taskDateFormat.parse(
                                    DateFormats.taskDateFormat.format(Calendar.getInstance().time))
                                // The app reminder count drops only when the task date is strictly
                                // after today.
                                if (task_date_1!!.compareTo(cur_date_1!!) > 0) {
                                    AppPreferences.getInstance().incrementAppReminderCount(-1)
                                }
                                ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                                ReminderScheduler(activity).cancelReminderByCode(reminder.notification_id)
                            }
                            return@deleteSingle
                        }
                    }
                    val deleteCount: Int
                    if (taskDate != null && selectedCalDate != null) {
                        val calSelected = Calendar.getInstance()
                        calSelected.time = taskDate
                        // Both ends are set to midnight so the day walk below compares whole days.
                        calSelected[Calendar.HOUR_OF_DAY] = 0
                        calSelected[Calendar.MINUTE] = 0
                        calSelected[Calendar.SECOND] = 0
                        calSelected[Calendar.MILLISECOND] = 0
                        val selected = Calendar.getInstance()
                        selected.time = selectedCalDate
                        selected[Calendar.HOUR_OF_DAY] = 0
                        selected[Calendar.MINUTE] = 0
                        selected[Calendar.SECOND] = 0
                        selected[Calendar.MILLISECOND] = 0
                        val g = JsonUtils.getGson()
                        val json = JsonUtils.getGson().toJson(reminder)
                        // Copy without a count limit to find every occurrence up to the selected day
                        val nd = g.fromJson(json, Reminder::class.java)
                        val repeatMode = nd.repeatReminderMode
                        nd.repeatReminderMode =
                            repeatMode.replace(Regex("COUNT=\\d+", RegexOption.IGNORE_CASE), "COUNT=99999")
                        val baseCal = calSelected.clone() as Calendar
                        var count = 0
                        // Walks day by day from the first task day to the selected day, both
                        // included, and counts the days that match. Example: a daily series
                        // starting on the 1st, with the 4th selected, gives count 4, so the rule
                        // below becomes COUNT=4.
                        while (!baseCal.after(selected)) {
                            fragment.getReminderDao()
                            if (RepeatRules.occursOn(nd, baseCal.time)) {
                                count++
                            }
                            baseCal.add(Calendar.DATE, 1)
                        }
                        deleteCount = count
                    } else {
                        deleteCount = 0
                    }

                    // Zero when a date failed to parse or no day matched; in that case the whole
                    // reminder is removed instead.
                    if (deleteCount > 0) {
                        val taskMode = reminder.repeatReminderMode
                        reminder.repeatReminderMode =
                            taskMode.replace(Regex("COUNT=\\d+", RegexOption.IGNORE_CASE), "COUNT=$deleteCount")
                        ReminderDatabase.syncReminder(reminder, fragment.getReminderDao())
                        if (fragment.getReminderDao().updateReminderJson(
                                reminder.reminder_id, JsonUtils.getGson().toJson(reminder), reminder) != -1) {
                            ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                            // The reminder is rescheduled with its shortened rule, not cancelled.
                            ReminderScheduler(activity).runInBackground(reminder)
                        }
                    } else {
                        val result: Int
                        if (reminder.tag_id === TagType.calendar) {
                            reminder.setDelete(true)
                            result = fragment.getReminderDao().updateReminderJson(
                                reminder.reminder_id, CalendarFragment.toCalendarJson(reminder), reminder)
                        } else {
                            ReminderDatabase.syncReminder(reminder, fragment.getReminderDao())
                            result = fragment.getReminderDao().deleteReminder(reminder, reminder.reminder_id)
                        }
                        if (result != -1) {
                            ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                            ReminderScheduler(activity).cancelReminderByCode(reminder.notification_id)
                        }
                    }
                } else if (CalendarFragment.hasRepeatUntil(reminder)) {
                    val taskDate: Date? = DateFormats.taskDateFormat.parse(reminder.task_date)
                    val curDate: Date? =
                        DateFormats.taskDateFormat.parse(DateFormats.taskDateFormat.format(Calendar.getInstance().time))
                    var selectedCalDate: Date? =
                        DateFormats.taskDateFormat.parse(DateFormats.taskDateFormat.format(selectedDate!!.time))
                    if (taskDate != null && selectedCalDate != null) {
                        val task = Calendar.getInstance()
                        task.time = taskDate
                        val selected = Calendar.getInstance()
                        selected.time = selectedCalDate
                        selected[Calendar.HOUR_OF_DAY] = task[Calendar.HOUR_OF_DAY]
                        selected[Calendar.MINUTE] = task[Calendar.MINUTE]
                        selected[Calendar.SECOND] = task[Calendar.SECOND]
                        selected[Calendar.MILLISECOND] = task[Calendar.MILLISECOND]
                        selectedCalDate = selected.time
                    }
                    if (taskDate == selectedCalDate) {
                        if (taskDate!!.compareTo(curDate!!) >= 0) {
                            taskDate.toString()
                            val result: Int
                            if (reminder.tag_id === TagType.calendar) {
                                reminder.setDelete(true)
                                result = fragment.getReminderDao().updateReminderJson(
                                    reminder.reminder_id, CalendarFragment.toCalendarJson(reminder), reminder)
                            } else {
                                ReminderDatabase.syncReminder(reminder, fragment.getReminderDao())
                                result = fragment.getReminderDao().deleteReminder(reminder, reminder.reminder_id)
                            }
                            if (result != -1) {
                                val task_date_1 = DateFormats.taskDateFormat.parse(reminder.task_date)
                                val cur_date_1 = DateFormats.taskDateFormat.parse(
                                    DateFormats.taskDateFormat.format(Calendar.getInstance().time))
                                if (task_date_1!!.compareTo(cur_date_1!!) > 0) {
                                    AppPreferences.getInstance().incrementAppReminderCount(-1)
                                }
                                ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                                ReminderScheduler(activity).cancelReminderByCode(reminder.notification_id)
                            }
                            return@deleteSingle
                        }
                    }
                    taskDate.toString()
                    selectedCalDate.toString()
                    if (selectedCalDate != null) {
                        // End the series on the last second of the selected day
                        val untilCal = Calendar.getInstance()
                        untilCal.time = selectedCalDate
                        untilCal[Calendar.HOUR_OF_DAY] = 23
                        untilCal[Calendar.MINUTE] = 59
                        untilCal[Calendar.SECOND] = 59
                        // The formatter has no time zone set, so the digits are in the device's
                        // default zone; the Z is a quoted literal. The selected day yields its
                        // yyyyMMdd followed by T235959Z.
                        val until = "UNTIL=" + SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
                            .format(untilCal.time)
                        val taskMode = reminder.repeatReminderMode
                        reminder.repeatReminderMode =
                            taskMode.replace(Regex("UNTIL=[^;]*", RegexOption.IGNORE_CASE), until)
                        ReminderDatabase.syncReminder(reminder, fragment.getReminderDao())
                        if (fragment.getReminderDao().updateReminderJson(
                                reminder.reminder_id, JsonUtils.getGson().toJson(reminder), reminder) != -1) {
                            ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                            ReminderScheduler(activity).runInBackground(reminder)
                        }
                    }
                } else if (reminder.endDateForRepeat == null) {
                    val taskDate: Date? = DateFormats.taskDateFormat.parse(reminder.task_date)
                    val curDate: Date? =
                        DateFormats.taskDateFormat.parse(DateFormats.taskDateFormat.format(Calendar.getInstance().time))
                    var selectedCalDate: Date? =
                        DateFormats.taskDateFormat.parse(DateFormats.taskDateFormat.format(selectedDate!!.time))
                    taskDate.toString()
                    curDate.toString()
                    selectedCalDate.toString()
                    if (taskDate != null && selectedCalDate != null) {
                        val task = Calendar.getInstance()
                        task.time = taskDate
                        val selected = Calendar.getInstance()
                        selected.time = selectedCalDate
                        selected[Calendar.HOUR_OF_DAY] = task[Calendar.HOUR_OF_DAY]
                        selected[Calendar.MINUTE] = task[Calendar.MINUTE]
                        selected[Calendar.SECOND] = task[Calendar.SECOND]
                        selected[Calendar.MILLISECOND] = task[Calendar.MILLISECOND]
                        selectedCalDate = selected.time
                    }
                    if (taskDate == selectedCalDate) {
                        if (taskDate!!.compareTo(curDate) >= 0) {
                            val result: Int
                            if (reminder.tag_id === TagType.calendar) {
                                reminder.setDelete(true)
                                result = fragment.getReminderDao().updateReminderJson(
                                    reminder.reminder_id, CalendarFragment.toCalendarJson(reminder), reminder)
                            } else {
                                ReminderDatabase.syncReminder(reminder, fragment.getReminderDao())
                                result = fragment.getReminderDao().deleteReminder(reminder, reminder.reminder_id)
                            }
                            if (result != -1) {
                                val task_date_1 = DateFormats.taskDateFormat.parse(reminder.task_date)
                                val cur_date_1 = DateFormats.taskDateFormat.parse(
                                    DateFormats.taskDateFormat.format(Calendar.getInstance().time))
                                if (task_date_1!!.compareTo(cur_date_1) > 0) {
                                    AppPreferences.getInstance().incrementAppReminderCount(-1)
                                }
                                ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                                ReminderScheduler(activity).cancelReminderByCode(reminder.notification_id)
                            }
                        } else {
                            // The first occurrence is already before today, so the end becomes the
                            // day after the first day. Example: a first day on the 10th gives an
                            // end on the 11th.
                            val nextDay = Calendar.getInstance()
                            nextDay.time = taskDate
                            nextDay.add(Calendar.DAY_OF_YEAR, 1)
                            val time = nextDay.time
                            reminder.endDateForRepeat = repeatEndFormat.format(time.time)
                            ReminderDatabase.syncReminder(reminder, fragment.getReminderDao())
                            if (fragment.getReminderDao().updateReminderJson(
                                    reminder.reminder_id, JsonUtils.getGson().toJson(reminder), reminder) != -1) {
                                ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                                ReminderScheduler(activity).runInBackground(reminder)
                            }
                        }
                    } else {
                        // Both branches set the end to the day after the selected day, so the
                        // comparison with today does not change the stored value.
                        val compareTo = curDate!!.compareTo(selectedCalDate)
                        var endDate: Date? = null
                        if (compareTo >= 0) {
                            if (selectedCalDate != null) {
                                val nextDay = Calendar.getInstance()
                                nextDay.time = selectedCalDate
                                nextDay.add(Calendar.DAY_OF_YEAR, 1)
                                endDate = nextDay.time
                            }
                            reminder.endDateForRepeat = repeatEndFormat.format(endDate!!.time)
                            ReminderDatabase.syncReminder(reminder, fragment.getReminderDao())
                            if (fragment.getReminderDao().updateReminderJson(
                                    reminder.reminder_id, JsonUtils.getGson().toJson(reminder), reminder) != -1) {
                                ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                                ReminderScheduler(activity).runInBackground(reminder)
                            }
                        } else {
                            if (selectedCalDate != null) {
                                val nextDay = Calendar.getInstance()
                                nextDay.time = selectedCalDate
                                nextDay.add(Calendar.DAY_OF_YEAR, 1)
                                endDate = nextDay.time
                            }
                            reminder.endDateForRepeat = repeatEndFormat.format(endDate!!.time)
                            ReminderDatabase.syncReminder(reminder, fragment.getReminderDao())
                            if (fragment.getReminderDao().updateReminderJson(
                                    reminder.reminder_id, JsonUtils.getGson().toJson(reminder), reminder) != -1) {
                                ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                                ReminderScheduler(activity).runInBackground(reminder)
                            }
                        }
                    }
                }
            }

            //Refresh Tasks List View
            if (AppPreferences.getInstance().getViewMode() === ApiConstants.VIEW_MODE_CALENDAR)
                fragment.refreshCalendarMode()
            else
                fragment.refreshListMode(false)
            PWTodayTasksWidgetProvider.updateWidgets(fragment.requireContext())
            fragment.refreshData()

            val calendarView = fragment.calendarView
            if (calendarView != null) {
                val D = selectedDate!!.time
                calendarView.notifyDayChanged(CalendarFragment.toCalendarDay(D))
            }
            dialog?.dismiss()

        }
        else if (i == DialogInterface.BUTTON_POSITIVE) {
            // Deletes the whole reminder, whatever day is selected.
            val result: Int
            //Delete All Task Clicked
            if (reminder.tag_id === TagType.calendar) {
                reminder.setDelete(true)
                result = fragment.getReminderDao().updateReminderJson(
                    reminder.reminder_id, CalendarFragment.toCalendarJson(reminder), reminder)
            } else {
                ReminderDatabase.syncReminder(reminder, fragment.getReminderDao())
                result = fragment.getReminderDao().deleteReminder(reminder, reminder.reminder_id)
            }
            if (result != -1) {
                val task_date = DateFormats.taskDateFormat.parse(reminder.task_date)
                val cur_date = DateFormats.taskDateFormat.parse(
                    DateFormats.taskDateFormat.format(Calendar.getInstance().time))
                if (task_date!!.compareTo(cur_date) > 0) {
                    AppPreferences.getInstance().incrementAppReminderCount(-1)
                }
                ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                ReminderScheduler(activity).cancelReminderByCode(reminder.notification_id)
            }

            //Refresh Tasks List View
            if (AppPreferences.getInstance().getViewMode() === ApiConstants.VIEW_MODE_CALENDAR)
                fragment.refreshCalendarMode()
            else
                fragment.refreshListMode(false)
            PWTodayTasksWidgetProvider.updateWidgets(fragment.requireContext())
            fragment.refreshData()

            val calendarView = fragment.calendarView
            if (calendarView != null) {
                val D = selectedDate!!.time
                calendarView.notifyDayChanged(CalendarFragment.toCalendarDay(D))
            }
            dialog?.dismiss()
        }
    }


    override fun onErrorResponse(error: VolleyError) {
        // Every branch logs through ErrorLogger first. A NoConnectionError is never sent to
        // analytics.
        when (this.mode) {
            0 -> {
                // Mode 0 logs analytics under "userSignInV6". errorListener is always told, even
                // for a NoConnectionError or an invalid context.
                val context = this.first as Context
                val responseTime = this.second as String
                val apiName = this.third as String
                val errorListener = this.fourth as ErrorCallback2
                error.localizedMessage
                ActivityUtils.getErrorMessage(error)
                if (error !is NoConnectionError && ActivityUtils.isValidContext(context)) {
                    Analytics.getInstance()
                    val userId1 = ErrorReporter.formatError(error)
                    val userId2 = ActivityUtils.getErrorMessage(error) + " |from " + responseTime
                    ModeHelper.logError("userSignInV6", userId1, userId2, apiName, "")
                }
                errorListener.onError(error)
            }
            2 -> {
                val context = this.first as Activity
                val actionconsumer = this.second as ResultConsumer
                val consumer = this.third as ResultConsumer
                val goConsumer = this.fourth as ResultConsumer
                ActivityUtils.getErrorMessage(error)
                // Mode 2 makes no callback at all when the activity is no longer valid.
                if (!ActivityUtils.isValidContext(context)) return
                if (error is NoConnectionError) {
                    // No connection goes to actionconsumer with an empty string; the other
                    // consumers are not called.
                    actionconsumer.accept("")
                    return
                }
                if (error is ApiError) {
                    val errorCode = BundleUtils2.getStatusCode(error)
                    when (errorCode) {
                        // A 201 arrives here as an error but is routed to goConsumer.
                        201 -> goConsumer.accept("")
                        404 -> consumer.accept(false)
                        // The 400 handler receives the three consumers and the error inside a
                        // CoroutineScope tagged 4.
                        400 -> DesignRequests.reportInvalidToken(
                            context,
                            CoroutineScope(context, consumer, actionconsumer, goConsumer, error, 4)
                        )
                        // A non-empty errCause is stored as the access token before the retry. An
                        // empty one ends with false.
                        401 -> {
                            val errCause = error.errCause
                            if (errCause != null && !errCause.isEmpty()) {
                                AppPreferences.getInstance().setUserSignInToken(errCause)
                                ErrorHandler.retryDeleteUserAccount(context, consumer, actionconsumer, goConsumer)
                            } else {
                                consumer.accept(false)
                            }
                        }
                        else -> {
                            error.message
                            consumer.accept(false)
                        }
                    }
                } else {
                    if (ActivityUtils.isValidContext(context)) {
                        Analytics.getInstance()
                        val response2 = ErrorReporter.formatError(error)
                        val userId2 = ActivityUtils.getErrorMessage(error)
                        ModeHelper.logError("deleteUserAccount", response2, userId2, "{}", null)
                    }
                    consumer.accept(false)
                }

            }
            3 -> {
                val context = this.first as Activity
                val userResponse = this.third as MoveCallback
                val data = this.fourth as JSONObject
                val apiName = this.second as String
                ActivityUtils.getErrorMessage(error)
                if (!ActivityUtils.isValidContext(context)) return
                // `return@moveError` only leaves this block, so the analytics call after it still
                // runs. A plain `return` leaves the whole method and skips analytics; the 400 path
                // and the 401 retry use that.
                run moveError@{
                    if (error is ApiError) {
                        val errorCode = BottomSheetHelper.getErrorCode(error)
                        // A 202 counts as success and calls onMoved.
                        if (errorCode != 202) {
                            if (errorCode == 404) {
                                CoroutineScopes.handleNotFound(context)
                                return@moveError
                            }
                            if (errorCode == 400) {
                                val coroutineScope =
                                    CoroutineScope(
                                        context,
                                        data,
                                        userResponse,
                                        error,
                                        apiName,
                                        3
                                    )
                                DesignRequests.reportInvalidToken(context, coroutineScope)
                                // A plain return here, so the analytics below is skipped, as on
                                // the 401 retry.
                                return
                            }
                            if (errorCode != 401) {
                                if (ActivityUtils.isValidContext(context)) {
                                    ActivityUtils.showMessage(
                                        context,
                                        context.findViewById(android.R.id.content),
                                        context.resources.getString(R.string.msg_query_inventory_failed),
                                        MessageSeverity.ERROR
                                    )
                                }
                                userResponse.onFailed()
                                return@moveError
                            }
                            val errCause = error.errCause
                            if (errCause != null && errCause.length > 0) {
                                AppPreferences.getInstance().setUserSignInToken(errCause)
                                ErrorHandler.retryMoveDesign(context, data, userResponse)
                                return
                            }
                        } else {
                            userResponse.onMoved()
                        }
                    } else if (error is NoConnectionError) {
                        if (ActivityUtils.isValidContext(context)) {
                            ActivityUtils.showMessage(
                                context,
                                context.findViewById(android.R.id.content),
                                context.resources.getString(R.string.err_no_unable_to_connect),
                                MessageSeverity.INFO
                            )
                        }
                        userResponse.onFailed()
                        return@moveError
                    }
                    // Reached for a 401 with an empty errCause and for errors that are neither
                    // ApiException nor NoConnectionError. On these paths only a message is shown
                    // and no MoveCallback method is called.
                    if (ActivityUtils.isValidContext(context)) {
                        ActivityUtils.showMessage(
                            context,
                            context.findViewById(android.R.id.content),
                            if (error.message != null && !error.message!!.isEmpty()) error.message else context.resources.getString(
                                R.string.err_no_unable_to_connect
                            ),
                            MessageSeverity.ERROR
                        )
                    }
                }
                if (error !is NoConnectionError && ActivityUtils.isValidActivity(context)) {
                    Analytics.getInstance()
                    val response2 = ErrorReporter.formatError(error)
                    val userId = ActivityUtils.getErrorMessage(error)
                    ModeHelper.logError("moveDesign", response2, userId, apiName, "")
                }

            }
            4 -> {
                val context = this.first as Activity
                val apiName = this.second as String
                val callback = this.fourth as FolderCallback
                val userId = this.third as String
                ActivityUtils.getErrorMessage(error)
                if (error is ApiError) {
                    val errorCode = BundleUtils2.getStatusCode(error)
                    // Every code ends in onResult(null) except 400 and a 401 with errCause. Those
                    // two hand off and return before analytics.
                    when (errorCode) {
                        400 -> {
                            val coroutineScope =
                                CoroutineScope(context, apiName, callback, error, userId, 6)
                            DesignRequests.reportInvalidToken(context, coroutineScope)
                            return
                        }
                        401 -> {
                            val errCause = error.errCause
                            if (errCause != null && errCause.length > 0) {
                                AppPreferences.getInstance().setUserSignInToken(errCause)
                                ErrorHandler.retryGetDesignsByFolder(context, apiName, callback)
                                return
                            }
                            callback.onResult(null)
                        }
                        404 -> {
                            callback.onResult(null)
                            // A 404 is reported under "getDesignsByFolderIDV2" and is also logged
                            // to analytics below.
                            ErrorHandler.reportError(
                                context,
                                "getDesignsByFolderIDV2",
                                error,
                                userId,
                                ""
                            )
                        }
                        else -> callback.onResult(null)
                    }
                } else {
                    callback.onResult(null)
                }
                if (error !is NoConnectionError && ActivityUtils.isValidActivity(context)) {
                    Analytics.getInstance()
                    val response2 = ErrorReporter.formatError(error)
                    val userId2 = ActivityUtils.getErrorMessage(error)
                    ModeHelper.logError("getDesignsByFolderIDV2", response2, userId2, userId, "")
                }

            }


            9 -> {
                val context = this.first as Context
                val reminder = this.third as Reminder
                val callback = this.fourth as SaveCallback
                val apiName = this.second as String
                ActivityUtils.getErrorMessage(error)
                // A 400, or a 401 with errCause, hands off and returns. Every other error is
                // logged and ends in onFailed.
                if (error is ApiError) {
                    val errorCode = BundleUtils2.getStatusCode(error)
                    if (errorCode == 400) {
                        val dna =
                            CoroutineScope(context, reminder, callback, error, apiName, 13)
                        DesignRequests.reportInvalidToken(context, dna)
                        return
                    }
                    if (errorCode == 401) {
                        val errCause = error.errCause
                        if (errCause != null && !errCause.isEmpty()) {
                            AppPreferences.getInstance().setUserSignInToken(errCause)
                            NotificationUtils.retrySaveReminder(context, reminder, callback)
                            return
                        }
                    }
                }
                if (error !is NoConnectionError && ActivityUtils.isValidContext(context)) {
                    Analytics.getInstance()
                    val response2 = ErrorReporter.formatError(error)
                    val code = ActivityUtils.getErrorMessage(error)
                    val reminderId = reminder.reminder_id
                    ModeHelper.logError("saveUpdateReminder", response2, code, apiName, reminderId)
                }
                callback.onFailed()

            }
            else -> {
                // Any mode other than 0, 2, 3, 4 and 9 lands here. It reads second as the user id
                // and fourth as an InventoryCallback.
                val context = this.first as Context
                val userId = this.second as String
                val callback = this.fourth as InventoryCallback
                val apiName = this.third as String
                ActivityUtils.getErrorMessage(error)
                if (error is ApiError) {
                    val errorCode = BundleUtils2.getStatusCode(error)
                    if (errorCode == 400) {
                        val dna =
                            CoroutineScope(context, userId, callback, error, apiName, 14)
                        DesignRequests.reportInvalidToken(context, dna)
                        return
                    }
                    if (errorCode == 401) {
                        val errCause = error.errCause
                        if (errCause != null && !errCause.isEmpty()) {
                            AppPreferences.getInstance().setUserSignInToken(errCause)
                            NotificationUtils.retrySaveUpdate(context, userId, callback)
                            return
                        }
                    }
                }
                // After logging, the callback's continuation is resumed with success, so the
                // suspended caller carries on normally even on error.
                if (error !is NoConnectionError && ActivityUtils.isValidContext(context)) {
                    Analytics.getInstance()
                    val response2 = ErrorReporter.formatError(error)
                    val userId2 = ActivityUtils.getErrorMessage(error)
                    ModeHelper.logError("saveUpdateReminder", response2, userId2, apiName, userId)
                }
                (callback.continuation as Continuation<Unit>).resumeWith(Result.success(Unit))

            }
        }

    }

    /**
     * Passes the four stored values and the exception straight on. First must be a
     * CredentialProviderPlayServicesImpl, second a CancellationSignal, third an Executor and
     * fourth a CredentialCallback.
     */
    override fun onFailure(exception: Exception) {
        CredentialProviderPlayServicesImpl.`$r8$lambda$DXdUqnt3NaHNieUz1yrHmEmv_IE`(
            this.first as CredentialProviderPlayServicesImpl,
            this.second as CancellationSignal,
            this.third as Executor,
            this.fourth as CredentialCallback<*, *>,
            exception
        )
    }

    /**
     * Reads the fields without checking mode, using the layout set by the mode-1 constructor.
     */
    override fun onResponse(response: Any?) {
        val handler = first as DataProvider
        val act = fourth as Activity
        val userId = second as String
        val apiName = third as String
        val resp = response as ApiResponse<*>?
        ActivityUtils.getErrorMessage(resp)
        // Success needs both a response and non-null data; anything else counts as a failure.
        if (resp != null && resp.data != null) {
            handler.onSuccess(resp.data)
            return
        }
        // With an invalid activity, neither analytics nor handler.onFailure runs, so the handler
        // gets no callback.
        if (ActivityUtils.isValidContext(act)) {
            Analytics.getInstance()
            val code = ActivityUtils.getErrorMessage(resp)
            ModeHelper.logError(
                "copyDesignById",
                "response or response.getData() is getting null: ",
                code,
                userId,
                apiName
            )
            handler.onFailure()
        }

    }

    /**
     * Arguments are stored by name, not by position; second comes last here. A call that passes a
     * String in the second position resolves to the next constructor instead, which stores that
     * String in second, not in third.
     */
    constructor(context: Context?, third: Any?, fourth: Any?, second: String?, mode: Int) {
        this.mode = mode
        first = context
        this.third = third
        this.fourth = fourth
        this.second = second
    }

    /**
     * Takes context, second, fourth and third in that order. A String as the second argument
     * selects this overload over the one above.
     */
    constructor(context: Context?, second: String?, fourth: Any?, third: String?, mode: Int) {
        this.mode = mode
        first = context
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    /**
     * General form: every field is stored as given, in field order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}
