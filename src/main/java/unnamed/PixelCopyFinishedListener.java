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
        // Unlocks whatever the result code, so a thread waiting on the capture lock resumes even
        // when the copy failed.
        pixelCopyCapture.lock.lock();
        pixelCopyCapture.copied.signal();
        pixelCopyCapture.lock.unlock();
    }
}
