/*
 * Requests the sticker catalog over Volley. fetchStickerList is the entry point: with no stored
 * session token it issues the guest login request from fetchStickerConfig instead and stops;
 * otherwise it posts an authorised, cacheable catalog request for the configured sub-category.
 * Both requests go through the shared MultiTypeWrapper queue and are not sent when the context is
 * no longer alive.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.planner.journal.R;

import java.util.HashMap;

public final class StickerRepository {
    public final Context context;
    public static MessageListener stickerCache;
    public static boolean isLoading;
    public int subCategoryId = 0;

    public StickerRepository(Context context) {
        this.context = context;
        new ImageLoader(context);
        // The sub-category id comes from a string resource and must parse as an integer, or the
        // constructor throws NumberFormatException.
        this.subCategoryId = Integer.parseInt(context.getString(R.string.sticker_sub_cat_id));
    }

    public final void fetchStickerConfig() {
        String url = AppConfig3.doLoginForGuestUrl;
        Request request = new CachedJsonRequest(url, "{}", ApiResponse2.class, null,
                new SessionResponseListener(this), new SessionErrorListener(this));
        Context activity_ = this.context;

        if (!AppUtils.isContextAlive(activity_)) return;

        // Guest login is never served from cache; the retry policy uses the configured timeout,
        // one retry and a backoff multiplier of 1.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(
                AppConfig3.timeoutMillis.intValue(),
                1,
                1.0F));
        MultiTypeWrapper handler = MultiTypeWrapper.getInstance(activity_);
        handler.addRequest(request);
    }

    public final void fetchStickerList() {
        String token = AppPreferences.getInstance().getSessionToken();

        if (token == null || token.length() == 0) {
            this.fetchStickerConfig();

            return;
        }

        // First page only: page 1, catalog 0, up to 10 items, with last sync time "0".
        CatalogRequestBody request = new CatalogRequestBody();
        request.setSubCategoryId(this.subCategoryId);
        request.setPage(1);
        request.setCatalogId(0);
        request.setItemCount(10);
        request.setLastSyncTime("0");


        int isCacheEnable = AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0;
        request.setIsCacheEnable(isCacheEnable);
        request.setUserType(AppPreferences.getInstance().getUserType());

        if (AppPreferences.getInstance() != null) {
            request.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        } else {
            request.setIsCacheEnable(1);
        }

        String requestJson = GsonProvider.getGson().toJson(request, CatalogRequestBody.class);
        HashMap headers = new HashMap();
        // The session token is sent as a Bearer Authorization header.
        headers.put("Authorization", "Bearer ".concat(token));
        String urlName = AppConfig3.templateWithCatalogsUrl;
        isLoading = true;
        CachedJsonRequest jsonRequest = new CachedJsonRequest(
                urlName,
                requestJson,
                SearchResponse2.class,
                headers,
                new CategoryListResponseListener(this),
                new CategoryListErrorListener(
                        this, requestJson
                )
        );
        Context activityRef = this.context;

        if (!AppUtils.isContextAlive(activityRef)) return;

        jsonRequest.addParam("api_name", urlName);
        // When addParamAndCheckCache reports true the request gets enableSoftTtl; otherwise the
        // cached entry for this key is soft-expired (invalidate with fullExpire false), so Volley
        // may still deliver the cached copy while it waits for the network reply.
        boolean cacheSet = BundleUtils2.addParamAndCheckCache(jsonRequest, "request_json", requestJson, true);

        if (cacheSet) {
            jsonRequest.enableSoftTtl();
        } else {
            MultiTypeWrapper.getInstance(activityRef).getRequestQueue().getCache()
                    .invalidate(jsonRequest.getCacheKey(), false);
        }

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                AppConfig3.timeoutMillis.intValue(),
                1,
                1.0F));

        MultiTypeWrapper handler = MultiTypeWrapper.getInstance(activityRef);
        handler.addRequest(jsonRequest);
    }
}
