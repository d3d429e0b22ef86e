package com.core.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.FailureResult;
import unnamed.ReminderScheduler;
import unnamed.SettingsFactory;

public class ReminderRescheduleWorker extends Worker {
    public final Context context;

    public ReminderRescheduleWorker(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull androidx.work.WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @androidx.annotation.NonNull
    @Override
    public final SettingsFactory doWork() {
        try {
            new ReminderScheduler(context).runInBackground(null);
            return SettingsFactory.createDefault();
        } catch (Throwable throwable) {
            return new FailureResult();
        }
    }
}
