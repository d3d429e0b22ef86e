/*
 * Holds a view through a weak reference, so this holder does not keep the view alive.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public abstract class ViewRef {
    public final WeakReference viewReference;

    public ViewRef(View view) {
        viewReference = new WeakReference<>(view);
    }
}
