/*
 * Function reference to createSegment that works as a two-argument function. It builds a new
 * SemaphoreSegment from a long id and the previous segment.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;

public final class CreateSegmentFunction extends FunctionReferenceImpl implements Function2 {
    public static final CreateSegmentFunction INSTANCE;

    /**
     * Arity is 2. The signature string records a long and a SemaphoreSegment as input and a
     * SemaphoreSegment as output.
     */
    public CreateSegmentFunction() {
        super(2, SemaphoreSupport.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
    }

    public final SemaphoreSegment invoke(final long n, final SemaphoreSegment semaphoreSegment) {
        final int configValue = SemaphoreSupport.configValue;
        return new SemaphoreSegment(n, semaphoreSegment, 0);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // This is the generic entry point. It unboxes the first argument from any Number to a long
        // and casts the second to SemaphoreSegment.
        return this.invoke(((Number) o).longValue(), (SemaphoreSegment) o2);
    }

    static {
        INSTANCE = new CreateSegmentFunction();
    }
}
