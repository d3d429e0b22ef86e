package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Two-argument function object naming processEvent; invoke forwards the event and fragment to
 * FragmentObserver.dispatchEvent on the receiver.
 */
public final class FragmentEventAdapter extends zv1 implements mv1 {
    public FragmentEventAdapter(Object obj) {
        super(2, obj, FragmentObserver.class, "processEvent", "processEvent(Lcom/cisco/android/common/utils/FragmentTransactionObserver$Event;Landroidx/fragment/app/Fragment;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments of any other type throw ClassCastException here.
        FragmentEvent event = (FragmentEvent) obj;
        Fragment fragment = (Fragment) obj2;
        Preconditions2.p(event, "p0");
        Preconditions2.p(fragment, "p1");
        FragmentObserver.dispatchEvent((FragmentObserver) this.receiver, event, fragment);
        return cl6.a;
    }
}
