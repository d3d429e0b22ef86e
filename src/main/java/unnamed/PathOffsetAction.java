/*
 * Kotlin one-argument function that offsets each RectItem's rect by offset and source.element and
 * then appends the item to items, so one pass both shifts and collects.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PathOffsetAction extends Lambda implements Function1 {
    public final int offset;
    public final nr3 source;
    public final List<RectItem> items;

    public PathOffsetAction(int i, nr3 sourceRef, List<RectItem> list) {
        super(1);
        this.offset = i;
        this.source = sourceRef;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        RectItem rectItem = (RectItem) obj;
        Intrinsics.checkNotNullParameter(rectItem, "it");
        // source.element is read on every call, so a change to it affects the items that follow.
        rectItem.rect.offset(this.offset, this.source.element);
        this.items.add(rectItem);
        return Unit.INSTANCE;
    }
}
