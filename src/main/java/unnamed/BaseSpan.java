/*
 * AbstractSpan subclass that only passes its value and enabled flag up.
 */
package unnamed;

public final class BaseSpan extends AbstractSpan {

    public BaseSpan(int value, boolean enabled) {
        super(value, enabled);

    }
}
