/*
 * Holds a range's length, mutable value and offset, and its type. The constructor takes them in
 * the order length, value, offset, type, and a null type is rejected.
 */
package unnamed;

public final class TypedRange {
    public final int length;
    public final RangeType type;
    public int value;

    public TypedRange(int length, int value, int offset, RangeType type) {
        Preconditions2.checkNotNullParameter(type, "type");
        this.length = length;
        this.value = value;
        this.offset = offset;
        this.type = type;
    }

    public int offset;
}
