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
public final class TaskCallback implements Response.Listener, ValueConsumer, ByteEventHandler, Continuation, AvailabilityHandler, Provider, OnCompleteListener {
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
    public Object get() {
        Object object = this.target;
        switch (this.kind) {
            // Uploads every entry returned by the transaction with the same arguments (1, false),
            // then returns null.
            default: {
                ValueBundle bundle = (ValueBundle)object;
                for (ContextEntry entry : (Iterable<ContextEntry>)((EventStore)(CloseableResource)bundle.second).runInTransaction(new DispatchFunction(20))) {
                    ((Uploader)bundle.third).upload(entry, 1, false);
                }
                return null;
            }
            case 9: {
                EventStore eventStore = (EventStore)(ClientMetricsStore)((StoreHolder)object).store;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the dropped counters and stamping the upload time share one
                    // transaction, so either both take effect or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    String string2 = "UPDATE global_log_event_state SET last_metrics_upload_ms=";
                    // The time is appended to the SQL as text. A clock value of 5000 gives
                    // "...last_metrics_upload_ms=5000".
                    database.compileStatement(string2 += eventStore.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    return null;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 8: {
                EventStore eventStore = (EventStore)(CloseableResource)object;
                // Cutoff for expired events. With now at 10000 and maxAgeMs at 3000, events
                // stamped before 7000 are removed.
                long l2 = eventStore.clock.getTime() - eventStore.config.maxAgeMs;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(l2)};
                    // Counting runs before the delete and inside the same transaction, so the
                    // recorded drop counts match exactly the rows deleted.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        // Record every event that is about to be removed as dropped for being too old.
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            eventStore.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    // The same cutoff argument is reused so the delete covers the rows just
                    // counted. The number deleted is returned.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                return deleted;
            }
            case 7: {
                EventStore eventStore = (EventStore)(ClientMetricsStore)object;
                // Initial values of the bundle that the row callback fills while reading the
                // dropped-event table.
                ValueBundle bundle = new ValueBundle();
                bundle.first = null;
                bundle.second = new ArrayList<>();
                bundle.third = null;
                bundle.fourth = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                MetricsSnapshot snapshot;
                try {
                    // The snapshot is built by the callback from every dropped-event row, read
                    // inside a transaction.
                    snapshot = (MetricsSnapshot)EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new LambdaCallback(eventStore, 11, map, bundle));
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                return snapshot;
            }
        }
    }

    @Override
    public void onEvent(long l2, ByteReader byteReader) {
        int n2 = this.kind;
        Object object = this.target;
        switch (n2) {
            default: {
                Checks.consumeUserData(l2, byteReader, ((TrackOutputs)object).outputs);
                return;
            }
            // Kind 4 falls through to consume. Every other kind goes to consumeUserData.
            case 4: 
        }
        Checks.consume(l2, byteReader, ((TrackOutputs)object).outputs);
    }

    @Override
    public void bindListener(ComponentProvider componentProvider) {
        SaveCallback saveCallback = (SaveCallback)this.target;
        BitmapPool appHelper = ((RegistrarComponentImpl)(RegistrarComponent)componentProvider.get()).getContainer().appHelper;
        ((Set)appHelper.queue).add(saveCallback);
        Task task = ((CacheSlot)appHelper.holder).fetch();
        task.addOnSuccessListener((Executor)appHelper.editor, new LambdaCallback(appHelper, 8, task, saveCallback));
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
        UnitValue unit = UnitValue.INSTANCE;
        if (baseResponse != null && baseResponse.getCode().intValue() != 200) {
            suspendResult.resumeWith(ResultBox.constructor_impl(unit));
            return;
        }
        suspendResult.resumeWith(ResultBox.constructor_impl(unit));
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
