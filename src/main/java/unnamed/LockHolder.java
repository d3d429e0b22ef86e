package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

/**
 * Small holder shared by several waiters and caches. Built with a kind, it is a one-shot latch a
 * blocking caller waits on: the task's success, failure or cancellation each release it. It also
 * carries the files of a disk-cache entry (files) and the callback a view model hands to its
 * screen (callback).
 */
public final class LockHolder implements OnSuccessListener, OnFailureListener, OnCanceledListener, BackgroundJob {
    public final int kind;
    /** A CountDownLatch of one count, released when the awaited task ends. */
    public final Object latch;
    /** The entry's files (File[]) when this holds a disk-cache entry. */
    public Object files;
    /** The callback (a Function0) run when the owning screen is closed. */
    public Object callback;

    public LockHolder(int kind) {
        this.kind = kind;
        this.latch = new CountDownLatch(1);
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.latch).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) this.latch).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.latch).countDown();
    }

    /** The screen a job of this holder works for (kind 26: the font picker's FreeFontFragment). */
    public Object owner;

    /** A holder that is a background job (kind 26) for the given screen; its latch is unused. */
    public LockHolder(Object owner, int kind) {
        this(kind);
        this.owner = owner;
    }

    /**
     * Kind 26, run on a BackgroundWorker's thread: the font picker's font tab after a whole family
     * arrived (FreeFontFragment.onFontDownloadFinished) does its own background step, saving the
     * family as downloaded (the owner, a BackgroundJob). Other kinds are no job.
     */
    @Override
    public void execute() {
        if (kind == 26) {
            ((BackgroundJob) owner).execute();
        }
    }
}
