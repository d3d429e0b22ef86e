/*
 * A predicate over ViewRef entries. It is true only when the view from the entry's reference is
 * the same instance as the captured view, compared by identity, not equals.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.view.View;
import kotlin.jvm.functions.Function1;

public final class ViewMatcher extends Lambda implements Function1 {
    public final View view;

    public ViewMatcher(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewRef viewRef = (ViewRef) obj;
        Preconditions.checkParameter(viewRef, "it");
        return Boolean.valueOf((View) viewRef.viewReference.get() == this.view);
    }
}
