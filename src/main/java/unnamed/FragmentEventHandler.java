/*
 * Kotlin function reference that wraps the processEvent method of an m17 receiver as a
 * two-argument Function2, so it can be passed as an event-and-Fragment callback.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import androidx.fragment.app.Fragment;

public final class FragmentEventHandler extends FunctionReferenceImpl implements Function2 {
    public FragmentEventHandler(Object obj) {
        super(2, obj, m17.class, "processEvent", "processEvent(Lcom/cisco/android/common/utils/FragmentTransactionObserver$Event;Landroidx/fragment/app/Fragment;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        dt1 event = (dt1) obj;
        Fragment fragment = (Fragment) obj2;
        // Both arguments are checked under the parameter names p0 and p1, then forwarded to m17.a
        // with the bound receiver, and Unit is returned.
        Preconditions2.checkParameter(event, "p0");
        Preconditions2.checkParameter(fragment, "p1");
        m17.a((m17) this.receiver, event, fragment);
        return Unit.INSTANCE;
    }
}
