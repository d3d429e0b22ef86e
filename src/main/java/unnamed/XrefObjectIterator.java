/*
 * Walks, in order, the object numbers listed by an xref stream's /Index array. The constructor
 * turns each (first, count) pair into a half-open range [first, first+count). next then counts
 * through the current range and jumps to the next range's start once the current end is reached,
 * while hasNext stops at the end of the last range.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class XrefObjectIterator implements Iterator<Long> {
    public final long[] rangeEnds;
    public final long[] rangeStarts;
    public int rangeIndex = 0;
    public long rangeEnd = 0;
    public long nextObjectNumber = 0;
    public long lastObjectNumber = 0;

    public XrefObjectIterator(PdfXrefStream pdfXrefStream) throws IOException {
        ArrayList xref = pdfXrefStream.items;
        int size = xref.size() / 2;
        rangeStarts = new long[size];
        rangeEnds = new long[size];
        Iterator it = xref.iterator();
        int i = 0;
        // The /Index array holds pairs of (first object number, count)
        while (it.hasNext()) {
            AbstractStreamReader obj = (AbstractStreamReader) it.next();
            if (!(obj instanceof PdfInteger)) {
                throw new IOException("Xref stream must have integer in /Index array");
            }
            long objectNumber = ((PdfInteger) obj).value;
            // A first number with no count after it ends the loop and is ignored.
            if (!it.hasNext()) {
                break;
            }
            AbstractStreamReader obj2 = (AbstractStreamReader) it.next();
            if (!(obj2 instanceof PdfInteger)) {
                throw new IOException("Xref stream must have integer in /Index array");
            }
            long size2 = ((PdfInteger) obj2).value;
            rangeStarts[i] = objectNumber;
            rangeEnds[i] = objectNumber + size2;
            i++;
        }
        nextObjectNumber = rangeStarts[0];
        rangeEnd = rangeEnds[0];
        // hasNext compares only against the last range's end, so the ranges are expected in
        // ascending order.
        lastObjectNumber = rangeEnds[i - 1];
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return nextObjectNumber < lastObjectNumber;
    }

    @Override // java.util.Iterator
    public final Long next() {
        long value = nextObjectNumber;
        if (value >= lastObjectNumber) {
            throw new NoSuchElementException();
        }
        if (value < rangeEnd) {
            nextObjectNumber = 1 + value;
            return value;
        }
        // The current range is used up. For /Index [0 3 10 2], the call after 2 sees 3 >= rangeEnd
        // 3, moves to range 1 and returns 10, leaving 11 as the next number.
        rangeIndex++;
        long value2 = rangeStarts[rangeIndex];
        nextObjectNumber = value2;
        rangeEnd = rangeEnds[rangeIndex];
        nextObjectNumber = value2 + 1;
        return value2;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
