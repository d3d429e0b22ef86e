/*
 * Bridges a reminder sync callback to a suspended coroutine. onComplete simply resumes the
 * continuation with Unit. onSuccess first finds each local reminder whose id the server reported,
 * marks it as added in server and SYNCED, saves it as JSON through the worker's reminderStore, and
 * then resumes. Both variant values run the same code.
 */
package unnamed;

import com.ui.feature.calendar_sync.RmdWorker.ReminderSyncWorker;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;

public final class ReminderSyncCallback2 implements ReminderSyncListener {

    public final int variant;

    /**
     * Each callback resumes this once, always with a success result carrying Unit.
     */
    public final Continuation3 continuation;

    /**
     * The TaskModel objects searched by reminder id; these same objects are changed and saved.
     */
    public final ArrayList reminders;

    public final ReminderSyncWorker worker;

    public ReminderSyncCallback2(Continuation3 continuation, ArrayList reminders, ReminderSyncWorker reminderSyncWorker, int variant) {
        this.variant = variant;
        this.continuation = continuation;
        this.reminders = reminders;
        this.worker = reminderSyncWorker;
    }

    @Override
    public final void onComplete() {
        switch (this.variant) {
            case 0: {
                Continuation3 cancellableContinuation = this.continuation;
                Object result = KotlinResult.constructor_impl(Unit.INSTANCE);
                cancellableContinuation.resumeWith(result);
                break;
            }
            default: {
                Continuation3 cancellableContinuation = this.continuation;
                Object result = KotlinResult.constructor_impl(Unit.INSTANCE);
                cancellableContinuation.resumeWith(result);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(ArrayList successReminders) {
        switch (this.variant) {
            case 0: {
                // A null id list fails this check before any reminder is changed.
                Preconditions.checkNotNull(successReminders, "successReminders");
                // Each id is matched by linear search to the first reminder with an equal id, and
                // ids with no match are skipped. With ids a and c and reminders a and b, only a is
                // updated and saved.
                for (String id : (ArrayList<String>) successReminders) {
                    Iterator it = this.reminders.iterator();
                    TaskModel task = null;
                    while (it.hasNext()) {
                        Object next = it.next();
                        // Each reminder must have a non-null id, since equals is called on it.
                        if (((TaskModel) next).getReminder_id().equals(id)) {
                            task = (TaskModel) next;
                            break;
                        }
                    }
                    if (task != null) {
                        task.setAddedInServer(true);
                        task.uploadStatus = SyncStatus.SYNCED;
                        // The task is saved under its reminder id, with the JSON from the
                        // special-float Gson plus the task object itself.
                        this.worker.reminderStore.saveReminder(task.getReminder_id(), GsonProvider.getSpecialFloatGson().toJson(task), task);
                    }
                }
                // The continuation resumes only after every matched reminder has been saved.
                Continuation3 cancellableContinuation = this.continuation;
                Object result = KotlinResult.constructor_impl(Unit.INSTANCE);
                cancellableContinuation.resumeWith(result);
                break;
            }
            default: {
                Preconditions.checkNotNull(successReminders, "successReminders");
                for (String id : (ArrayList<String>) successReminders) {
                    Iterator it = this.reminders.iterator();
                    TaskModel task = null;
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (((TaskModel) next).getReminder_id().equals(id)) {
                            task = (TaskModel) next;
                            break;
                        }
                    }
                    if (task != null) {
                        task.setAddedInServer(true);
                        task.uploadStatus = SyncStatus.SYNCED;
                        this.worker.reminderStore.saveReminder(task.getReminder_id(), GsonProvider.getSpecialFloatGson().toJson(task), task);
                    }
                }
                Continuation3 cancellableContinuation = this.continuation;
                Object result = KotlinResult.constructor_impl(Unit.INSTANCE);
                cancellableContinuation.resumeWith(result);
                break;
            }
        }
    }
}
