/*
 * Two-argument function that checks both arguments are non-null, calls onAdded with the View on
 * the ViewAddedObserver, and returns Unit; one static instance is created.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import android.view.View;

public final class OnAddedFunction extends MethodRefBase implements Function2 {
    public static final OnAddedFunction instance = new OnAddedFunction();

    public OnAddedFunction() {
        // Passes the arity 2, the owner class and the target method's name and JVM descriptor to
        // the base.
        super(2, ViewAddedObserver.class, "onAdded", "onAdded(Landroid/view/View;)V", 0);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ViewAddedObserver observer = (ViewAddedObserver) p0;
        View view = (View) p1;
        Preconditions2.checkNotNullParam(observer, "p0");
        Preconditions2.checkNotNullParam(view, "p1");
        observer.onAdded(view);
        return kotlin.Unit.INSTANCE;
    }
}
