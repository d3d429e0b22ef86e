package unnamed;

import android.view.PixelCopy;

public final class PixelCopyFinishedListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final PixelCopyCapture capture;

    public PixelCopyFinishedListener(PixelCopyCapture pixelCopyCapture) {
        this.capture = pixelCopyCapture;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int i) {
        PixelCopyCapture pixelCopyCapture = this.capture;
        Preconditions2.checkNotNullParameter(pixelCopyCapture, "this$0");
        // Signals whatever the result code, so the requester waiting for the copy resumes even
        // when the copy failed.
        pixelCopyCapture.lock.lock();
        pixelCopyCapture.copied.signal();
        pixelCopyCapture.lock.unlock();
    }
}
