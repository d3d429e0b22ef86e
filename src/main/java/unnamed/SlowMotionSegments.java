/*
 * MotionSpec made of slow-motion segments. Equality, hashing and the text form all come from the
 * segment list.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionSegments implements MotionSpec {
    public final ArrayList<SlowMotionSegment> segments;
    /**
     * The list is kept as given. Each segment must start no earlier than the previous segment's
     * end, or Checks.checkArgument rejects it. For example, [0,10],[10,20] passes, but
     * [0,10],[5,20] fails because 5 < 10. An empty list passes.
     */
    public SlowMotionSegments(ArrayList<SlowMotionSegment> segments) {
        this.segments = segments;
        boolean isOrdered = true;
        if (!segments.isEmpty()) {
            long previousEnd = segments.get(0).end;
            for (int i = 1; i < segments.size(); i++) {
                if (segments.get(i).start < previousEnd) {
                    isOrdered = false;
                    break;
                }
                previousEnd = segments.get(i).end;
            }
        }
        Checks.checkArgument(isOrdered);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        SlowMotionSegments that = (SlowMotionSegments) other;
        return this.segments.equals(that.segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return "SlowMotion: segments=" + segments;
    }
}
