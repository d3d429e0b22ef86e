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
        if (designList != null) {
            onDesignListPage(result);
            return;
        }
        if (searching != null) {
            onSearchingResult((SearchResponse) result);
            return;
        }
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
            sheet.resultAdapter.loading = false;
            sheet.updateEmptyState();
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

    /**
     * One page of the template list's tag search (DesignListFragment.loadItems): the list must
     * still show that tag; the page's templates are appended and the page load ends
     * (DesignListFragment.finishLoading), the last page being one with no templates.
     */
    public DesignListFragment designList;
    public String searchKey;

    public SearchSuccessListener(DesignListFragment fragment, Integer page, String searchKey) {
        this.sheet = null;
        this.page = page;
        this.designList = fragment;
        this.searchKey = searchKey;
    }

    private void onDesignListPage(Object result) {
        DesignListFragment fragment = designList;
        if (!fragment.isAdded() || !AppUtils2.isContextAlive(fragment.activity)) {
            return;
        }
        if (searchKey != null && !searchKey.equals(fragment.searchText)) {
            return;
        }
        ApiResponse3 response = (ApiResponse3) result;
        java.util.ArrayList<PageTemplate> templates = response != null && response.getData() != null ? response.getData().getData() : null;
        boolean isLastPage = templates == null || templates.isEmpty();
        fragment.removeProgressItem();
        if (!isLastPage) {
            int start = fragment.items.size();
            fragment.items.addAll(templates);
            if (fragment.adapter != null) {
                fragment.adapter.notifyItemRangeInserted(start, templates.size());
                fragment.adapter.loadMoreEnabled = Boolean.TRUE;
            }
            fragment.listLoaded = true;
        }
        DesignListFragment.finishLoading(fragment, page, isLastPage);
    }

    /**
     * The AI planner search of the searching sheet (SearchingBottomSheet.requestAiPlanner), as its
     * twin AiSearchingSheet takes it: the success is logged; a reply with sample cards is kept and
     * shown in the result sheet, any other reply shows the error state. Nothing happens once the
     * sheet is detached.
     */
    public SearchingBottomSheet searching;

    public SearchSuccessListener(SearchingBottomSheet sheet) {
        this.sheet = null;
        this.page = 0;
        this.searching = sheet;
    }

    private void onSearchingResult(SearchResponse response) {
        SearchingBottomSheet sheet = searching;
        if (!sheet.isAdded() || !ContextUtils.isContextAlive(sheet.getContext())) {
            return;
        }
        sheet.sendApiResponseEvent(true);
        if (response != null && response.getData() != null && response.getData().getSampleCards() != null
                && !response.getData().getSampleCards().isEmpty()) {
            sheet.plannerResponse = response;
            sheet.showPlannerResult(response);
        } else {
            sheet.showResultOnUi("Failed to generate visuals from AI");
        }
    }
}
