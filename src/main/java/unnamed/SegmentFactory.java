/*
 * Singleton two-argument function, registered as a reference to JobStates.createSegment, that
 * builds a new ChannelSegment after a given one and reuses that segment's state.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.channels.ChannelSegment;
import kotlin.jvm.functions.Function2;

public final class SegmentFactory extends FunctionReferenceImpl implements Function2 {
    public static final SegmentFactory INSTANCE = new SegmentFactory();

    public SegmentFactory() {
        super(2, JobStates.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
    }

    public final ChannelSegment invoke(long p1, ChannelSegment p2) {
        ChannelSegment segment = JobStates.SEGMENT;
        JobState owner = p2.state;
        // The previous segment's state must be non-null; if it is null, the check fails before any
        // segment is built.
        Preconditions2.checkNotNull(owner);
        return new ChannelSegment(p1, p2, owner, 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument is unboxed from any Number to a long id.
        return this.invoke(((Number)p1).longValue(), (ChannelSegment)p2);
    }
}
