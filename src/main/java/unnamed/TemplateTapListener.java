/*
 * Receives template picks and confirmations for a SearchDialogFragment and records each as a
 * template_tap analytics event. It then passes the page on to the dialog's callback. Both handlers
 * build the same Bundle from the page plus the dialog's sourceScreen and combinedQuery. Only the
 * choose handler tolerates a null page. Closing or refreshing resets the dialog's search results.
 */
package unnamed;

import android.os.Bundle;

public final class TemplateTapListener implements TemplateChosenListener, TemplateConfirmListener{
	public final SearchDialogFragment dialog;
	public TemplateTapListener(SearchDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onTemplateChosen(PageDesign selectedPage) {
		boolean searchRunning = SearchDialogFragment.isSearchRequestRunning;
		// A null page is ignored entirely: no analytics are sent and no callback is made.
		if(selectedPage!=null){
			Bundle templateAnalyticsBundle = new Bundle();
			// template_type is Planner when the page has a non-empty cover image, otherwise Pages.
			if(selectedPage.getCoverImg()!=null && !selectedPage.getCoverImg().isEmpty()){
				templateAnalyticsBundle.putString("template_type", "Planner");
			}
			else{
				templateAnalyticsBundle.putString("template_type", "Pages");
			}
			// Empty strings are treated like null here and below, so empty values never reach the
			// bundle.
			if(dialog.sourceScreen!=null && !dialog.sourceScreen.isEmpty()){
				templateAnalyticsBundle.putString("is_from", dialog.sourceScreen);
			}
			if(selectedPage.getJsonId()!=null){
				AppUtils.putJsonId(selectedPage,new StringBuilder(),templateAnalyticsBundle,"template_id");
			}
			if (selectedPage.getTemplateName() != null && !selectedPage.getTemplateName().isEmpty()) {
				templateAnalyticsBundle.putString("template_name", selectedPage.getTemplateName());
			}
			if (selectedPage.getCatalogName() != null && !selectedPage.getCatalogName().isEmpty()) {
				templateAnalyticsBundle.putString("category_name", selectedPage.getCatalogName());
			}
			if (selectedPage.getIsFree() != null) {
				// 0 is pro 1 is free
				int isPro = (selectedPage.getIsFree() == 0) ? 1 : 0;
				// The flag is inverted: isFree 0 gives is_pro 1, and any other value, such as 1,
				// gives 0.
				AppUtils.putIntBundle(new StringBuilder(),isPro,templateAnalyticsBundle,"is_pro");
			}
			if (dialog.combinedQuery != null && !dialog.combinedQuery.isEmpty()) {
				templateAnalyticsBundle.putString("search_text", dialog.combinedQuery);
			}
			// The same bundle and event name go to both logEvent and trackEvent.
			Analytics.getInstance().logEvent(templateAnalyticsBundle,"template_tap");
			Analytics.getInstance().trackEvent(templateAnalyticsBundle, "template_tap");
			EventCallback activity = dialog.callback;
			// Analytics are already sent by this point, even when no callback is registered.
			if(activity!=null){
				activity.onTemplateChosen(selectedPage);
			}
		}
	}

	@Override
	public void onTemplateConfirmed(PageDesign page) {
		// Precondition: page must be non-null, because it is dereferenced without a check.
		Bundle templateAnalyticsBundle = new Bundle();
		if (page.getCoverImg() != null && !page.getCoverImg().isEmpty()) {
			templateAnalyticsBundle.putString("template_type", "Planner");
		} else {
			templateAnalyticsBundle.putString("template_type", "Pages");
		}
		if (dialog.sourceScreen != null && !dialog.sourceScreen.isEmpty()) {
			templateAnalyticsBundle.putString("is_from", dialog.sourceScreen);
		}
		if(page.getJsonId()!=null){
			AppUtils.putJsonId(page,new StringBuilder(),templateAnalyticsBundle,"template_id");
		}
		if (page.getTemplateName() != null && !page.getTemplateName().isEmpty()) {
			templateAnalyticsBundle.putString("template_name", page.getTemplateName());
		}
		if (page.getCatalogName() != null && !page.getCatalogName().isEmpty()) {
			templateAnalyticsBundle.putString("category_name", page.getCatalogName());
		}
		if (page.getIsFree() != null) {
			// 0 is pro 1 is free
			int isPro = (page.getIsFree() == 0) ? 1 : 0;
			AppUtils.putIntBundle(new StringBuilder(), isPro, templateAnalyticsBundle, "is_pro");
		}
		if (dialog.combinedQuery != null && !dialog.combinedQuery.isEmpty()) {
			templateAnalyticsBundle.putString("search_text", dialog.combinedQuery);
		}
		// Logged under the same template_tap name as a pick, so the two cases share one event
		// name.
		Analytics.getInstance().logEvent(templateAnalyticsBundle, "template_tap");
		Analytics.getInstance().trackEvent(templateAnalyticsBundle, "template_tap");
		EventCallback activity = dialog.callback;
		if (activity != null) {
			activity.onTemplateConfirmed(page);
		}
	}

	@Override
	public void onClosed() {
		// Closing the results clears them through the dialog's static reset.
		SearchDialogFragment.resetSearchResults(dialog);
	}

	/** The results were pulled to refresh: they are cleared and loaded again ({@link #onClosed()}). */
	@Override
	public void onRefresh() {
		onClosed();
	}
}
