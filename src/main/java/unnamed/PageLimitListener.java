package unnamed;

/**
 * The screen hosting a template page (SampleImageListFragment.parentFragment): told when the page
 * was scrolled as far as the AI assistant's page limit.
 */
public interface PageLimitListener {
    void onPageLimitReached();
}
