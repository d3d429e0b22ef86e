/*
 * A list screen that fetches one catalog's content and shows it as clickable rows. The catalog id
 * and admin token travel through the arguments bundle from newInstance to onCreate. onViewCreated
 * posts a JSON request whose success and error listeners are bound to this fragment, and the
 * static onContentLoaded and onContentError fill the list or show a toast. Row clicks go to the
 * host activity.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.planner.journal.R;
import com.ui.activity.PW_MCMContentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class McmContentFragment extends BaseProgressFragment implements OnItemClickListener {
    private String adminToken;
    private int catalogId;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;

    /**
     * A response may arrive after the fragment has left its activity, so nothing is touched unless
     * it is still added and has a context. The progress bar is hidden (8 is GONE) either way. A
     * missing response, data or result shows a toast, while an empty result still installs an
     * adapter with no rows.
     */
    public static void onContentLoaded(McmContentFragment mcmContentFragment, ImageSearchResponse imageSearchResponse) {
        if (mcmContentFragment.isAdded() && mcmContentFragment.getContext() != null) {
            mcmContentFragment.progressBar.setVisibility(8);
            if (imageSearchResponse != null && imageSearchResponse.getData() != null && imageSearchResponse.getData().getResult() != null) {
                ArrayList<ImageSearchResponse.ImageItem> result = imageSearchResponse.getData().getResult();
                Context context = mcmContentFragment.getContext();
                ImageLoader imageLoader = new ImageLoader(context);
                ContentListAdapter contentListAdapter = new ContentListAdapter();
                contentListAdapter.items = result;
                contentListAdapter.imageLoader = imageLoader;
                contentListAdapter.clickListener = mcmContentFragment;
                mcmContentFragment.recyclerView.setAdapter(contentListAdapter);
                return;
            }
            Toast.makeText(mcmContentFragment.getContext(), "No content found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same guard as the success path; an error only hides the bar and shows a toast.
     */
    public static void onContentError(McmContentFragment mcmContentFragment, VolleyError volleyError) {
        if (mcmContentFragment.isAdded() && mcmContentFragment.getContext() != null) {
            mcmContentFragment.progressBar.setVisibility(8);
            volleyError.getMessage();
            Toast.makeText(mcmContentFragment.getContext(), "Error fetching content", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Values go in arguments so the framework can restore them when it recreates the fragment. The
     * keys must match the ones read in onCreate.
     */
    public static McmContentFragment newInstance(int i, String str) {
        McmContentFragment mcmContentFragment = new McmContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("catalog_id", i);
        bundle.putString("admin_token", str);
        mcmContentFragment.setArguments(bundle);
        return mcmContentFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the catalog id stays 0 and the token stays null.
        if (getArguments() != null) {
            this.catalogId = getArguments().getInt("catalog_id");
            this.adminToken = getArguments().getString("admin_token");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_mcm_content_list, viewGroup, false);
        this.recyclerView = (RecyclerView) viewInflate.findViewById(R.id.recyclerView);
        this.progressBar = (ProgressBar) viewInflate.findViewById(R.id.progressBar);
        return viewInflate;
    }

    @Override
    public void onItemClick(ImageSearchResponse.ImageItem imageItem) {
        // Rows clicked under any other host activity are ignored.
        if (getActivity() instanceof PW_MCMContentActivity) {
            ((PW_MCMContentActivity) getActivity()).onItemClick(imageItem);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getContext();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        // The layout manager is set before the connectivity check, so the list is ready even when
        // no request is made.
        if (getActivity() == null || !AppUtils2.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        this.progressBar.setVisibility(0);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("catalog_id", this.catalogId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap map = new HashMap();
        map.put("Authorization", "Bearer " + this.adminToken);
        String hostname = ServerConfig.contentApiBaseUrl + "getAllMCMContentByCatalogId";
        String string = jSONObject.toString();
        Class<ImageSearchResponse> cls = ImageSearchResponse.class;
        ResponseCallbacks response = new ResponseCallbacks(this);
        ResponseCallbacks errorListener = new ResponseCallbacks(this);
        Request cachedJsonRequest = new CachedJsonRequest(hostname, string, cls, map, response, errorListener);
        // Caching is off, so each view creation fetches fresh data. The retry policy allows one
        // retry with backoff multiplier 1.0, so the retry's timeout is the first timeout plus
        // itself: a first timeout T gives 2T.
        cachedJsonRequest.setShouldCache(false);
        cachedJsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0f));
        MultiTypeWrapper.getInstance(getContext()).addRequest(cachedJsonRequest);
    }
}
