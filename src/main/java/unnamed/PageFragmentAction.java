package unnamed;

/**
 * Set on a page fragment that the editor inserts into its pager, as the fragment's gridStyle: it
 * holds the fragment and the kind of insert (2 for an insert at a position). Nothing reads it yet.
 */
public class PageFragmentAction {
    public final PageFragment fragment;
    public final int kind;

    public PageFragmentAction(PageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
