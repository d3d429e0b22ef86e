/*
 * Handles the buttons of a reminder delete dialog: neutral cancels, negative removes one
 * occurrence, positive removes the whole reminder. Four untyped slots, filled by one of several
 * constructors, carry the fragment, reminder, activity and a string holder into onClick, which
 * casts them in place; mode is stored but onClick never reads it. A single-occurrence delete
 * either removes the reminder outright, when the picked day is its first day and not yet past, or
 * shortens its repeat rule through a COUNT, an UNTIL or a stored end date. It then writes the
 * reminder back through the fragment's DAO and reschedules it. Both delete buttons end by
 * redrawing the fragment's list and marked days, updating home-screen widgets and dismissing the
 * dialog.
 */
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
class ResponseHandler : DialogInterface.OnClickListener {
    /**
     * Every constructor sets this (the two-string one fixes it at 1), but onClick never reads it,
     * so the dialog behaves the same for any mode.
     */
    val mode: Int
    /**
     * onClick casts this slot to CalendarFragment; the two-string constructor fills it with a
     * DataProvider.
     */
    val first: Any?
    val third: Any?
    val fourth: Any?
    val second: Any?

    constructor(provider: DataProvider?, activity: Activity?, second: String?, third: String?) {
        mode = 1
        first = provider
        fourth = activity
        this.second = second
        this.third = third
    }

