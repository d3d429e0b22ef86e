package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.planner.journal.R;

import java.util.HashMap;

/**
 * Loads the template catalogue's categories for the home's Templates tab (TemplateListFragment,
 * which starts it while its category list is empty): start asks the content API for the template
 * sub-category's templates with their catalogues, and {@link CategoryListResponseListener} stores
 * the categories' name-to-id map and hands the list to {@link CategoryRepository#callback} (the
 * fragment's ActionDispatcher, kind 8). With no session token it first logs in as a guest, then
 * asks again. The request is the one the left-out StickerRepository.fetchStickerList builds (same
 * body, URL and sub-category), on the running request classes.
 */
public class StoreHelper extends CategoryRepository {
    public final int subCategoryId;

    public StoreHelper(Context context) {
        super(context);
        this.subCategoryId = Integer.parseInt(context.getString(R.string.sticker_sub_cat_id));
    }

    public final void start() {
        String token = AppPreferences.getInstance().getSessionToken();
        // No session yet: a guest login first, which runs start again once a token is stored.
        if (token == null || token.length() == 0) {
            Request login = new CachedJsonRequest(AppConstants.doLoginForGuestUrl, "{}", CoverImagesResponse.class, null,
                    reply -> {
                        if (GuestLoginResponseListener.storeSessionToken((CoverImagesResponse) reply)) {
                            start();
                        } else {
                            failed("");
                        }
                    },
                    error -> failed(""));
            if (!AppUtils2.isContextAlive(context)) return;
            login.setShouldCache(false);
            login.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(context).addToRequestQueue(login);
            return;
        }
        CatalogRequestBody request = new CatalogRequestBody();
        request.setSubCategoryId(this.subCategoryId);
        request.setPage(1);
        request.setCatalogId(0);
        request.setItemCount(10);
        request.setLastSyncTime("0");
        request.setUserType(AppPreferences.getInstance().getUserType());
        request.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        String requestJson = GsonProvider.getGson().toJson(request, CatalogRequestBody.class);
        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer ".concat(token));
        String url = AppConstants.templateWithCatalogsUrl;
        isRequestRunning = true;
        CachedJsonRequest jsonRequest = new CachedJsonRequest(url, requestJson, CategoryListResponse.class, headers,
                new CategoryListResponseListener(this), this::onRequestError);
        if (!AppUtils2.isContextAlive(context)) return;
        jsonRequest.addParam("api_name", url);
        // When cache settings are not applied, a cached reply under this key is invalidated so it
        // is fetched fresh.
        if (BundleUtils2.addParamAndCheckCache(jsonRequest, "request_json", requestJson, true)) {
            jsonRequest.enableSoftTtl();
        } else {
            MultiTypeWrapper.getInstance(context).getRequestQueue().getCache().invalidate(jsonRequest.getCacheKey(), false);
        }
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
        MultiTypeWrapper.getInstance(context).addRequest(jsonRequest);
    }

    /**
     * The request failed: on a 401 whose cause carries a new session token, the token is stored
     * and the request runs again (as the template pages do); otherwise the callback hears of it.
     */
    public final void onRequestError(VolleyError error) {
        isRequestRunning = false;
        if (error instanceof ApiError && BundleUtils2.getStatusCode((ApiError) error) == 401) {
            String token = ((ApiError) error).getErrCause();
            if (token != null && !token.isEmpty()) {
                AppPreferences.getInstance().setSessionToken(token);
                start();
                return;
            }
        }
        ErrorReporter.report(error);
        failed(error.getMessage() == null ? "" : error.getMessage());
    }

    final void failed(String message) {
        isRequestRunning = false;
        if (AppUtils2.isContextAlive(context) && callback != null) {
            callback.onError(message);
        }
    }
}
