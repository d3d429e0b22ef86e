/*
 * A stateless Kotlin one-argument function, shared through INSTANCE, that maps a ViewGroup to a
 * MultiSourceIterator built over it and any other View to null.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;

public final class ViewChildrenFunction extends Lambda implements Function1 {
    public static final ViewChildrenFunction INSTANCE = new ViewChildrenFunction();

    public ViewChildrenFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for an argument that is not a View. A null argument
        // casts without error, fails the instanceof test and yields null.
        return invoke((View) obj);
    }

    public final Iterator<View> invoke(View view) {
        if (view instanceof ViewGroup) {
            return new MultiSourceIterator((ViewGroup) view, 5);
        }
        return null;
    }
}
