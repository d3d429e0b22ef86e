package unnamed;

/**
 * What a page-type list ({@link PlannerTabAdapter} in its page-type mode) tells the sheet that
 * hosts it: the name of the page type its selected row shows.
 */
public interface SelectionHandler {
    void onPageTypeSelected(String pageType);
}
