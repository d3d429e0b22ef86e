package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * One page of the AI result sheet's search (AiResultBottomSheet.requestSearchPage), as the other
 * result sheet takes its pages (CardsResponseListener): the loading row at the end goes, the
 * page's templates not already shown are appended, and the adapter learns whether a next page
 * exists. Nothing happens once the sheet is detached.
 */
public final class SearchSuccessListener implements Response.Listener {
    public final AiResultBottomSheet sheet;
    public final int page;

    public SearchSuccessListener(AiResultBottomSheet sheet, int page) {
        this.sheet = sheet;
        this.page = page;
    }

    @Override
    public void onResponse(Object result) {
        SearchResponse response = (SearchResponse) result;
        AiResultBottomSheet sheet = this.sheet;
        if (!sheet.isAdded() || !AppUtils2.isContextAlive(sheet.appContext) || sheet.resultAdapter == null) {
            return;
        }
        ArrayList<PageTemplate> results = sheet.resultList;
        if (!results.isEmpty() && results.get(results.size() - 1) == null) {
            results.remove(results.size() - 1);
            sheet.resultAdapter.notifyItemRemoved(results.size());
        }
        if (response == null || response.getData() == null) {
            return;
        }
        ArrayList<PageTemplate> cards = response.getData().getSampleCards();
        if (cards == null || cards.isEmpty()) {
            sheet.resultAdapter.hasMore = false;
            return;
        }
        sheet.resultAdapter.loading = false;
        ArrayList<PageTemplate> newResults = sheet.filterDuplicateTemplates(cards);
        int lastSize = results.size();
        results.addAll(newResults);
        sheet.resultAdapter.notifyItemRangeInserted(lastSize, newResults.size());
        if (Boolean.TRUE.equals(response.getData().getIsNextPage())) {
            sheet.resultAdapter.page = this.page + 1;
            sheet.resultAdapter.hasMore = true;
        } else {
            sheet.resultAdapter.hasMore = false;
        }
        sheet.updateEmptyState();
    }
}
