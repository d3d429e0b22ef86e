package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.PixelCopy;
import android.view.Surface;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class PixelCopyCapture extends WindowPixelCopier {
    public final ReentrantLock lock;
    public final Condition copied;
    public final PixelCopyFinishedListener copyListener;

    public PixelCopyCapture() {
        super();
        this.lock = new ReentrantLock(false);
        this.copied = this.lock.newCondition();
        this.copyListener = new PixelCopyFinishedListener(this);
    }

    @Override
    public final boolean requestPixelCopy(final Surface surface, final Rect srcRect, final Bitmap bitmap) {
        Preconditions2.checkParameter(srcRect, "srcRect");
        Preconditions2.checkParameter(bitmap, "bitmap");
        ReentrantLock lock = this.lock;

        // The lock is held while the request is issued and given up while waiting for the copy,
        // which completes through copyListener on copyHandler; the bitmap is filled on return.
        lock.lock();
        boolean rv = true;

        try {
            PixelCopy.request(surface, srcRect, bitmap, this.copyListener, this.copyHandler);
            this.copied.awaitUninterruptibly();
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from PixelCopy.request is reported as false; the lock is
            // released in both cases.
            rv = false;
        }
        lock.unlock();

        return rv;
    }

}
