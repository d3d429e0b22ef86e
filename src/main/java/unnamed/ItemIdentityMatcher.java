package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Matches by reference, not by equals; only the captured instance gives true.
 */
public final class ItemIdentityMatcher extends Lambda implements Function1 {
    public final ItemEntry $item;

    public ItemIdentityMatcher(ItemEntry item) {
        super(1);
        this.$item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        ItemEntry item = (ItemEntry) obj;
        Preconditions2.checkNotNullParameter(item, "it");
        return Boolean.valueOf(item == $item);
    }
}
