/*
 * Serves as each Volley callback of the catalog screen, and requestType chooses the role: login
 * success, login error, catalog success, catalog error or tab titling. A successful login stores
 * the token and sends the catalog request, passing new instances of this class as its callbacks. A
 * successful catalog reply refills the activity's catalogList, installs the pager adapter and
 * attaches a TabLayoutMediator that calls back into onConfigureTab. All roles share the activity's
 * loadingView, authToken, catalogList, viewPager and tabLayout.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ui.activity.PW_MCMContentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class CatalogResponseHandler
        implements Response.Listener,
        Response.ErrorListener,
        TabLayoutMediator.TabConfigurationStrategy {

    // 0: login response, 1: login error, 2: catalog response, 3: catalog error, 4: tab titles
    public final int requestType;
    public final PW_MCMContentActivity activity;

    public CatalogResponseHandler(PW_MCMContentActivity activity, int requestType) {
        this.requestType = requestType;
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Reads the catalog at the same position in activity.catalogList, so the list must already
        // hold the paged items; the mediator is attached only after the list is refilled.
        ContentCatalogResponse.CatalogItem category = (ContentCatalogResponse.CatalogItem) activity.catalogList.get(position);
        tab.setText(category.getName());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only role 1 reports a login failure. Every other value, including 3, is reported as a
        // catalog fetch failure, and both branches hide the loading view.
        switch (requestType) {
            case 1:
                activity.loadingView.setVisibility(View.GONE);
                error.getMessage();
                Toast.makeText(activity, "Admin Login Error", Toast.LENGTH_SHORT).show();
                break;
            default:
                activity.loadingView.setVisibility(View.GONE);
                error.getMessage();
                Toast.makeText(activity, "Error fetching catalogs", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        switch (requestType) {
            case 0:
                LoginResponse loginResponse = (LoginResponse) response;
                // A null response, missing data or a missing token all fall through to the failure
                // branch below.
                if (loginResponse != null
                        && loginResponse.getData() != null
                        && loginResponse.getData().getToken() != null) {
                    activity.authToken = loginResponse.getData().getToken();
                    // With no connection the method shows a toast and returns, so no request is
                    // sent and the loading view is left unchanged.
                    if (!AppUtils2.isNetworkConnected(activity)) {
                        Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity.loadingView.setVisibility(View.VISIBLE);
                    JSONObject params = new JSONObject();
                    try {
                        params.put("content_type_id", 7);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HashMap<String, String> headers = new HashMap<>();
                    // The token just stored is sent as a bearer credential on the catalog request.
                    headers.put("Authorization", "Bearer " + activity.authToken);
                    Request req = new CachedJsonRequest(
                            ServerConfig.baseUrl + "getAllMCMCatalogByContentTypeId",
                            params.toString(),
                            ContentCatalogResponse.class,
                            headers,
                            new CatalogResponseHandler(activity, 2),
                            new CatalogResponseHandler(activity, 3));
                    req.setShouldCache(false);
                    // Volley's DefaultRetryPolicy here gets the shared timeout, at most one retry
                    // and a backoff multiplier of 1.0.
                    req.setRetryPolicy(new DefaultRetryPolicy(
                            AppConstants.timeoutMillis.intValue(), 1, 1.0f));
                    TypedHolder.getInstance(activity).addRequest(req);
                } else {
                    activity.loadingView.setVisibility(View.GONE);
                    Toast.makeText(activity, "Admin Login Failed", Toast.LENGTH_SHORT).show();
                }
                break;
            // Every role other than 0 lands here; the request above registers role 2 for its
            // response.
            default:
                ContentCatalogResponse catalogsResponse = (ContentCatalogResponse) response;
                ArrayList categories = activity.catalogList;
                activity.loadingView.setVisibility(View.GONE);
                if (catalogsResponse == null || catalogsResponse.getData() == null || catalogsResponse.getData().getResult() == null) {
                    Toast.makeText(activity, "No catalogs found", Toast.LENGTH_SHORT).show();
                } else {
                    // Clearing before adding keeps a repeated reply from stacking duplicate tabs,
                    // and the activity keeps referring to the same list object.
                    categories.clear();
                    categories.addAll(catalogsResponse.getData().getResult());
                    activity.viewPager.setAdapter(new McmCatalogPagerAdapter(activity, activity));
                    // Role 4 makes the mediator call onConfigureTab once per page, which titles
                    // the tab from catalogList.
                    new TabLayoutMediator(activity.tabLayout, activity.viewPager, new CatalogResponseHandler(activity, 4)).attach();
                }
                break;
        }
    }
}
