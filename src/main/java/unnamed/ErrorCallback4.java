package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback bound to a screen; the kind picks the job. The kinds that run only take
 * the value; kind 12 (a failed .planwiz import on the home screen) stands in
 * ErrorCallback4OtherVersion.
 */
public final class ErrorCallback4 implements Function1 {
    public final Object target;
    public final int kind;

    public ErrorCallback4(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Kind 13: the calendar sync sheet's row toggle (MultiTypeAdapter.extra, called by
        // CalendarRowClickListener): the calendar's new visibility waits in the sheet's cache until
        // Save compares it with the loaded state.
        if (kind == 13 && target instanceof CalendarSyncFragment && value instanceof CalendarEntry) {
            CalendarEntry entry = (CalendarEntry) value;
            ((CalendarSyncFragment) target).cache.put(entry.id, new CalData(entry.id, entry.source, entry.name, entry.visible));
        }
        // Kind 12 (the home screen's failed .planwiz import) is built only by PermissionClickListener,
        // which nothing constructs: its body stands in ErrorCallback4OtherVersion.
        return Unit.INSTANCE;
    }
}
