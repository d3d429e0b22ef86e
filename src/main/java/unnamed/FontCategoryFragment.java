/*
 * Lists font catalogs fetched with Volley in a grid and downloads a tapped catalog's fonts while
 * showing a progress dialog. onCreateView binds views and picks the column count, and
 * onViewCreated wires the adapter and listeners, then calls loadSubCategories(). With a configured
 * token, requests carry a Bearer header; without one, loadSubCategories() and downloadFonts() both
 * fall back to fetchWithoutToken() with mode 1 or 2. downloadInProgress gates taps, and the three
 * counters drive onFontDownloaded() and updatePercentage(). onDestroyView() drops the views, and
 * releaseResources(), called from both onDestroy() and onDetach(), drops data and state.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;

public class FontCategoryFragment extends BaseProgressFragment2 implements OnItemClickListener2 {
    public static String TAG = "ObFontFreeFragment";
    public Activity activity;
    public RelativeLayout rootLayout;
    public SwipeRefreshLayout swipeRefresh;        //UI
    public RecyclerView recyclerView;              //UI
    public FontCategoryAdapter2 adapter;             //Adapter
    public RelativeLayout emptyLayout;             //UI
    public RelativeLayout errorLayout;             //UI
    public ProgressBar errorProgressBar;           //UI
    /**
     * Built in onCreate() from the activity reference that onAttach() stores first.
     */
    public FileCache progressHelper;            //Helper
    public FontCatalog selectedCatalog;

    // Data
    public ArrayList fontList = new ArrayList();
    /**
     * downloadedCount counts successful fonts, completedCount counts every finished font, and both
     * are measured against totalCount, the batch size.
     */
    public int downloadedCount = 0;
    public int totalCount = 0;
    public int completedCount = 0;
    /**
     * Sent as the free flag in the sub-category request; it starts at 1, and releaseResources()
     * sets it to 0.
     */
    public int isFree = 1;
    public ArrayList subCategories = new ArrayList();
    public ArrayList fontFamilies = new ArrayList();
    /**
     * Highest batch percentage shown so far; downloadFonts() resets it to 0 so the dialog only
     * moves forward within one download.
     */
    public int lastPercentage = 0;
    /**
     * Set in downloadFonts() and cleared in hideDownloadProgress(); while true, onItemClick()
     * ignores taps.
     */
    public boolean downloadInProgress = false;

    public FontCategoryFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = hostActivity;
    }

    /**
     * Does nothing unless all three views are bound, i.e. between onCreateView and onDestroyView.
     * A non-empty list hides all three; a null or empty list shows the error layout and hides the
     * others.
     */
    public static void updateErrorView(FontCategoryFragment fragment) {
        if (fragment.errorLayout != null && fragment.errorProgressBar != null && fragment.emptyLayout != null) {
            if (fragment.fontList != null && fragment.fontList.size() != 0) {
                fragment.errorLayout.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.errorProgressBar.setVisibility(View.GONE);
            } else {
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.errorProgressBar.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the same guard as updateErrorView(). An empty or null list shows the empty layout and
     * hides the error layout, but leaves the error progress bar as it was.
     */
    public static void updateEmptyView(FontCategoryFragment fragment) {
        if (fragment.errorLayout != null && fragment.errorProgressBar != null && fragment.emptyLayout != null) {
            if (fragment.fontList != null && fragment.fontList.size() != 0) {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.GONE);
                fragment.errorProgressBar.setVisibility(View.GONE);
            } else {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.errorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs from both onDestroy() and onDetach(), so it can run twice; the null and zero checks
     * make the second run do nothing. Once fontList is null, the view helpers above treat it as
     * empty.
     */
    public final void releaseResources() {
        if (this.activity != null) {
            this.activity = null;
        }

        if (this.progressHelper != null) {
            this.progressHelper = null;
        }

        if (downloadedCount != 0) {
            downloadedCount = 0;
        }

        if (totalCount != 0) {
            totalCount = 0;
        }

        if (completedCount != 0) {
            completedCount = 0;
        }

        // Sets isFree to 0, not back to its starting value of 1.
        if (isFree != 0) {
            isFree = 0;
        }

        if (this.selectedCatalog != null) {
            this.selectedCatalog = null;
        }

        if (subCategories != null) {
            subCategories.clear();
            subCategories = null;
        }
        if (fontFamilies != null) {
            fontFamilies.clear();
            fontFamilies = null;
        }

        if (fontList != null) {
            fontList.clear();
            fontList = null ;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressHelper = new FileCache(this.activity);
        ObFontConfigManager.getInstance().getClass();
    }

    /**
     * Callers pass fetchMode 1 from loadSubCategories() with catalogId 0, and 2 from
     * downloadFonts() with the tapped catalog id; both go to FontListResponseListener. The body is
     * "{}" with no headers, and the request is queued only while the context is valid and the
     * fragment is added.
     */
    public final void fetchWithoutToken(int fetchMode, int catalogId) {
        String apiUrl = ObFontConfigManager.getInstance().catalogsUrl;
        String json = "{}";
        Logger2.logVerbose(TAG, "API_TO_CALL: " + apiUrl + "\nRequest:" + json);

        Request request = new CachedJsonRequest(apiUrl, json, AllFontsResponse.class, null,
                new FontListResponseListener(this, fetchMode, catalogId), new FontListErrorListener(this));

        if (EditorState.isValidContext(this.activity) && isAdded()) {
            request.setShouldCache(false);
            // 60000 ms timeout, one retry, backoff multiplier 1.0, so the retry also waits 60 s.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            MultiTypeWrapper.getInstance(this.activity).addRequest(request);
        }
    }

    /**
     * Asks for the catalog list with the configured token, the sync count and the free flag,
     * starting the swipe-refresh indicator first.
     */
    public final void loadSubCategories() {
        String fallbackUrl = ObFontConfigManager.getInstance().fallbackUrl;
        String authToken = ObFontConfigManager.getInstance().authToken;
        if (authToken == null || authToken.length() == 0) {
            fetchWithoutToken(1, 0);
            return;
        }

        CatalogInfo catalogInfo = new CatalogInfo();
        // The config's syncCount is what is sent as the sub-category id.
        catalogInfo.setSubCategoryId(ObFontConfigManager.getInstance().syncCount);
        catalogInfo.setIsFree(isFree);
        String jsonRequest = ObFontConfigManager.getInstance().getGson().toJson(catalogInfo, CatalogInfo.class);
        Logger2.logVerbose(TAG, "API_TO_CALL: " + fallbackUrl + "\tRequest: \n" + jsonRequest);

        SwipeRefreshLayout refresh = swipeRefresh;
        if (refresh != null) {
            refresh.setRefreshing(true);
        }

        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + authToken);
        CachedJsonRequest request = new CachedJsonRequest(fallbackUrl, jsonRequest, FontResponse.class, headers,
                new SubCategoryResponseListener(this), new SubCategoryErrorListener(this));

        if (EditorState.isValidContext(this.activity) && isAdded()) {
            request.addParam("api_name", fallbackUrl);
            request.addParam("request_json", jsonRequest);
            // Volley's invalidate with fullExpire false soft-expires the entry, so a cached copy
            // can be delivered first and then refreshed from the network.
            request.setShouldCache(true);
            ObFontConfigManager.getInstance().getClass();
            ObFontConfigManager.getInstance().getClass();
            // Drop any cached response so the cached request is refetched
            MultiTypeWrapper.getInstance(this.activity.getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            MultiTypeWrapper.getInstance(this.activity.getApplicationContext()).addRequest(request);
        }
    }

    /**
     * Requests one catalog's font list. The in-progress flag and the 0% dialog are set before
     * queueing, and the error listener gets catalogId.
     */
    public final void downloadFonts(int catalogId) {
        String catalogFontsUrl = ObFontConfigManager.getInstance().catalogFontsUrl;
        String authToken = ObFontConfigManager.getInstance().authToken;
        if (authToken == null || authToken.length() == 0) {
            fetchWithoutToken(2, catalogId);
            return;
        }

        CatalogInfo catalogInfo = new CatalogInfo();
        catalogInfo.setCatalogId(catalogId);
        String jsonRequest = ObFontConfigManager.getInstance().getGson().toJson(catalogInfo, CatalogInfo.class);
        Logger2.logVerbose(TAG, "API_TO_CALL: " + catalogFontsUrl + "\tRequest: \n" + jsonRequest);

        downloadInProgress = true;
        lastPercentage = 0;
        showDefaultProgressDialogWithoutHide(getString(StringResources.ob_font_downloading), "", 0);

        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + authToken);

        Request request = new CachedJsonRequest(catalogFontsUrl, jsonRequest, FontListResponse.class, headers,
                new CatalogFontsResponseListener(this), new CatalogFontsErrorListener(this, catalogId));

        if (EditorState.isValidContext(this.activity) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            MultiTypeWrapper.getInstance(this.activity.getApplicationContext()).addRequest(request);
        }
    }

    /**
     * The progress is reset to 0 before dismissing, and downloadInProgress is cleared even when
     * the context is invalid, so taps work again.
     */
    public final void hideDownloadProgress() {
        Logger2.logWarning(TAG, "hideDownloadingProgressDialog: ");
        if (EditorState.isValidContext(this.activity)) {
            hideProgressBar_();
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.setProgress(0);
                this.progressDialog.dismiss();
            }
        }

        downloadInProgress = false;
    }

    public final void updateLayoutManager() {
        // Column count: 2 on phones, 4 on tablets in portrait, 5 on tablets in landscape; an
        // invalid context counts as a phone.
        int columns = 2;
        boolean isTablet = false;
        Context context = this.activity;
        if (EditorState.isValidContext(context)) {
            isTablet = context.getResources().getBoolean(IntegerResources.isTablet);
        }

        if (!isTablet)
            columns = 2;
        else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            columns = 5;
        else
            columns = 4;

        // The third argument 1 is RecyclerView.VERTICAL, and the layout is not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns, 1, false);
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(layoutManager);
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutManager();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.ob_font_category_fragment, container, false);
        this.rootLayout = view.findViewById(ViewIds2.rootView);
        this.swipeRefresh = view.findViewById(ViewIds2.swipeRefresh);
        // Pull-to-refresh is enabled only when the font config reports it has synced.
        this.swipeRefresh.setEnabled(ObFontConfigManager.getInstance().synced);
        this.recyclerView = view.findViewById(ViewIds2.listAllFont);
        this.errorLayout = view.findViewById(ViewIds2.errorView);
        this.emptyLayout = view.findViewById(ViewIds2.emptyView);
        this.errorProgressBar = view.findViewById(ViewIds2.errorProgressBar);
        TextView errorLabel = view.findViewById(ViewIds2.labelError);
        updateLayoutManager();
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.swipeRefresh.setColorSchemeColors(ColorUtils.getColor(this.activity, ColorResources.obFontColorStart), ColorUtils.getColor(this.activity, ColorResources.colorAccent), ColorUtils.getColor(this.activity, ColorResources.obFontColorEnd));
        // Refresh and error-view taps are routed through helper callbacks built with codes 26 and
        // 5.
        this.swipeRefresh.setOnRefreshListener(new ActionCallback2(this, 26));
        this.errorLayout.setOnClickListener(new ClickAction(this, 5));
        // The adapter is given this fragment's fontList and registered with this fragment as its
        // click listener, so taps arrive in onItemClick().
        FontCategoryAdapter2 adapter = new FontCategoryAdapter2(this.activity, new ImageLoader(this.activity.getApplicationContext()), this.fontList, "free");
        this.adapter = adapter;
        this.adapter.itemClickListener = this;
        this.recyclerView.setAdapter(this.adapter);
        // Loading starts only after the adapter is attached, so results have a place to appear.
        this.loadSubCategories();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.logWarning(TAG, "onDestroy: ");
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger2.logWarning(TAG, "onDestroyView: ");
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }

        if (this.adapter != null) {
            this.adapter.itemClickListener = null;
            this.adapter = null;
        }

        if (this.swipeRefresh != null) {
            this.swipeRefresh.setOnRefreshListener(null);
            this.swipeRefresh = null;
        }

        if (this.emptyLayout != null) {
            this.emptyLayout = null;
        }

        if (this.errorLayout != null) {
            this.errorLayout.setOnClickListener(null);
            this.errorLayout = null;
        }

        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }

        if (this.rootLayout != null) {
            this.rootLayout.removeAllViews();
            this.rootLayout = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger2.logWarning(TAG, "onDetach: ");
        releaseResources();
    }

    @Override
    public final void onItemClick(int position, Object data) {
        // Only one catalog download at a time; a tap while one is running is only logged.
        if (!this.downloadInProgress) {
            // The clicked item is cast to FontCatalog, so any other type throws
            // ClassCastException.
            this.selectedCatalog = (FontCatalog) data;
            this.downloadFonts(selectedCatalog.getCatalogId());
        } else {
            Logger2.logWarning(TAG, "*****************  TASK IS RUNNING  *******************");
        }
    }

    /**
     * Called once per font with its result. When every font succeeded, it starts a background task
     * with helper codes 28 and 23, flags the shared list for refresh, and toasts through a
     * FontBrowserFragment parent.
     */
    public final void onFontDownloaded(boolean success) {
        if (success) {
            ++downloadedCount;
            if (totalCount == downloadedCount) {
                Logger2.logVerbose(TAG, "FontFamily Downloading Completed.");
                final FontCategoryFragment activity = this;
                DismissListener dismissListener = new DismissListener(activity, 23);
                CacheHelper worker = new CacheHelper(activity, 28);
                BackgroundWorker task = new BackgroundWorker();
                task.resultCallback = dismissListener;
                task.taskCallback = worker;
                task.startWorker();
                AbstractOption.getInstance().setRefreshListStatus(true);
                int ob_font_download_success = StringResources.ob_font_download_success;
                try {
                    if (getParentFragment() instanceof FontBrowserFragment) {
                        ((FontBrowserFragment) getParentFragment()).showToast(this.getString(ob_font_download_success));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Counted for both outcomes. With 3 fonts, 2 successes and 1 failure, completedCount
        // reaches 3 while downloadedCount is 2, so the dialog is hidden here.
        ++completedCount;
        // All downloads finished but some failed: close the progress dialog here
        if (completedCount == totalCount && totalCount != downloadedCount) {
            this.hideDownloadProgress();
        }

    }

    public final void updatePercentage(int progress) {
        // Skipped when totalCount is 0, which avoids dividing by zero.
        if (this.totalCount != 0) {
            // Maps per-font progress onto the whole batch: with 4 fonts, 1 done and 50 on the
            // current one, (1*100+50)*100/400 = 37.
            int totalProgress = this.totalCount * 100;
            int currantProgress = this.completedCount * 100 + progress;
            int finalPercentage = currantProgress * 100 / totalProgress;

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("updatePercentage: totalProgress : ");
            stringBuilder.append(totalProgress);
            stringBuilder.append(" currantProgress : ");
            stringBuilder.append(currantProgress);
            stringBuilder.append(" finalPercentage : ");
            stringBuilder.append(finalPercentage);
            stringBuilder.append("percentage :");
            stringBuilder.append(progress);
            Logger2.logVerbose(TAG, stringBuilder.toString());

            // Only a higher percentage redraws the dialog; equal or lower values from later
            // callbacks are dropped.
            if (finalPercentage > lastPercentage) {
                lastPercentage = finalPercentage;
                Logger2.logVerbose(TAG, "updatePercentage:finalPercentage " + finalPercentage);
                showDefaultProgressDialogWithoutHide(this.getString(StringResources.ob_font_downloading), "", finalPercentage);
            }
        }
    }
}
