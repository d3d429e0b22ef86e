/*
 * Predicate that is true only when its argument is the captured menu provider instance itself,
 * matched by reference, so an equal but distinct object does not match. The result is boxed as a
 * Boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemIdentityMatcher extends Lambda implements Function1 {
    public final androidx.core.view.MenuProvider $item;

    public ItemIdentityMatcher(androidx.core.view.MenuProvider item) {
        super(1);
        this.$item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.core.view.MenuProvider item = (androidx.core.view.MenuProvider) obj;
        Preconditions2.checkNotNullParameter(item, "it");
        return Boolean.valueOf(item == $item);
    }
}
