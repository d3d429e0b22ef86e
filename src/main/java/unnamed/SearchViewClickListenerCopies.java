package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * SearchViewClickListener's copy of a library internal: the material SearchView's own button
 * clicks (back, clear and the rest), routed to its private synthetic methods. Moved here
 * unchanged: no app code constructs the listener around a SearchView (the app's screens hand it
 * themselves), the served library keeps these members private, so this class stays out of the
 * build.
 */
final class SearchViewClickListenerCopies {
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
