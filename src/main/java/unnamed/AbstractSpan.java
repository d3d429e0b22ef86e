package unnamed;

/**
 * Base of the spans (BaseSpan): it keeps the int value and the enabled flag a span is built with.
 */
public abstract class AbstractSpan {
    public final int value;
    public final boolean enabled;

    public AbstractSpan(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
