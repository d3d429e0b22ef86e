package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds a view weakly, so that keeping the holder does not keep the view alive;
 * ViewReferenceMatcher compares the held view with a target.
 */
public final class WeakViewHolder {
    public final WeakReference<View> viewRef;

    public WeakViewHolder(View view) {
        this.viewRef = new WeakReference<>(view);
    }
}
