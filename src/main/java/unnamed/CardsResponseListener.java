/*
 * Volley listener for one page of sample cards requested by an AiResultSheet: it drops a trailing
 * null placeholder from the sheet's list, appends newly filtered cards, and records through the
 * sheet's adapter whether another page exists.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Objects;

public final class CardsResponseListener implements Response.Listener<TemplateResponse> {

    public final int page;
    public final AiResultSheet fragment;

    public CardsResponseListener(AiResultSheet fragment, int page) {
        this.page = page;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(TemplateResponse response) {
        Objects.toString(response);

        // Stops when the sheet is detached, its context is no longer alive, or the adapter is
        // gone, leaving the list untouched.
        if (!fragment.isAdded() ||
                !AppUtils2.isContextAlive(fragment.context) ||
                fragment.adapter == null) {
            return;
        }

        // The trailing null is removed before the response is checked, so even a null or empty
        // response clears it; removing from 11 items notifies position 10.
        if (!fragment.results.isEmpty() && StringUtils.getFromEnd(1, fragment.results) == null) {
            fragment.results.remove(fragment.results.size() - 1);
            fragment.adapter.notifyItemRemoved(fragment.results.size());
        }

        if (response == null || response.getData() == null) return;

        response.getCode();

        if (response.getData().getSampleCards() != null && !response.getData().getSampleCards().isEmpty()) {
            fragment.adapter.loadingMore = false;

            ArrayList<SampleCard> newResults = fragment.filterNewResults(response.getData().getSampleCards());
            newResults.toString();

            // With 10 existing items and 4 new ones, insertion is notified at 10 with count 4.
            int lastSize = fragment.results.size();
            fragment.results.addAll(newResults);
            fragment.adapter.notifyItemRangeInserted(lastSize, newResults.size());

            if (response.getData().getIsNextPage()) {
                fragment.adapter.nextPage = this.page + 1;
                fragment.adapter.hasNextPage = true;
            } else {
                fragment.adapter.hasNextPage = false;
            }

            fragment.updateEmptyState();

        } else {
            fragment.adapter.hasNextPage = false;
            fragment.adapter.loadingMore = false;
            fragment.updateEmptyState();
        }
    }
}
