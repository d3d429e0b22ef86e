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
public final class LockHolder implements OnSuccessListener, OnFailureListener, OnCanceledListener {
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
}
