package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * One listener class serves several SearchView click targets. Mode 0 and mode 1 pick specific
 * handlers; every other mode goes to the default branch.
 */
public final class SearchViewClickListener implements View.OnClickListener {
    public final int mode;

    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                SearchView.j(searchView, v);
                break;
            case 1:
                SearchView.f(searchView, v);
                break;
            default:
                SearchView.a(searchView, v);
        }
    }
}
