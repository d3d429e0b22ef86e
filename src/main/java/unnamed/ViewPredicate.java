/*
 * A one-argument Kotlin function that returns true only when the BitmapHolder's view is the very
 * same object as the stored view, compared by identity rather than equals.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.view.View;
import kotlin.jvm.functions.Function1;

public final class ViewPredicate extends Lambda implements Function1 {
    public final View view;

    public ViewPredicate(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        BitmapHolder holder = (BitmapHolder) o;
        Preconditions.checkNotNullParameter(holder, "it");
        return holder.getView() == this.view;
    }
}
