package unnamed;

/**
 * JobStates' "no segment" marker of the channel's segment list, moved here unchanged: it is built
 * from the coroutine library copy's ChannelSegment, which is not in the tree, and only
 * SegmentFactory (that library's segment function, which nothing uses) reads it. The field sits
 * in a nested class of JobStates' name, so it still parses. This file stays on left-out.txt.
 */
final class JobStatesCopies {
    static final class JobStates {
    public static final ChannelSegment SEGMENT = new ChannelSegment(-1L, null, null, 0);
    }
}
