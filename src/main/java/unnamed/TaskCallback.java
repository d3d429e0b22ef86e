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
 * Its listener roles, which no TaskCallback the app builds takes, stand in TaskCallbackCopies.
 */
public final class TaskCallback implements Continuation, BackgroundJob {
    public final int kind;
    public final Object target;

    public TaskCallback(Object object, int n2) {
        this.kind = n2;
        this.target = object;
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

    /**
     * Kind 1, the font manager's background update (FontConfigManager.finishServerFontUpdate, run
     * by a BackgroundWorker off the main thread): the target's own job runs (the manager merges
     * the downloaded fonts into the stored font list).
     */
    @Override
    public void execute() {
        if (this.kind == 1) {
            ((BackgroundJob) this.target).execute();
        }
    }
}
