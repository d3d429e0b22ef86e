package unnamed;

/**
 * The discount countdown a purchase sheet holds in its discountTimer field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class DiscountTimer {
}
