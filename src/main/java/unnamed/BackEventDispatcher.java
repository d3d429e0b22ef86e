/*
 * Picks which of outer's callbacks gets a back event, records that callback in outer.c, and passes
 * the event to it.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.ListIterator;

public final class BackEventDispatcher extends Lambda implements Function1 {
    final pj3 outer;

    public BackEventDispatcher(pj3 outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public Object invoke(Object o) {
        invoke((xp) o);
        return Unit.INSTANCE;
    }

    public final void invoke(xp backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        pj3 dispatcher = outer;
        ej3 found = null;
        List callbacks = dispatcher.b;
        // The last enabled callback receives the back event
        ListIterator listIterator = callbacks.listIterator(callbacks.size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                break;
            }
            Object previous = listIterator.previous();
            // For example, flags [true, false, true] pick the third element, because the walk
            // starts at the end.
            if (((ej3) previous).a) {
                found = (ej3) previous;
                break;
            }
        }
        ej3 callback = found;
        // The callback recorded earlier goes through outer.b() before c is overwritten; if no
        // callback is enabled, c becomes null and nothing gets the event.
        if (dispatcher.c != null) {
            dispatcher.b();
        }
        dispatcher.c = callback;
        if (callback != null) {
            callback.d(backEvent);
        }
    }
}
