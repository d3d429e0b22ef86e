/*
 * Handles a failed Volley request for one of three callers, chosen by the constructor that built
 * the listener: the collections preview, the pages sheet's guest login, or a TooltipHolder's
 * template search. onErrorResponse checks collections first, then pagesSheet, and only then uses
 * the search fields. Listeners built for the first two callers therefore never touch holder, which
 * they leave null. Search failures may store a new session token and retry, depending on the
 * status code.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.planner.journal.R;

public final class TemplateErrorListener implements Response.ErrorListener {
    public final Integer categoryId;
    public final TooltipHolder holder;
    public final int page;
    public final Boolean flag;
    public final String requestInfo;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        if (collections != null) {
            onCollectionsError(volleyError);
            return;
        }
        if (pagesSheet != null) {
            // The pages sheet's failed guest login: reported, then its retry state.
            ActivityUtils.reportError(volleyError);
            // hideLoading runs only while the sheet's context is an Activity that is still alive;
            // the cast expects an Activity there.
            if (AppUtils2.isContextAlive((android.app.Activity) pagesSheet.context)) {
                pagesSheet.hideLoading();
            }
            return;
        }
        boolean inProgress = TooltipHolder.isRequestInProgress;
        ModeHelper.logVolleyError("searchCardsBySubCategoryIdV2", volleyError, this.requestInfo);
        // The shared in-progress flag is cleared before any check, so a later search can start
        // even when the fragment is gone.
        TooltipHolder.isRequestInProgress = false;
        TooltipHolder tooltipHolder = this.holder;
        if (tooltipHolder.isAdded() && AppUtils2.isContextAlive(tooltipHolder.context)) {
            Integer num = this.categoryId;
            if (volleyError instanceof ApiError) {
                ApiError httpError = (ApiError) volleyError;
                int statusCode = BundleUtils2.getStatusCode(httpError);
                int i = this.page;
                Boolean bool3 = this.flag;
                // A 400 calls retryLoad and still falls through to the error display below. A 401
                // with a non-empty cause stores it as the session token and calls fallbackLoad. A
                // 401 without a cause returns without showing anything.
                if (statusCode != 400) {
                    if (statusCode == 401) {
                        String errCause = httpError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            AppPreferences.getInstance().setSessionToken(errCause);
                            tooltipHolder.fallbackLoad(num, bool3, i);
                            return;
                        }
                        return;
                    }
                } else {
                    tooltipHolder.retryLoad(num, bool3, i);
                }
                // Any other status, and a 400 after its retry, shows the no-internet message,
                // marks the category empty and ends loading.
                httpError.getMessage();
                TooltipHolder.showErrorMessage(tooltipHolder, tooltipHolder.getString(R.string.err_no_internet_templates));
                TooltipHolder.setEmptyState(tooltipHolder, num, true);
                TooltipHolder.finishLoading(tooltipHolder);
                return;
            }
            // Non-API errors are reported first, then get the same display.
            ActivityUtils.reportError(volleyError);
            TooltipHolder.showErrorMessage(tooltipHolder, tooltipHolder.getString(R.string.err_no_internet_templates));
            TooltipHolder.setEmptyState(tooltipHolder, num, true);
            TooltipHolder.finishLoading(tooltipHolder);
        }
    }

    /**
     * Leaves collections and pagesSheet null, which routes failures to the search path.
     */
    public TemplateErrorListener(TooltipHolder tooltipHolder, String str, Integer num, Boolean bool, int i) {
        this.holder = tooltipHolder;
        this.requestInfo = str;
        this.categoryId = num;
        this.flag = bool;
        this.page = i;
    }

    /** The collections preview (CollectionsFragment.fetchTemplate) whose template request failed. */
    public CollectionsFragment collections;
    /** The template's json id that request asked for. */
    public int templateId;

    /**
     * The search fields are nulled and page is 0; only collections and templateId are used.
     */
    public TemplateErrorListener(CollectionsFragment fragment, int templateId) {
        this.holder = null;
        this.requestInfo = null;
        this.categoryId = null;
        this.flag = null;
        this.page = 0;
        this.collections = fragment;
        this.templateId = templateId;
    }

    /**
     * A failed template request of the collections preview, as the pages sheet's
     * (PageRequestErrorListener) and the sample list's: a 400 asks for a guest session again
     * (fetchPageJson), a 401 with a cause stores it as the session token and asks again; any other
     * failure (reported first when it is not an API error) shows the retry state. Nothing happens
     * once the activity is gone.
     */
    private void onCollectionsError(VolleyError volleyError) {
        CollectionsFragment fragment = this.collections;
        if (!AppUtils2.isContextAlive(fragment.activity)) {
            return;
        }
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            int statusCode = BundleUtils2.getStatusCode(apiError);
            if (statusCode == 400) {
                // Each retry returns at once, so showError below only runs when no retry was made.
                fragment.fetchPageJson(this.templateId);
                return;
            }
            if (statusCode == 401) {
                String token = apiError.getErrCause();
                if (token != null && !token.isEmpty()) {
                    AppPreferences.getInstance().setSessionToken(token);
                    fragment.fetchTemplate(this.templateId);
                    return;
                }
            }
        } else {
            ActivityUtils.reportError(volleyError);
        }
        // Reached by non-API errors, statuses other than 400 and 401, and a 401 without a cause.
        fragment.showError();
    }

    /** The pages sheet (PagesFromBookBottomDialog.fetchTemplateJson) whose guest login failed. */
    public PagesFromBookBottomDialog pagesSheet;

    /**
     * Only pagesSheet is set; that path reports the error and hides loading without any retry.
     */
    public TemplateErrorListener(PagesFromBookBottomDialog sheet) {
        this.holder = null;
        this.requestInfo = null;
        this.categoryId = null;
        this.flag = null;
        this.page = 0;
        this.pagesSheet = sheet;
    }
}
