/*
 * One-argument function that casts its argument to WeakViewHolder and returns true only when
 * viewRef.get() is the very View given at construction, compared by identity.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.view.View;
import kotlin.jvm.functions.Function1;

public final class ViewReferenceMatcher extends Lambda implements Function1 {

    public final View targetView;

    public ViewReferenceMatcher(View targetView) {
        super(1);
        this.targetView = targetView;
    }

    @Override
    public final Object invoke(Object item) {
        WeakViewHolder it = (WeakViewHolder) item;
        Preconditions.checkNotNullParameter(it, "it");
        return it.viewRef.get() == this.targetView;
    }
}
