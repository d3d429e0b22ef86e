package unnamed;

/**
 * Paging state of the sample image list: how many items the grid has and the last one shown, the
 * page to ask for next, whether the end of the list was reached, whether a page is loading, who
 * loads more, and who shows the scroll-to-top button once the list is scrolled down.
 */
public final class TemplateListAdapter2 {
    public FragmentVisibilityCallback scrollCallback;
    public SampleImageListFragment loadMoreListener;
    public int itemCount;
    public int lastVisible;
    public int currentPage;
    public Boolean thresholdReached = Boolean.FALSE;
    public Boolean isLoading = Boolean.FALSE;
}
