/*
 * Click handler for the search screen. The integer fixed at construction picks the reaction: 0
 * shows the results and reloads the current query, 1 shows the loading view and reloads, 2 focuses
 * the input and raises the soft keyboard, 3 clears the results and reloads a non-empty query, and
 * any other value scrolls the list to the top.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final SearchScreen screen;

    public SearchClickListener(SearchScreen searchScreen, int i) {
        this.action = i;
        this.screen = searchScreen;
    }

    public final void onClick(View view) {
        int i = this.action;
        SearchScreen searchScreen = this.screen;
        switch (i) {
            case 0:
                searchScreen.resultsView.setVisibility(View.VISIBLE);
                searchScreen.loadQuery(searchScreen.query);
                return;
            case 1:
                View view2 = searchScreen.loadingView;
                // When loadingView is null the spinner step is skipped, but reload still runs.
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                searchScreen.reload();
                return;
            case 2:
                SearchScreen.focusInput(searchScreen);
                // focusInput has already run. The keyboard is requested only if the context is
                // alive and inputView exists.
                if (ContextUtils.isContextAlive(searchScreen.context) && searchScreen.inputView != null) {
                    ((InputMethodManager) searchScreen.context.getSystemService("input_method")).showSoftInput(searchScreen.inputView, 1);
                    return;
                }
                return;
            case 3:
                String str = searchScreen.query;
                // A null or empty query does nothing, so the existing results are not cleared.
                if (str == null || str.isEmpty()) {
                    return;
                }
                searchScreen.clearResults();
                searchScreen.loadQuery(searchScreen.query);
                return;
            default:
                RecyclerView recyclerView = searchScreen.recyclerView;
                // With no RecyclerView attached, the click is ignored.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    return;
                }
                return;
        }
    }
}
