/*
 * Wraps a decoded image as a resource in one of two modes fixed by the constructor used. Mode 0
 * holds a Bitmap and the BitmapPool it goes back to. Mode 1 holds Resources plus another
 * DecodeResult, whose Bitmap is wrapped in a BitmapDrawable on each get. Every method switches on
 * mode and casts first and second to match, so the two Object fields are only meaningful together
 * with mode.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * @noinspection ALL
 */
public final class BitmapResource implements DecodeResult, InitializableResource {

    /**
     * Mode 0 stores the BitmapPool here; mode 1 stores the delegate DecodeResult.
     */
    public final Object second;
    public final Object first;
    /**
     * Picks the branch in every switch below: 0 for the pool/bitmap constructor, 1 for the
     * Resources/delegate one.
     */
    public final int mode;

    public BitmapResource(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
        this.mode = 0;
        GsonProvider.requireNonNull(bitmap, "Bitmap must not be null");
        this.first = bitmap;
        GsonProvider.requireNonNull(pool, "BitmapPool must not be null");
        this.second = pool;
    }

    public BitmapResource(Resources res, DecodeResult delegate) {
        this.mode = 1;
        GsonProvider.requireNonNull(res, "Argument must not be null");
        this.first = res;
        GsonProvider.requireNonNull(delegate, "Argument must not be null");
        this.second = delegate;
    }

    /**
     * Returns null for a null bitmap rather than reaching the constructor's non-null check.
     */
    public static BitmapResource of(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(pool, bitmap);
    }

    @Override
    public final Class getResourceClass() {
        switch (mode) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                return (Bitmap) this.first;
            default:
                // A new BitmapDrawable is built on every call around the delegate's Bitmap.
                return new BitmapDrawable((Resources) this.first, (Bitmap) ((DecodeResult) this.second).get());
        }
    }

    @Override
    public final int getSize() {
        switch (mode) {
            case 0:
                return Constants.getBitmapByteSize((Bitmap) this.first);
            default:
                // The drawable wraps the delegate's bitmap, so the delegate's size is reported.
                return ((DecodeResult) this.second).getSize();
        }
    }

    @Override
    public final void initialize() {
        switch (mode) {
            case 0:
                ((Bitmap) this.first).prepareToDraw();
                return;
            default:
                // Only delegates that also implement InitializableResource are initialized; others
                // are left as they are.
                DecodeResult delegate = (DecodeResult) this.second;
                if (delegate instanceof InitializableResource) {
                    ((InitializableResource) delegate).initialize();
                }
                return;
        }
    }

    @Override
    public final void recycle() {
        switch (mode) {
            // Mode 0 returns the bitmap to its pool; mode 1 passes recycling on to the delegate.
            case 0:
                ((com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool) this.second).put((Bitmap) this.first);
                return;
            default:
                ((DecodeResult) this.second).recycle();
                return;
        }
    }
}
