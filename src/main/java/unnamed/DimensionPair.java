/*
 * Holds a pair of ints that update writes in direct or crossed order depending on the swapped
 * flag, alongside the untouched raw inputs and an updated marker.
 */
package unnamed;

public class DimensionPair implements IntHolder {
    public int width;
    public int height;

    public int first;
    public int second;
    public int limitFirst;
    public int limitSecond;
    public boolean updated;
    public boolean swapped;
    public int rawFirst;
    public int rawSecond;

    /**
     * Raw values and the updated flag are stored before any filtering, so rawFirst and rawSecond
     * keep Integer.MIN_VALUE even when it is skipped.
     */
    public final void update(int firstValue, int secondValue) {
        rawFirst = firstValue;
        rawSecond = secondValue;
        updated = true;
        // When swapped, the inputs cross: update(5, 9) gives first 9 and second 5, and a MIN_VALUE
        // input leaves that slot's previous value in place.
        if (swapped) {
            if (secondValue != Integer.MIN_VALUE) {
                first = secondValue;
            }
            if (firstValue != Integer.MIN_VALUE) {
                second = firstValue;
            }
        } else {
            if (firstValue != Integer.MIN_VALUE) {
                first = firstValue;
            }
            if (secondValue != Integer.MIN_VALUE) {
                second = secondValue;
            }
        }
    }
}
