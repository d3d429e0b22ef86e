/*
 * Declares a chainable comparison result: each compare method takes the next pair of values and
 * returns a result to chain on, and getValue gives the final int. LESS and GREATER are
 * SettledCompareResult instances holding -1 and 1, while EQUAL is an ActiveCompareResult.
 */
package unnamed;

import java.util.Comparator;

public abstract class CompareResult {
    public static final ActiveCompareResult EQUAL = new ActiveCompareResult();
    public static final SettledCompareResult LESS = new SettledCompareResult(-1);
    public static final SettledCompareResult GREATER = new SettledCompareResult(1);

    public abstract CompareResult compareInts(int left, int right);

    public abstract CompareResult compareComparables(Comparable a, Comparable b);

    public abstract CompareResult compareWith(Comparator comparator, Object a, Object b);

    public abstract CompareResult compareBooleans(boolean left, boolean right);

    public abstract CompareResult compareBooleansReversed(boolean left, boolean right);

    public abstract int getValue();
}
