package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.PixelCopy;
import android.view.Surface;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class PixelCopyCapture extends WindowPixelCopier {
    public final LockHolder lock;
    public final PixelCopyFinishedListener copyListener;

    public PixelCopyCapture() {
        super();
        this.lock = new LockHolder(false);
        this.copyListener = new PixelCopyFinishedListener(this);
    }

    @Override
    public final boolean requestPixelCopy(final Surface surface, final Rect srcRect, final Bitmap bitmap) {
        Preconditions2.checkParameter(srcRect, "srcRect");
        Preconditions2.checkParameter(bitmap, "bitmap");
        LockHolder lock = this.lock;

        Barrier barrier = (Barrier) lock.sync;
        // The lock is held only while the request is issued. The copy completes later through
        // copyListener on copyHandler.
        barrier.acquire(1);
        boolean rv = true;

        try {
            PixelCopy.request(surface, srcRect, bitmap, this.copyListener, this.copyHandler);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from PixelCopy.request is reported as false; the lock is
            // released in both cases.
            rv = false;
        }
        lock.unlock();

        return rv;
    }

}
