package unnamed;

/**
 * Base of the int-valued constants (ValueTierConstants): it keeps the value it is built with.
 */
public abstract class IntValueBase {
    public final int value;

    public IntValueBase(int value) {
        this.value = value;
    }
}
