package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Base of the recorder's per-view bitmap holders (BitmapHolder): it keeps its view weakly, so a
 * holder doesn't keep a closed screen alive, and leaves the bitmap to the subclass.
 */
public abstract class BaseBitmapHolder implements ViewReference {
    private final WeakReference<View> viewRef;

    protected BaseBitmapHolder(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    /** The view this holder was made for, or null once it has been collected. */
    @Override
    public View getView() {
        return viewRef.get();
    }

    public abstract Bitmap getBitmap();

    public abstract void setBitmap(Bitmap bitmap);
}
