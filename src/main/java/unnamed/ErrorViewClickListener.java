/*
 * Handles clicks for an ElementSearchFragment, with the kind chosen at construction. Kinds 0 and 1
 * behave alike. If the activity is alive but offline, they hide their own progress bar and show a
 * no-connection snackbar. Otherwise they show the bar and restart loading: kind 0 resets the
 * search and kind 1 reloads the templates. Every other kind jumps the template list back to
 * position 0 and hides the scroll-top button.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

/** Handles the retry buttons of the template error views and the scroll-to-top button. */
public final class ErrorViewClickListener implements View.OnClickListener {

    public final int kind;
    public final ElementSearchFragment fragment;

    public ErrorViewClickListener(ElementSearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ElementSearchFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // A dead activity skips the offline branch and goes straight to the retry branch,
                // because the snackbar path needs both an alive activity and no connection.
                if (AppUtils2.isActivityAlive(fragment.activity)
                        && !AppUtils2.isNetworkConnected(fragment.activity)) {
                    // Every view field here is null-checked, so a missing view only skips its own
                    // visibility change while the rest of the branch still runs.
                    if (fragment.templateErrorProgressBar != null) {
                        fragment.templateErrorProgressBar.setVisibility(View.GONE);
                    }
                    fragment.showSnackbar(fragment.getString(R.string.err_no_unable_to_connect));
                } else {
                    if (fragment.templateErrorProgressBar != null) {
                        fragment.templateErrorProgressBar.setVisibility(View.VISIBLE);
                    }
                    ElementSearchFragment.resetSearch(fragment);
                }
                return;
            }
            case 1: {
                if (AppUtils2.isActivityAlive(fragment.activity)
                        && !AppUtils2.isNetworkConnected(fragment.activity)) {
                    if (fragment.templateListProgressBar != null) {
                        fragment.templateListProgressBar.setVisibility(View.GONE);
                    }
                    fragment.showSnackbar(fragment.getString(R.string.err_no_unable_to_connect));
                } else {
                    if (fragment.templateListProgressBar != null) {
                        fragment.templateListProgressBar.setVisibility(View.VISIBLE);
                    }
                    fragment.reloadTemplates();
                }
                return;
            }
            default: {
                // The list and the button are checked on their own, so a missing list still lets
                // the button be hidden.
                RecyclerView list = fragment.templateRecyclerView;
                if (list != null) {
                    list.scrollToPosition(0);
                }
                ImageView scrollTopButton = fragment.scrollTopButton;
                if (scrollTopButton != null) {
                    scrollTopButton.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
