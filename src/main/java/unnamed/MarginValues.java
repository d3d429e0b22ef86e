/*
 * Value type with no fields that stands for zero margins on all four sides. Any two instances are
 * equal and print the same text.
 */
package unnamed;

public final class MarginValues {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof MarginValues);
    }

    @Override
    public final int hashCode() {
        // The hash is built only from constant zeros and reads no fields, so it matches equals.
        return Integer.hashCode(0) + AppUtils3.hashScaled(0, AppUtils3.hashScaled(0, Integer.hashCode(0) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "MarginValues(start=0, top=0, end=0, bottom=0)";
    }
}
