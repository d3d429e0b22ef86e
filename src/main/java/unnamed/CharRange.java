package unnamed;

import kotlin.ranges.CharProgression;

public final class CharRange extends CharProgression {

    static {
        new CharRange('\u0001', '\u0000');
    }

    @Override
    public final boolean equals(Object obj) {
            if (obj instanceof CharRange) {
                if (!isEmpty() || !((CharRange) obj).isEmpty()) {
                    CharRange other = (CharRange) obj;
                    if (this.first != other.first || this.last != other.last) {
                        return false;
                    }
                }
                return true;
            }
        return false;
    }

    @Override
    public final int hashCode() {
            if (isEmpty()) {
                return -1;
            }
            return (this.first * 31) + this.last;
        }

    public final boolean isEmpty() {
            return Preconditions.compare(this.first, this.last) > 0;
        }

    @Override
    public final String toString() {
            return this.first + ".." + this.last;
        }

    public CharRange(char first, char last) {
        super(first, last);
    }
}
