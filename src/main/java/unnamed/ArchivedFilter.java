/*
 * Shared predicate over Item that returns Boolean true exactly when the item's isArchived flag is
 * false, for keeping unarchived items.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArchivedFilter extends Lambda implements Function1 {
    public static final ArchivedFilter INSTANCE = new ArchivedFilter();

    public ArchivedFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Item item = (Item) obj;
        Preconditions2.checkNotNullParameter(item, "it");
        return Boolean.valueOf(!item.isArchived);
    }
}
