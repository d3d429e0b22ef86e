/*
 * A Runnable that hands a fixed bitmap to a callback when it runs, doing nothing if the callback
 * is null.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapConsumerTask implements Runnable {
    public final Bitmap bitmap;
    public final ConsumerCallback consumer;
    public final int kind;

    public BitmapConsumerTask(ConsumerCallback consumer, Bitmap bitmap, final int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {

        // Both branches do the same thing, so kind does not change the outcome: the bitmap goes to
        // accept when the consumer is set.
        switch (kind) {
            case 0: {
                ConsumerCallback callback = this.consumer;
                if (callback != null) {
                    callback.accept(this.bitmap);
                }

                return;
            }
            default: {
                ConsumerCallback callback = this.consumer;
                if (callback != null) {
                    callback.accept(this.bitmap);
                }

                return;
            }
        }
    }
}
