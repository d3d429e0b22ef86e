/*
 * A singleton function reference to createSegment that builds a new ps5 from a long id and a
 * previous ps5.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SegmentCreator extends FunctionReferenceImpl implements Function2 {
    public static final SegmentCreator INSTANCE = new SegmentCreator();

    public SegmentCreator() {
        super(2, os5.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
    }

    public final ps5 invoke(long id, ps5 semaphoreSegment) {
        int i = os5.a;

        return new ps5(id, semaphoreSegment, 0);
    }

    /**
     * Generic entry point: it unboxes id through Number.longValue and casts prev to ps5, so other
     * types throw ClassCastException.
     */
    @Override
    public Object invoke(Object id, Object prev) {
        return invoke(((Number) id).longValue(), (ps5) prev);
    }
}
