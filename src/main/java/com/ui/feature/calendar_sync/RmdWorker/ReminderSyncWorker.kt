/*
 * This background work pushes reminders to the server's calendar sync. It reads an optional
 * re-edited reminder id and an optional array of redirected reminder ids from the input data, and
 * loads each reminder from ReminderDatabase. It sends anything only when the device is online,
 * calendar sync is on and the user is signed in. In that case a re-edited reminder is saved on its
 * own; otherwise the redirected reminders are split by whether the server already has them and
 * uploaded as a new batch and an update batch. Each API call is awaited by suspending until its
 * callback runs, and every path returns success.
 */
package com.ui.feature.calendar_sync.RmdWorker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.ArrayUtils
import unnamed.ReminderApi
import unnamed.NetworkUtils
import unnamed.AppPreferences
import unnamed.Reminder
import unnamed.ReminderDatabase

class ReminderSyncWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    val reminderStore = ReminderDatabase(context)

    override suspend fun doWork(): Result {
        try {
            // re edit handler
            val reEditId = inputData.getString("reminder_reedit_id")
            var reminderInfo: Reminder? = null
            if (reEditId.isNullOrEmpty().not()) {
                // The isNullOrEmpty check has already excluded null, so the !! cannot throw here;
                // an empty id leaves reminderInfo null.
                reminderInfo = reminderStore.getReminderById(reEditId!!)
            }



            // redirection
            val redirectedTaskList = loadRedirectedReminders()


            // Offline or with the sync setting off, nothing is sent to the server and the worker
            // still succeeds.
            if (NetworkUtils.isConnected() && AppPreferences.getInstance().isCalendarSyncEnabled()) {

                if (AppPreferences.getInstance().isUserSignedIn()) {

                    // re edited
                    if (reminderInfo != null) {
                        // A found re-edited reminder takes priority, so redirected reminders are
                        // not uploaded in the same run.
                        suspendCoroutine<Unit> { continuation ->
                            ReminderApi.saveReminder(
                                context,
                                reminderInfo!!
                            ) {
                                continuation.resume(Unit)
                            }
                        }
                    } else {
                        if (redirectedTaskList != null && redirectedTaskList.size > 0) {

                            // calendar not set
                            val newSynReminderList = ArrayList<Reminder>()
                            // Reminders are split by isAddedInServer: false goes to the new list
                            // and true to the update list. For example, flags [false, true, false]
                            // give two new reminders and one update.
                            redirectedTaskList.forEach { reminder ->
                                if (reminder.isAddedInServer()==false) {
                                    newSynReminderList.add(reminder)
                                }
                            }

                            // calendar set
                            val updateSyncReminderList = ArrayList<Reminder>()
                            redirectedTaskList.forEach { reminder ->
                                if (reminder.isAddedInServer()) {
                                    updateSyncReminderList.add(reminder)
                                }
                            }

                            // add new
                            if (newSynReminderList.isNotEmpty()) {
                                // Passing true uploads the reminders as new; the update batch
                                // below passes false. Each upload must call back before the next
                                // one starts, so new reminders are sent first.
                                suspendCoroutine<Unit> { continuation ->
                                    ReminderApi.uploadReminders(context, true, newSynReminderList) {
                                        continuation.resume(Unit)
                                    }
                                }
                            }

                            // update
                            if (updateSyncReminderList.isNotEmpty() ) {
                                suspendCoroutine<Unit> { continuation ->
                                    ReminderApi.uploadReminders(context, false, updateSyncReminderList) {
                                        continuation.resume(Unit)
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // A signed-out user ends here with the same success result as the
                    // fall-through path.
                    return Result.success()
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return Result.success()
    }

    /**
     * This returns null when the input has no "redirection_fragment" array or the array is empty.
     * Otherwise it returns one entry per id, in input order, as returned by getReminderById.
     */
    fun loadRedirectedReminders(): ArrayList<Reminder>? {
        val reminderIdList = inputData.getStringArray("redirection_fragment")
        java.util.Arrays.toString(reminderIdList)
        var redirectedReminders : ArrayList<Reminder>? =null

        if (reminderIdList!=null && reminderIdList.isNotEmpty()){
            redirectedReminders = arrayListOf()
            reminderIdList.forEach {
                val reminder = reminderStore.getReminderById(it)
                redirectedReminders.add(reminder)
            }
        }
        return redirectedReminders
    }



}
