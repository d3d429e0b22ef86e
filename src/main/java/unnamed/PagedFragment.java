package unnamed;

/**
 * A template list's parent that loads its next page when the list scrolls far enough
 * (DesignListFragment.onPageScrollStateChanged), as the sample list's parent is told through
 * {@link CoverRatioBinder#loadNextPage()}.
 */
public interface PagedFragment extends CoverRatioBinder {
}
