/*
 * Shared predicate over Item that returns Boolean true exactly when the item's isArchived flag is
 * false, for keeping unarchived items.
 */
package unnamed;

public final class ArchivedFilter extends LambdaBase implements Callback4 {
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
