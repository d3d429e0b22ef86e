package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Text of a reminder in a joined list of reminders (kind 6, the calendar's day list): its title,
 * or "" when it has none.
 */
public final class TitleFormatter implements Function1<Object, CharSequence> {
    public final int kind;

    public TitleFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object item) {
        String title = item instanceof Reminder ? ((Reminder) item).getTitle() : null;
        return title != null ? title : "";
    }
}
