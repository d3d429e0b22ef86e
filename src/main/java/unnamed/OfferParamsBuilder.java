/*
 * Plain mutable holder for a count and a label, with no behavior.
 */
package unnamed;

public final class OfferParamsBuilder {
    public int count;
    public String label;
}
