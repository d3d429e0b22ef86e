package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates an inclusive int range from start to end by step. The last value yielded is the last one
 * that does not pass end; a zero step yields start once.
 */
public final class IntRangeIterator implements Iterator, ColorCollection {
    public final int step;
    public final int end;
    public boolean hasMore;
    public int nextValue;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean hasNext;
        // A positive step counts upward, so the range is empty when start exceeds end. Zero or
        // negative steps count downward.
        if (step > 0) {
            hasNext = start <= end;
        } else {
            hasNext = start >= end;
        }
        this.hasMore = hasNext;
        // An empty range parks nextValue at end with hasMore false, so nextInt throws at once.
        this.nextValue = hasNext ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int current = nextValue;
        // A value whose next step would pass end is yielded once and clears hasMore. Example: 1..5
        // step 2 gives 1, 3, 5 and then stops.
        if (step == 0 || (step > 0 ? (long) end - current < step : (long) current - end < -(long) step)) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            nextValue = current + step;
        }
        return current;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
