/*
 * Yes-or-no test over a LeftOperand and a RightOperand.
 */
package unnamed;

public interface PairPredicate {
    boolean test(LeftOperand left, RightOperand right);
}
