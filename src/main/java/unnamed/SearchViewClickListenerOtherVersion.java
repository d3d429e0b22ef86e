package unnamed;

import android.view.View;

/**
 * SearchViewClickListener's role for ElementSearchFragment (its retry and back-to-top buttons,
 * kinds 0 to 2), moved here unchanged: only that screen, which stays out, builds it. It sits in a
 * nested class of the listener's name, with its fields, so it still parses. This file stays on
 * left-out.txt.
 */
final class SearchViewClickListenerOtherVersion {
    static final class SearchViewClickListener implements View.OnClickListener {
    public final int mode;
    public Object host;

    public SearchViewClickListener(ElementSearchFragment fragment, int mode) {
        this.mode = mode;
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        if (host instanceof ElementSearchFragment) {
            onElementSearchClick((ElementSearchFragment) host);
        }
    }

    private void onElementSearchClick(ElementSearchFragment fragment) {
        switch (mode) {
            case 0:
                if (fragment.popularProgressBar != null) {
                    fragment.popularProgressBar.setVisibility(View.VISIBLE);
                }
                ElementSearchFragment.reloadPopularTags(fragment);
                return;
            case 1:
                if (fragment.templateProgressBar != null) {
                    fragment.templateProgressBar.setVisibility(View.VISIBLE);
                }
                fragment.resetAndSearch();
                return;
            default:
                if (fragment.scrollToTopButton != null) {
                    fragment.scrollToTopButton.setVisibility(View.GONE);
                }
                if (fragment.searchResultRecycler != null) {
                    fragment.searchResultRecycler.scrollToPosition(0);
                }
        }
    }
    }
}
