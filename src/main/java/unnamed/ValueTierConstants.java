/*
 * Defines four shared IntValueBase instances named by tier, each constructed with the same value
 * 21.
 */
package unnamed;

public final class ValueTierConstants extends IntValueBase {
    public static final ValueTierConstants primary = new ValueTierConstants(21);
    public static final ValueTierConstants secondary = new ValueTierConstants(21);
    public static final ValueTierConstants tertiary = new ValueTierConstants(21);
    public static final ValueTierConstants quaternary = new ValueTierConstants(21);

    public ValueTierConstants(int i) {
        super(i);
    }
}
