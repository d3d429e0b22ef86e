/*
 * Registry whose consume ignores every bitmap passed to it; the int goes unchanged to the parent
 * constructor.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoOpBitmapConsumer extends Registry {
    @Override // unnamed.Registry
    public final void consume(Bitmap bitmap) {
    }

    public NoOpBitmapConsumer(int i7) {
        super(i7);
    }
}
