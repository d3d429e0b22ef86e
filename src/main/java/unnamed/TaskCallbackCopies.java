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
 * TaskCallback's roles that no TaskCallback the app builds takes: a spec-list consumer, a Volley
 * listener for reminder and base responses, and the Play-services completion listener that
 * releases an FCM wake lock or cancels a future (library copies). Nothing constructs a
 * TaskCallback for them (its callers hand it on as a Task continuation); they stand here
 * unchanged, left out of the build.
 */
public final class TaskCallbackCopies implements Response.Listener, ValueConsumer, OnCompleteListener {
    public final int kind;
    public final Object target;

    public TaskCallbackCopies(Object object, int n2) {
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
}
