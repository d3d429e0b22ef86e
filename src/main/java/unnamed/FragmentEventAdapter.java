/*
 * Kotlin function reference of arity two bound to a FragmentObserver; it turns each call with an
 * event and a fragment into FragmentObserver.dispatchEvent on that receiver.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import androidx.fragment.app.Fragment;

public final class FragmentEventAdapter extends FunctionReferenceImpl implements Function2 {
    public FragmentEventAdapter(Object obj) {
        super(2, obj, FragmentObserver.class, "processEvent", "processEvent(Lcom/cisco/android/common/utils/FragmentTransactionObserver$Event;Landroidx/fragment/app/Fragment;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FragmentEvent event = (FragmentEvent) obj;
        Fragment fragment = (Fragment) obj2;
        // Both arguments are checked for null before dispatch, and the casts above throw on wrong
        // types.
        Preconditions2.checkNotNullParameter(event, "p0");
        Preconditions2.checkNotNullParameter(fragment, "p1");
        FragmentObserver.dispatchEvent((FragmentObserver) this.receiver, event, fragment);
        return Unit.INSTANCE;
    }
}
