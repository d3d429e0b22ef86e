package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.Response;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

/**
 * One object serves several callback interfaces. Methods that branch on kind use it to pick the
 * behaviour, and target is cast to whatever that behaviour expects.
 */
public final class TaskCallback implements Response.Listener, ValueConsumer, Continuation, OnCompleteListener {
    public final int kind;
    public final Object target;

    public TaskCallback(Object object, int n2) {
        this.kind = n2;
        this.target = object;
    }

    @Override
    public void accept(Object object) {
        ((SpecListBuilder)this.target).add((SpecItem)object);
    }

    @Override
    public void onComplete(Task task) {
        int n2 = this.kind;
        Object object = this.target;
        block6: {
            block5: {
                // Kind 12 releases the wake lock held for the Intent, and kind 13 completes the
                // pending task. Any other kind cancels the ScheduledFuture without interrupting it
                // if it is running.
                if (n2 == 12) break block5;
                if (n2 == 13) break block6;
                ((ScheduledFuture)object).cancel(false);
                return;
            }
            WakeLockHelper.release((Intent)object);
            return;
        }
        ((PendingTask)object).completionSource.trySetResult(null);
    }

    @Override
    public void onResponse(Object object) {
        Object object3 = this.target;
        int n2 = this.kind;
        // Kind 0 and any kind other than 1 follow the same rule. Only a non-empty list of success
        // reminders is delivered; a null response or an empty list takes the fallback callback.
        if (n2 == 0) {
            ReminderCallback reminderCallback = (ReminderCallback)object3;
            ReminderResponse response = (ReminderResponse)object;
            FontUtils.toJsonSafe(response);
            if (response != null && response.getData() != null && response.getData().getSuccessReminders() != null && !response.getData().getSuccessReminders().isEmpty()) {
                reminderCallback.onRemindersLoaded(response.getData().getSuccessReminders());
            } else {
                reminderCallback.onNoReminders();
            }
            return;
        }
        if (n2 != 1) {
            SuccessReminderCallback successReminderCallback = (SuccessReminderCallback)object3;
            ReminderResponse response = (ReminderResponse)object;
            FontUtils.toJsonSafe(response);
            if (response != null && response.getData() != null && response.getData().getSuccessReminders() != null && !response.getData().getSuccessReminders().isEmpty()) {
                successReminderCallback.onItemsLoaded(response.getData().getSuccessReminders());
            } else {
                successReminderCallback.onFinished();
            }
            return;
        }
        kotlin.coroutines.Continuation suspendResult = (kotlin.coroutines.Continuation)((ActionDispatcher)object3).target;
        BaseResponse baseResponse = (BaseResponse)object;
        FontUtils.toJsonSafe(baseResponse);
        Object unit = UnitValue.INSTANCE;
        if (baseResponse != null && baseResponse.getCode().intValue() != 200) {
            suspendResult.resumeWith(unit);
            return;
        }
        suspendResult.resumeWith(unit);
    }

    @Override
    public Object then(Task task) {
        Object object = this.target;
        // Every kind except 5 only releases the latch.
        if (this.kind != 5) {
            ((CountDownLatch)object).countDown();
            return null;
        }
        boolean bl2;
        // Returns true once the report was sent, whether or not the file delete succeeded. On
        // failure it returns false and the file is kept.
        if (task.isSuccessful()) {
            CrashReportWithSessionId report = (CrashReportWithSessionId)task.getResult();
            String sessionId = report.sessionId;
            File reportFile = report.reportFile;
            // The report was sent, so its file is no longer needed.
            if (reportFile.delete()) {
                reportFile.getPath();
            } else {
                reportFile.getPath();
            }
            bl2 = true;
        } else {
            task.getException();
            bl2 = false;
        }
        return bl2;
    }
}
