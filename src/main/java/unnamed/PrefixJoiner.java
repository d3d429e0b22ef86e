/*
 * Kotlin two-argument function object, shared through INSTANCE, for folding ScrollContainer values
 * into one comma-separated string.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

// Appends a value to the accumulated text, separated by ", "
public final class PrefixJoiner extends Lambda implements Function2 {
    public static final PrefixJoiner INSTANCE = new PrefixJoiner();

    public PrefixJoiner() {
        super(2);
    }

    @Override
    public Object invoke(Object accumulated, Object value) {
        return invoke((String) accumulated, (ScrollContainer) value);
    }

    /**
     * An empty accumulator returns just the value's text, avoiding a leading separator: folding A
     * then B from "" yields "A" and then "A, B".
     */
    public final String invoke(String m, ScrollContainer value) {
        if (m.length() == 0) {
            return value.toString();
        }
        return m + ", " + value;
    }
}
