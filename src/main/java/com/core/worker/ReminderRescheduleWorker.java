/*
 * Runs ReminderScheduler.runInBackground(null) on WorkManager's worker thread and reports success
 * once it returns.
 */
package com.core.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.ReminderScheduler;

public class ReminderRescheduleWorker extends Worker {
    public final Context context;

    public ReminderRescheduleWorker(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull androidx.work.WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @androidx.annotation.NonNull
    @Override
    public final Result doWork() {
        try {
            new ReminderScheduler(context).runInBackground(null);
            return Result.success();
        } catch (Throwable throwable) {
            // Any Throwable, errors included, becomes Result.failure, so WorkManager marks the
            // work failed instead of retrying it.
            return Result.failure();
        }
    }
}
