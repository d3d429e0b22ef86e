package unnamed;

/**
 * Binds a tag list's taps to the search screen that owns the list (kind 0 element search, 1 design
 * list, 2 search sheet, 3 tag search); the list's click dispatchers read the screen from it.
 */
public class PopularTagClickListener {
    public final Object fragment;
    public final int kind;

    public PopularTagClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
