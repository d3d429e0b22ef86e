package unnamed;

/**
 * The scroll listener the purchase screens set on their scroll views under this name: the same
 * close-icon tint as ScrollChangeListener (black once the content has scrolled 300 dp, white
 * above that).
 */
public final class ScrollChangeListener2 extends ScrollChangeListener {
    public ScrollChangeListener2(Object target, int type) {
        super(target, type);
    }
}
