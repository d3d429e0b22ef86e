/*
 * When given a re-edited reminder id, this background work asks the reminder API to remove that
 * reminder's calendar event. It only does so when the device is online, calendar sync is on and
 * the user is signed in. Every path, including a thrown error, reports success.
 */
package com.ui.feature.calendar_sync.RmdWorker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.ReminderApi
import unnamed.NetworkUtils
import unnamed.DelegateHolder
import unnamed.JsonUtils
import unnamed.AppPreferences

class ReminderDeleteWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

   val tag = ReminderDeleteWorker::class.java.simpleName
    private val reminderStore = context.contentResolver
    private val gson = JsonUtils.getGson()

    override suspend fun doWork(): Result {
        try {
            val reEditId = inputData.getString("reminder_reedit_id")
            if (reEditId!=null) {

                // removes the calendar event of the re-edited reminder and waits for the callback
                if (NetworkUtils.isConnected() && AppPreferences.getInstance().isCalendarSyncEnabled() && AppPreferences.getInstance().isUserSignedIn()){
                    // doWork does not return until the DelegateHolder resumes this continuation.
                    suspendCoroutine<Unit> { continuation ->
                        ReminderApi.removeReminder(context, reEditId, DelegateHolder(continuation, 15))
                    }
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Failures are only printed, so WorkManager always sees success and never retries this
        // work.
        return Result.success()
    }




}
