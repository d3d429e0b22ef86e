package unnamed;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;

import java.util.HashMap;

/**
 * DesignRequests' members that no running code reaches, moved here unchanged: the page of the
 * user's designs for a DesignListCallback, the other version's folder screen listener (built only
 * by YourPlannerFragment); its 401 retry (SuccessCallback2) is built only here. The running lists
 * fetch through DesignRequests.fetchDesignList(Activity, int, DesignListUpdater). This file stays
 * on left-out.txt.
 */
final class DesignRequestsOtherVersion {
    private DesignRequestsOtherVersion() {
    }

    public static void fetchDesignList(Activity activity, int page, DesignListCallback designListCallback)
    {
        if(AppUtils2.isContextAlive(activity))
        {
            DesignListRequest designListRequest = new DesignListRequest();
            designListRequest.setPage(page);
            // Designs are fetched 20 per page.
            designListRequest.setItemCount(20);
            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            String requestJson = GsonProvider.getGson().toJson(designListRequest, DesignListRequest.class);
            String url = AppConstants.getDesignsUrl;
            CachedJsonRequest request = new CachedJsonRequest(url, requestJson, DesignListResponse.class, headers, new ResponseListener(1, activity, designListCallback), new SuccessCallback2(activity, page, designListCallback, requestJson));
            request.setTag("su");
            request.addParam("api_name", url);
            request.addParam("request_json", requestJson);
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addRequest(request);
        }
    }

}
