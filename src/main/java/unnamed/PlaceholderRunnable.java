package unnamed;

/**
 * Posted by the value screen's hero-image callback (ImageLoadCallback) once the image view holds
 * its final drawable: kind 1 after the remote image loaded, kind 0 after the local fallback was
 * set. Either way the new drawable is placed by the screen's image-matrix step (DeferredRunnable).
 */
public final class PlaceholderRunnable implements Runnable {
    public final ImageLoadCallback callback;
    public final int kind;

    public PlaceholderRunnable(ImageLoadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        DeferredRunnable.fitToWidth(callback.mHolder.imgIntro);
    }
}
