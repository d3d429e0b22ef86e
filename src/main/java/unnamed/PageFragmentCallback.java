package unnamed;

/**
 * The copy chain's PageFragmentAction (kind 3): set as gridStyle on a page fragment that
 * PlannerEditorFragment.copyPagesRecursive attaches.
 */
public class PageFragmentCallback extends PageFragmentAction {
    public PageFragmentCallback(PageFragment fragment, int kind) {
        super(fragment, kind);
    }
}
