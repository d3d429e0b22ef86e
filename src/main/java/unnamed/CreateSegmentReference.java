/*
 * A singleton two-argument function whose typed invoke builds a new SemaphoreSegment from a long
 * id and a previous segment, with 0 as the third argument. The generic invoke unboxes the first
 * argument from a Number, casts the second and delegates.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CreateSegmentReference extends FunctionReferenceImpl implements Function2 {
    public static final CreateSegmentReference INSTANCE = new CreateSegmentReference();

    public CreateSegmentReference() {
        super(2, os5.class, "createSegment",
                "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
                1);
    }

    public final SemaphoreSegment invoke(long id, SemaphoreSegment prev) {
        // read only to trigger class initialization of the owner
        int marker = os5.a;
        return new SemaphoreSegment(id, prev, 0);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return invoke(((Number) first).longValue(), (SemaphoreSegment) second);
    }
}