    /**
     * Any button id other than neutral, negative or positive does nothing, not even dismiss.
     */
    override fun onClick(dialog: DialogInterface?, i: Int) {
        // Expects first a CalendarFragment, second the Reminder, third an Activity and fourth an
        // ObjectRef<String>. The casts run before the button check, so even Cancel throws on a
        // wrong layout.
        val fragment = first as CalendarFragment
        // The day picked in the calendar; each repeat branch dereferences it with !!, so a null
        // throws only when one of those branches runs.
        val selectedDate = fragment.selectedDate
        val reminder = second as Reminder
        val activity = third as Activity
        val messageRef = fourth as kotlin.jvm.internal.Ref.ObjectRef<String>
        if (i == DialogInterface.BUTTON_NEUTRAL) {
            //Cancel Clicked
            dialog?.dismiss()
        }
        else if (i == DialogInterface.BUTTON_NEGATIVE) {
            //Delete Single Task Clicked
            val repeatEndFormat = fragment.repeatEndFormat
            val msg = messageRef.element
            // A labelled block lets each first-day path leave with return@deleteSingle and still
            // reach the list refresh and dismiss after the block.
            run deleteSingle@{
                // Branch 1: a rule limited by a repeat count above one. The branches are tried in
                // order, so a reminder that also has an UNTIL is handled here.
                if (CalendarFragment.getRepeatCount(reminder) > 1) {
                    val taskDate: Date? = DateFormats.taskDateFormat.parse(reminder.task_date)
                    // Formatting now and parsing it back drops whatever fields taskDateFormat does
                    // not print, so "now" has the same precision as the stored task date.
                    val curDate: Date? =
                        DateFormats.taskDateFormat.parse(DateFormats.taskDateFormat.format(Calendar.getInstance().time))
                    var selectedCalDate: Date? =
                        DateFormats.taskDateFormat.parse(DateFormats.taskDateFormat.format(selectedDate!!.time))
                    if (taskDate != null && selectedCalDate != null) {
                        val task = Calendar.getInstance()
                        task.time = taskDate
                        val selected = Calendar.getInstance()
                        selected.time = selectedCalDate
                        // The picked day takes the task's time of day, so plain Date equality
                        // tells whether the picked day is the series' first day. Example: a task
                        // at 09:30 on the 5th; the picked 5th becomes 09:30 on the 5th and
                        // matches.
                        selected[Calendar.HOUR_OF_DAY] = task[Calendar.HOUR_OF_DAY]
                        selected[Calendar.MINUTE] = task[Calendar.MINUTE]
                        selected[Calendar.SECOND] = task[Calendar.SECOND]
                        selected[Calendar.MILLISECOND] = task[Calendar.MILLISECOND]
                        selectedCalDate = selected.time
                    }
                    // The picked day is the first occurrence.
                    if (taskDate == selectedCalDate) {
                        // A first day that is today or later removes the whole reminder; a first
                        // day already past falls through and shortens the rule instead.
                        if (taskDate!!.compareTo(curDate!!) >= 0) {
                            val result: Int
                            // Calendar-tagged reminders are flagged deleted and rewritten as
                            // calendar JSON rather than removed; others are synced, then deleted.
                            // A DAO result of -1 skips the follow-up steps.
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
                                // Only a reminder whose date is still ahead lowers the app's
                                // reminder count by one.
                                if (task_date_1!!.compareTo(cur_date_1!!) > 0) {
                                    AppPreferences.getInstance().incrementAppReminderCount(-1)
                                }
                                ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                                // The alarm is cancelled under notification_id because no
                                // occurrence is left to fire.
                                ReminderScheduler(activity).cancelReminderByCode(reminder.notification_id)
                            }
                            // Exits the labelled block; the refresh, widget update and dismiss
                            // below still run.
                            return@deleteSingle
                        }
                    }
                    // This is the number of occurrences from the first day through the picked day,
                    // both ends included.
                    val deleteCount: Int
                    if (taskDate != null && selectedCalDate != null) {
                        val calSelected = Calendar.getInstance()
                        calSelected.time = taskDate
                        calSelected[Calendar.HOUR_OF_DAY] = 0
                        calSelected[Calendar.MINUTE] = 0
                        calSelected[Calendar.SECOND] = 0
                        // Both ends are set to midnight so the day-by-day walk steps over whole
                        // days.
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
                        // Only the copy gets the raised COUNT; the stored reminder keeps its rule
                        // until the rewrite below. A rule with no COUNT token passes through the
                        // replace unchanged.
                        nd.repeatReminderMode =
                            repeatMode.replace(Regex("COUNT=\\d+", RegexOption.IGNORE_CASE), "COUNT=99999")
                        val baseCal = calSelected.clone() as Calendar
                        var count = 0
                        // The walk runs while baseCal is not after the picked day, so the picked
                        // day itself is tested. Example: a daily rule from the 1st with the 4th
                        // picked tests days 1 to 4, all occur, and count becomes 4. The number of
                        // steps grows with the gap between the two days.
                        while (!baseCal.after(selected)) {
                            fragment.getReminderDao()
                            if (ReminderDatabase.occursOn(nd, baseCal.time)) {
                                count++
                            }
                            baseCal.add(Calendar.DATE, 1)
                        }
                        deleteCount = count
                    } else {
                        deleteCount = 0
                    }

                    // The new COUNT equals deleteCount, so occurrences up to and including the
                    // picked day remain and later ones are cut. Example: COUNT=10 with a count of
                    // 4 becomes COUNT=4.
                    if (deleteCount > 0) {
                        val taskMode = reminder.repeatReminderMode
                        reminder.repeatReminderMode =
                            taskMode.replace(Regex("COUNT=\\d+", RegexOption.IGNORE_CASE), "COUNT=$deleteCount")
                        ReminderDatabase.syncReminder(reminder, fragment.getReminderDao())
                        if (fragment.getReminderDao().updateReminderJson(
                                reminder.reminder_id, JsonUtils.getGson().toJson(reminder), reminder) != -1) {
                            ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                            // The reminder is rescheduled rather than cancelled because the
                            // earlier occurrences still exist.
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
                    // If the picked day failed to parse, nothing is written, and control still
                    // reaches the refresh and dismiss.
                    if (selectedCalDate != null) {
                        // End the series on the last second of the selected day
                        val untilCal = Calendar.getInstance()
                        untilCal.time = selectedCalDate
                        untilCal[Calendar.HOUR_OF_DAY] = 23
                        untilCal[Calendar.MINUTE] = 59
                        untilCal[Calendar.SECOND] = 59
                        // This gives eight date digits, a T, six time digits and a quoted literal
                        // Z. The Calendar fields are read in the device's default time zone.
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
                        // As in the earlier branches, a first day that is today or later removes
                        // the whole reminder.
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
                            // The first day is already past, so the series end becomes the day
                            // after the first day, written with the fragment's repeatEndFormat.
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
                        // The picked day is not the first day. Both arms below store the day after
                        // the picked day as the end, so the value of compareTo does not change
                        // what is saved. A picked day that failed to parse makes endDate!! throw,
                        // and a failed parse of now makes curDate!! throw.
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
            // The running calendar tab shows one view: its day list and marked days are redrawn
            // (reloadReminderDates redraws both calendars).
            if (fragment.rootView != null && fragment.reminderAdapter != null) {
                fragment.refreshReminderList(false)
                fragment.reloadReminderDates()
            }
            // requireContext throws IllegalStateException when the fragment is detached. The
            // widget update runs even when the list refresh above was skipped.
            PWTodayTasksWidgetProvider.updateWidgets(fragment.requireContext())
            dialog?.dismiss()

        }
        else if (i == DialogInterface.BUTTON_POSITIVE) {
            // Delete all uses the same removal as the first-day case but skips the date tests, so
            // a series that began in the past is removed too.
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
                // The reminder count drops by one only when the reminder's date is still ahead of
                // now.
                if (task_date!!.compareTo(cur_date) > 0) {
                    AppPreferences.getInstance().incrementAppReminderCount(-1)
                }
                ActivityUtils.showSnackbar(activity, fragment.rootView, "Reminder Deleted Successfully")
                ReminderScheduler(activity).cancelReminderByCode(reminder.notification_id)
            }

            //Refresh Tasks List View
            // The running calendar tab shows one view: its day list and marked days are redrawn
            // (reloadReminderDates redraws both calendars).
            if (fragment.rootView != null && fragment.reminderAdapter != null) {
                fragment.refreshReminderList(false)
                fragment.reloadReminderDates()
            }
            PWTodayTasksWidgetProvider.updateWidgets(fragment.requireContext())
            dialog?.dismiss()
        }
    }


    // The Volley error and response handlers (modes built by the other constructors) and the
    // credential-failure bridge (a copy of the Credential Manager's R8 lambda) serve callers that
    // construct nothing here: only ReminderDeleteListener builds this class, as the reminder
    // delete dialog's click listener. They stand unchanged in ResponseHandlerOtherVersion.kt.

    constructor(context: Context?, third: Any?, fourth: Any?, second: String?, mode: Int) {
        this.mode = mode
        first = context
        this.third = third
        this.fourth = fourth
        this.second = second
    }

    /**
     * Positions two, three and four go to second, fourth and third.
     */
    constructor(context: Context?, second: String?, fourth: Any?, third: String?, mode: Int) {
        this.mode = mode
        first = context
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    /**
     * This is the one constructor whose argument order matches the slot names, so a fragment,
     * reminder, activity and ObjectRef passed in that order fit the casts in onClick.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}
