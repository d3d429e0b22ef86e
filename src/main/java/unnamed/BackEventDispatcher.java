/*
 * Picks which of outer's callbacks gets a back event, records that callback in outer.c, and passes
 * the event to it.
 */
package unnamed;

import java.util.ListIterator;

public final class BackEventDispatcher extends ri2 implements yu1 {
    final pj3 outer;

    public BackEventDispatcher(pj3 outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public Object invoke(Object o) {
        invoke((xp) o);
        return cl6.a;
    }

    public final void invoke(xp backEvent) {
        ad2.p(backEvent, "backEvent");
        pj3 dispatcher = outer;
        ej3 found = null;
        df callbacks = dispatcher.b;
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
