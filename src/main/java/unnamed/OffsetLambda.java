package unnamed;

import java.util.List;

public final class OffsetLambda extends ri2 implements yu1 {
    public final int offset;
    public final fd5 deltaRef;
    public final List<Skeleton> items;

    public OffsetLambda(int offset, fd5 deltaRef, List<Skeleton> items) {
        super(1);
        this.offset = offset;
        this.deltaRef = deltaRef;
        this.items = items;
    }

    // Shifts the item's bounds and collects it.
    @Override
    public final Object invoke(Object arg) {
        Skeleton skeleton = (Skeleton) arg;
        ad2.p(skeleton, "it");
        // deltaRef.element is read on every call, so a change between calls moves only items
        // collected afterwards. offset stays fixed.
        skeleton.bounds
                .offset(this.offset, this.deltaRef.element);

        this.items.add(skeleton);
        return cl6.a;
    }
}
