/*
 * Shared stateless one-argument function: casts its input to ViewSkeletonNode, so another type
 * throws ClassCastException, passes it to checkNotNullParameter as "it", and returns
 * Preconditions2.extractValue of it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A lambda adapter that extracts a value from a ViewSkeletonNode.
 */
public final class ItemExtractor extends Lambda implements Function1 {
    public static final ItemExtractor INSTANCE = new ItemExtractor();

    public ItemExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        ViewSkeletonNode row = (ViewSkeletonNode) p1;
        Preconditions2.checkNotNullParameter(row, "it");
        return Preconditions2.extractValue(row);
    }
}
