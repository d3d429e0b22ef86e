package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A search screen's handler of its template results: told when a result template is tapped, and,
 * as the results list's pull-to-refresh listener, when the list is pulled to refresh.
 */
public interface TemplateChosenListener extends SwipeRefreshLayout.OnRefreshListener {
    void onTemplateChosen(PageDesign page);
}
