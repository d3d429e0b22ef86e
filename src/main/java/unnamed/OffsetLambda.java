/*
 * Kotlin one-argument function object that moves a Skeleton's bounds by the fixed offset and the
 * IntRef's current element, then appends the Skeleton to the shared list and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class OffsetLambda extends Lambda implements Function1 {
    public final int offset;
    public final Ref.IntRef deltaRef;
    public final List<Skeleton> items;

    public OffsetLambda(int offset, Ref.IntRef deltaRef, List<Skeleton> items) {
        super(1);
        this.offset = offset;
        this.deltaRef = deltaRef;
        this.items = items;
    }

    // Shifts the item's bounds and collects it.
    @Override
    public final Object invoke(Object arg) {
        Skeleton skeleton = (Skeleton) arg;
        Intrinsics.checkNotNullParameter(skeleton, "it");
        // The element is read again on every call, so a caller that changes deltaRef between items
        // shifts later items by the new value.
        skeleton.bounds
                .offset(this.offset, this.deltaRef.element);

        this.items.add(skeleton);
        return Unit.INSTANCE;
    }
}
