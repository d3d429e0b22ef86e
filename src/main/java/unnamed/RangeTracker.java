/*
 * Records a start/end pair and keeps the raw inputs. When swapped is set, the pair is stored in
 * reverse. Integer.MIN_VALUE in either input leaves the matching field unchanged.
 */
package unnamed;

public final class RangeTracker {
    public int start;
    public int end;

    public int minimum;
    public int maximum;

    public int rawStart;
    public int rawEnd;

    public boolean swapped;

    public boolean hasValue;

    public final void setRange(int rangeStart, int rangeEnd) {
        rawStart = rangeStart;
        rawEnd = rangeEnd;
        hasValue = true;

        if (swapped) {
            // Example: with swapped set, setRange(3, Integer.MIN_VALUE) leaves start as it was and
            // sets end to 3.
            if (rangeEnd != Integer.MIN_VALUE) {
                start = rangeEnd;
            }
            if (rangeStart != Integer.MIN_VALUE) {
                end = rangeStart;
            }
        } else {
            if (rangeStart != Integer.MIN_VALUE) {
                start = rangeStart;
            }
            if (rangeEnd != Integer.MIN_VALUE) {
                end = rangeEnd;
            }
        }
    }
}
