/*
 * Requests the cover-image sub-category list and the images of one catalog from the server through
 * a shared Volley request queue. Each fetch first reads the stored session token. Without a token
 * it sends a guest login instead and passes a retry action (1 or 2), a catalog id and a page to
 * the login listener, so the original fetch can be repeated. With a token, the request body is
 * built with Gson and sent with a Bearer header, and its cached response is either kept for one
 * day or soft-invalidated. Requests are queued only while the context is alive; otherwise they are
 * silently dropped.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.planner.journal.R;

import java.util.HashMap;
import java.util.Map;

public final class CoverImageLoader {
    /**
     * Static, so one flag is shared by every loader; it is set to true once a token is present and
     * before the request is built, even if the request is then not queued.
     */
    public static boolean loading;
    public static ErrorCallback cacheHolder = null;
    /**
     * Overwritten in the constructor from a string resource; Integer.parseInt throws
     * NumberFormatException if that resource is not a plain integer.
     */
    public int subCategoryId = 0;
    public final Context context;

    public CoverImageLoader(@NonNull FragmentActivity roomsFragment) {
        // The activity itself is kept as the context, so each liveness check is made against this
        // activity.
        this.context = roomsFragment;
        this.subCategoryId = Integer.parseInt(roomsFragment.getString(R.string.cover_images_sub_cat_id));
    }

    // Obtains a guest session first, then repeats the action given by retryAction (1: sub categories, 2: catalog images).
    public void fetchCoverImages(int retryAction, int catalogId, final Integer num) {
        String uri = ApiConstants.LOGIN_GUEST_URL;
        // The login sends an empty JSON object and no headers, since no token exists yet.
        Request apiRequest = new ApiRequest(uri, "{}", CoverImagesResponse.class, null,
                new GuestLoginListener(this, retryAction, catalogId, num),
                new GuestLoginErrorListener(this));
        Context context = this.context;
        if (AppUtils2.isContextAlive(context)) {
            // Login responses are never cached, so each guest login reaches the server.
            apiRequest.setShouldCache(false);
            // Volley's DefaultRetryPolicy with one retry and a backoff multiplier of 1.0 gives the
            // single retry the same timeout as the first attempt.
            apiRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
            MultiTypeWrapper.getInstance(context.getApplicationContext()).addToRequestQueue(apiRequest);
        }
    }

    public void fetchCoverSubCategories() {
        // Fixed at 1; it is the page for a guest-login retry and also the fallback value of the
        // cache flag.
        Integer page = 1;
        String session_token = AppPreferences.getInstance().getSessionToken();
        if(session_token == null || session_token.length() == 0) {
            // Action 1 names the sub-category fetch; -1 stands in for the catalog id, which this
            // fetch does not use.
            fetchCoverImages(1, -1, page);
            return;
        }

        String uri = ApiConstants.CATALOG_BY_SUBCATEGORY_URL;
        loading = true;
        CatalogRequestBody catalogRequestBody = new CatalogRequestBody();

        catalogRequestBody.setSubCategoryId(this.subCategoryId);

        // The flag is 1 or 0 from the preference; when getInstance returns null, page is sent
        // instead, which is 1 here.
        if(AppPreferences.getInstance() != null) {
            boolean api_enabled = AppPreferences.getInstance().isApiCachingEnabled();
            catalogRequestBody.setIsCacheEnable(api_enabled?1:0);
        } else {
            catalogRequestBody.setIsCacheEnable(page);
        }

        String requestBody = GsonProvider.getGson().toJson(catalogRequestBody, CatalogRequestBody.class);
        final Map headers = new HashMap();
        headers.put("Authorization", "Bearer " + session_token);
        ApiRequest request = new ApiRequest(uri, requestBody, CategoryResponse.class, headers,
                new CoverSubCategorySuccessListener(this),
                new SessionErrorHandler(this));

        final Context context = this.context;
        if(AppUtils2.isContextAlive(context)) {
            request.addQueryParam("api_name", uri);
            // When shouldUseCache approves the request and its JSON body, the response is kept for
            // one day; otherwise Volley's Cache.invalidate with fullExpire false marks any stored
            // entry for refresh without deleting it.
            if(BundleUtils2.shouldUseCache(request, "request_json", requestBody, true)) {
                request.cacheForOneDay();
            } else {
                MultiTypeWrapper.getInstance(context.getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
            MultiTypeWrapper.getInstance(context.getApplicationContext()).addToRequestQueue(request);
        }
    }

    /**
     * Same flow as the sub-category fetch, but for one catalog; num is passed through to both
     * listeners, and the error listener also receives catalogId so it can retry.
     */
    public void fetchCatalogCoverImages(int catalogId, Integer num) {
        String session_token = AppPreferences.getInstance().getSessionToken();
        if(session_token == null || session_token.length() == 0) {
            // Action 2 tells the guest-login listener to repeat this catalog fetch with the same
            // catalogId and num.
            fetchCoverImages(2, catalogId, num);
            return;
        }

        CatalogRequestBody catalogRequestBody = new CatalogRequestBody();

        catalogRequestBody.setCatalogId(catalogId);

        if(AppPreferences.getInstance() != null) {
            boolean api_enabled = AppPreferences.getInstance().isApiCachingEnabled();
            catalogRequestBody.setIsCacheEnable(api_enabled?1:0);
        } else {
            catalogRequestBody.setIsCacheEnable(1);
        }

        String requestBody = GsonProvider.getGson().toJson(catalogRequestBody, CatalogRequestBody.class);
        String uri = ApiConstants.IMAGES_BY_CATALOG_URL;
        loading = true;
        final Map headers = new HashMap();
        headers.put("Authorization", "Bearer " + session_token);
        ApiRequest request = new ApiRequest(uri, requestBody, CatalogResponse.class, headers,
                new CatalogSuccessListener(this, num),
                new CatalogErrorListener(this, catalogId, num));

        final Context context = this.context;
        if(AppUtils2.isContextAlive(context)) {
            request.addQueryParam("api_name", uri);
            if(BundleUtils2.shouldUseCache(request, "request_json", requestBody, true)) {
                request.cacheForOneDay();
            } else {
                MultiTypeWrapper.getInstance(context.getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
            MultiTypeWrapper.getInstance(context.getApplicationContext()).addToRequestQueue(request);
        }
    }

    /** A guest login, then the given retry action (fetchCoverImages), under the name the cover error listener calls. */
    public void fetchCoverCategories(int retryAction, int catalogId, int num) {
        // The int num is boxed into the Integer parameter, so the page passed on is never null.
        fetchCoverImages(retryAction, catalogId, num);
    }

    /** The sub-category request again (fetchCoverSubCategories), under the name the cover error listener calls. */
    public void loadCoverImages() {
        fetchCoverSubCategories();
    }
}
