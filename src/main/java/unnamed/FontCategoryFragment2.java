/*
 * Shows font catalogs in a grid, lets the user pick one, and downloads that catalog's font
 * families behind a progress dialog. Once the view is created, it wires pull-to-refresh,
 * error-view taps and the adapter, then requests the catalog list with a bearer token. When no
 * token is stored, it calls requestFontCategories instead, passing its listener (1, 0) for the
 * catalog list or (2, catId) for a download. A click starts downloadFontFamily unless
 * isDownloading is set. Per-font results then move completedDownloads, failedOrDoneCount and the
 * shown percentage toward totalDownloads until the dialog closes.
 */
package unnamed;

import com.planner.journal.R;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.HashMap;

public class FontCategoryFragment2 extends BaseProgressFragment2 implements OnItemClickListener2 {
    public static String TAG = "ObFontFreeFragment";
    public RecyclerView recyclerView;
    public Activity activity;
    /**
     * Number of fonts downloaded successfully in the current batch.
     */
    public int completedDownloads = 0;
    /**
     * Size of the current batch. updateDownloadPercentage divides by it times 100, so it must be
     * positive before that method is called.
     */
    public int totalDownloads = 0;
    /**
     * Counts every finished font, whether it succeeded or failed, because onFontDownloadFinished
     * increments it on each call.
     */
    public int failedOrDoneCount = 0;

    public RelativeLayout rootView;

    public SwipeRefreshLayout swipeRefreshLayout;
    public FontCategoryAdapter2 categoryAdapter;
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;

    /**
     * List handed to the adapter in onViewCreated. The empty-view and error-view helpers test its
     * size, and a null list counts as empty.
     */
    public ArrayList fontCategories = new ArrayList();
    public FontCatalog selectedCatalog;
    public FileCache progressHelper;

    /**
     * Shows the error view when there are no categories, and hides all three status views
     * otherwise. It does nothing unless all three views exist, for example after onDestroyView has
     * nulled them.
     */
    public static void updateErrorView(FontCategoryFragment2 fontFragment) {
        if (fontFragment.errorView != null && fontFragment.errorProgressBar != null && fontFragment.emptyView != null) {
            if (fontFragment.fontCategories == null || fontFragment.fontCategories.size() == 0) {
                fontFragment.errorView.setVisibility(View.VISIBLE);
                fontFragment.errorProgressBar.setVisibility(View.GONE);
                fontFragment.emptyView.setVisibility(View.GONE);
            } else {
                fontFragment.errorView.setVisibility(View.GONE);
                fontFragment.emptyView.setVisibility(View.GONE);
                fontFragment.errorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works like updateErrorView but shows the empty view when there are no categories. In that
     * case the progress bar keeps whatever visibility it already had.
     */
    public static void updateEmptyView(FontCategoryFragment2 fontFragment) {
        if (fontFragment.errorView != null && fontFragment.errorProgressBar != null && fontFragment.emptyView != null) {
            if (fontFragment.fontCategories == null || fontFragment.fontCategories.size() == 0) {
                fontFragment.emptyView.setVisibility(View.VISIBLE);
                fontFragment.errorView.setVisibility(View.GONE);
            } else {
                fontFragment.emptyView.setVisibility(View.GONE);
                fontFragment.errorView.setVisibility(View.GONE);
                fontFragment.errorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the references, counters and lists held by this fragment.
     */
    public final void releaseResources() {
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.progressHelper != null) {
            this.progressHelper = null;
        }
        if (completedDownloads != 0) {
            completedDownloads = 0;
        }
        if (totalDownloads != 0) {
            totalDownloads = 0;
        }
        if (failedOrDoneCount != 0) {
            failedOrDoneCount = 0;
        }

        if (this.selectedCatalog != null) {
            this.selectedCatalog = null;
        }
        // Each list is emptied before the reference is dropped. After this, both view helpers
        // treat fontCategories as empty.
        if (this.fontFamilies != null) {
            this.fontFamilies.clear();
            this.fontFamilies = null;
        }
        if (pendingFontFamilies != null) {
            pendingFontFamilies.clear();
            pendingFontFamilies = null;
        }
        // The null checks let this method run twice, since both onDestroy and onDetach call it.
        if (fontCategories != null) {
            fontCategories.clear();
            fontCategories = null;
        }
    }

    /**
     * Posts an empty JSON body to catalogsUrl with no auth header, parsing the reply as
     * GuestLoginResponse. The listener receives i and i2 so it knows which request to resume.
     * Nothing is queued unless the activity is valid and the fragment is added.
     */
    public final void requestFontCategories(int i, int i2) {
        Logger2.logVerbose(TAG, "API_TO_CALL: " + ObFontConfigManager.getInstance().catalogsUrl + "\nRequest:{}");
        CachedJsonRequest request = new CachedJsonRequest(ObFontConfigManager.getInstance().catalogsUrl, "{}", GuestLoginResponse.class, null, new FontCategoriesListener(this, i, i2), new GuestLoginErrorListener2(this));
        if (EditorState.isValidContext(this.activity) && isAdded()) {
            request.setShouldCache(false);
            // Volley policy: 60-second timeout, one retry, backoff multiplier 1.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            MultiTypeWrapper.getInstance(this.activity).addRequest(request);
        }
    }

    /**
     * Requests the catalog list with the stored token. If the token is null or empty, it first
     * goes through requestFontCategories(1, 0).
     */
    public final void fetchFontCategories() {
        String url = ObFontConfigManager.getInstance().fallbackUrl;
        String token = ObFontConfigManager.getInstance().authToken;
        if (token == null || token.length() == 0) {
            requestFontCategories(1, 0);
            return;
        }
        // The body carries syncCount as the sub-category id and setIsFree(0), serialized with the
        // shared Gson instance.
        CatalogInfo categoryRequest = new CatalogInfo();
        categoryRequest.setSubCategoryId(ObFontConfigManager.getInstance().syncCount);
        categoryRequest.setIsFree(0);
        String requestParams = ObFontConfigManager.getInstance().getGson().toJson(categoryRequest, CatalogInfo.class);
        String tag = TAG;
        Logger2.logVerbose(tag, "API_TO_CALL: " + url + "\tRequest: \n" + requestParams);
        // Shows the refresh spinner while the request runs; this method does not stop it.
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        Logger2.logVerbose(tag, "TOKEN: <hidden>");
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        sb.append(token);
        hashMap.put("Authorization", sb.toString());
        CachedJsonRequest request = new CachedJsonRequest(url, requestParams, FontResponse.class, hashMap, new FontCatalogListener(this), new FontCatalogErrorListener(this));
        if (EditorState.isValidContext(this.activity)) {
            if (isAdded()) {
                // Only this cached request gets the api_name and request_json params.
                request.addParam("api_name", url);
                request.addParam("request_json", requestParams);
                request.setShouldCache(true);
                ObFontConfigManager.getInstance().getClass();
                TypedHolder requestHolder = MultiTypeWrapper.getInstance(this.activity.getApplicationContext());
                // The cached entry for this key is invalidated with fullExpire false. Volley can
                // then still deliver the stored response while refreshing it from the network.
                requestHolder.getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                MultiTypeWrapper.getInstance(this.activity.getApplicationContext()).addRequest(request);
            }
        }
    }

    /**
     * Requests the font list of catalog catId. Without a token, it defers to
     * requestFontCategories(2, catId).
     */
    public final void downloadFontFamily(int catId) {
        String url = ObFontConfigManager.getInstance().catalogFontsUrl;
        String token = ObFontConfigManager.getInstance().authToken;
        if (token == null || 0 == token.length()) {
            requestFontCategories(2, catId);
            return;
        }
        CatalogInfo requestParam = new CatalogInfo();
        requestParam.setCatalogId(catId);
        String requestParams = ObFontConfigManager.getInstance().getGson().toJson(requestParam, CatalogInfo.class);
        String tag = TAG;
        Logger2.logVerbose(tag, "API_TO_CALL: " + url + "\tRequest: \n" + requestParams);
        // Marks a download as running and resets the shown percentage before the dialog opens at
        // 0. isDownloading blocks further clicks until hideDownloadingProgressDialog clears it.
        isDownloading = true;
        downloadPercentage = 0;
        showDefaultProgressDialogWithoutHide(getString(StringResources.ob_font_downloading), "", 0);
        Logger2.logVerbose(tag, "TOKEN: <hidden>");
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", "Bearer " + token);
        // The error listener receives catId so it can refer to the catalog; the success listener
        // receives only the fragment.
        CachedJsonRequest request = new CachedJsonRequest(url, requestParams, FontListResponse.class, hashMap, new FontDownloadListener(this), new FontDownloadErrorListener(this, catId));
        if (EditorState.isValidContext(this.activity) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            MultiTypeWrapper.getInstance(this.activity.getApplicationContext()).addRequest(request);
        }
    }

    @Override
    public final void onAttach(Context c) {
        super.onAttach(c);
        // Takes the activity from hostActivity rather than from c.
        this.activity = hostActivity;
    }

    /**
     * Resets and dismisses the dialog and clears isDownloading, which lets onItemClick start new
     * downloads again.
     */
    public final void hideDownloadingProgressDialog() {
        Logger2.logWarning(TAG, "hideDownloadingProgressDialog: ");
        hideProgressBar_();
        if (this.progressDialog != null) {
            this.progressDialog.setProgress(0);
            this.progressDialog.dismiss();
        }
        FontCategoryFragment2.this.isDownloading = false;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateGridLayout();
    }

    /**
     * Chooses the column count. A tablet in landscape (orientation 2) gets 5 columns and any other
     * tablet gets 4. A phone, or a case where the activity is not valid, gets 2. The argument 1 is
     * vertical orientation.
     */
    public final void updateGridLayout() {
        boolean bl = false;
        if (EditorState.isValidContext(this.activity)) {
            bl = this.activity.getResources().getBoolean(IntegerResources.isTablet);
        }
        GridLayoutManager gridLayoutManager = bl ? (getResources().getConfiguration().orientation == 2 ? new GridLayoutManager(getContext(), 5, 1, false) : new GridLayoutManager(getContext(), 4, 1, false)) : new GridLayoutManager(getContext(), 2, 1, false);
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(gridLayoutManager);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Depends on activity having been set in onAttach, which the fragment lifecycle runs
        // before onCreate.
        this.progressHelper = new FileCache(this.activity);
        ObFontConfigManager.getInstance().getClass();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(LayoutIds.ob_font_category_fragment, viewGroup, false);
        this.rootView = rootView.findViewById(ViewIds2.rootView);
        this.swipeRefreshLayout = rootView.findViewById(ViewIds2.swipeRefresh);
        // Pull-to-refresh is enabled only while the config's synced flag is set.
        this.swipeRefreshLayout.setEnabled(ObFontConfigManager.getInstance().synced);
        this.recyclerView = rootView.findViewById(ViewIds2.listAllFont);
        this.errorView = rootView.findViewById(ViewIds2.errorView);
        this.emptyView = rootView.findViewById(ViewIds2.emptyView);
        this.errorProgressBar = rootView.findViewById(ViewIds2.errorProgressBar);
        TextView textView = rootView.findViewById(ViewIds2.labelError);
        updateGridLayout();
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.logWarning(TAG, "onDestroy: ");
        releaseResources();
    }

    /**
     * Clears the view references and their listeners.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger2.logWarning(TAG, "onDestroyView: ");
        if (this.recyclerView != null) {
            // Detaches the adapter before dropping the RecyclerView reference.
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.categoryAdapter != null) {
            this.categoryAdapter.onItemClickListener = null;
            this.categoryAdapter = null;
        }
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setOnRefreshListener(null);
            this.swipeRefreshLayout = null;
        }
        if (this.emptyView != null) {
            this.emptyView = null;
        }

        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView = null;
        }
        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }

        if (this.rootView != null) {
            // Removes the root layout's child views before its reference is dropped.
            this.rootView.removeAllViews();
            this.rootView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger2.logWarning(TAG, "onDetach: ");
        releaseResources();
    }

    /**
     * Starts downloading the fonts of the clicked catalog unless a download is already running.
     */
    @Override
    public final void onItemClick(int i, Object item) {
        String tag = TAG;
        if (!isDownloading) {
            // Assumes the item is a FontCatalog; any other type throws ClassCastException.
            this.selectedCatalog = (FontCatalog) item;

            downloadFontFamily(this.selectedCatalog.getCatalogId());

        } else {
            Logger2.logWarning(tag, "*****************  TASK IS RUNNING  *******************");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws the list only when the config's enabled flag has changed since the last resume.
        // Because lastPremiumFlag starts false, the first resume redraws only if enabled is true.
        if (this.lastPremiumFlag != ObFontConfigManager.getInstance().enabled) {
            this.lastPremiumFlag = ObFontConfigManager.getInstance().enabled;
            if (this.categoryAdapter != null) {
                this.categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Needs activity from onAttach and the views bound in onCreateView. Ends by starting the
        // first catalog fetch.
        super.onViewCreated(view, bundle);
        this.swipeRefreshLayout.setColorSchemeColors(
                ColorUtils.getColor(this.activity, R.color.obFontColorStart),
                ColorUtils.getColor(this.activity, R.color.colorAccent),
                ColorUtils.getColor(this.activity, R.color.obFontColorEnd));
        this.swipeRefreshLayout.setOnRefreshListener(new ActionDispatcher2(this, 0));
        this.errorView.setOnClickListener(new ClickAction(this, 12));
        // The adapter receives this fragment's fontCategories list and the "paid" string.
        this.categoryAdapter = new FontCategoryAdapter2(this.activity, new ImageLoader(this.activity.getApplicationContext()), this.fontCategories, "paid");
        this.categoryAdapter.onItemClickListener = this;
        this.recyclerView.setAdapter(this.categoryAdapter);
        fetchFontCategories();
    }

    /**
     * Highest overall percentage shown so far; updateDownloadPercentage never moves the dialog
     * below it.
     */
    public int downloadPercentage = 0;
    public boolean isDownloading = false;

    /**
     * Called once per font. A success raises completedDownloads; when completedDownloads reaches
     * totalDownloads, it starts a BackgroundWorker with callbacks built on this fragment, sets the
     * list-refresh status and asks a parent FontBrowserFragment for a success toast.
     */
    public final void onFontDownloadFinished(boolean isSuccess) {
        if (isSuccess) {
            int i = this.completedDownloads + 1;
            this.completedDownloads = i;
            if (this.totalDownloads == i) {
                Logger2.logVerbose(TAG, "FontFamily Downloading Completed.");
                TypedHolder callBacks = new TypedHolder(this, 27);
                ActionCallback2 worker = new ActionCallback2(this, 27);
                BackgroundWorker task = new BackgroundWorker();
                task.resultCallback = callBacks;
                task.taskCallback = worker;
                task.startWorker();

                AbstractOption.getInstance().setRefreshListStatus(true);
                int ob_font_download_success = StringResources.ob_font_download_success;
                // The cast is guarded by instanceof. Any Throwable, for example from getString
                // while detached, is only printed.
                try {
                    if (getParentFragment() instanceof FontBrowserFragment) {
                        ((FontBrowserFragment) FontCategoryFragment2.this.getParentFragment()).showToast(getString(ob_font_download_success));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // Every call counts here. If all fonts have finished but at least one failed, the dialog
        // is hidden. Example with total 3: two successes and then a failure give counts 2 and 3 on
        // the third call, so the dialog is hidden.
        int i2 = this.failedOrDoneCount + 1;
        this.failedOrDoneCount = i2;
        if (i2 == this.totalDownloads) {
            if (this.totalDownloads != this.completedDownloads) {
                hideDownloadingProgressDialog();
            }
        }
    }

    /**
     * Font family lists that releaseResources empties and nulls.
     */
    public ArrayList fontFamilies = new ArrayList();
    public ArrayList pendingFontFamilies = new ArrayList();

    /**
     * Turns the current font's percentage into an overall one, counting each finished font,
     * success or failure, as a full 100.
     */
    public final void updateDownloadPercentage(int percentage) {
        // Each font counts as 100 units. Example: 4 fonts, 1 done, current at 50% gives
        // (100+50)*100/400 = 37.
        int totalProgress = this.totalDownloads * 100;

        int currantProgress = this.failedOrDoneCount * 100 + percentage;

        // Integer division truncates. totalDownloads must be positive here, or the division throws
        // ArithmeticException.
        int finalPercentage = (currantProgress * 100) / (totalProgress);

        String tag = TAG;
        Logger2.logVerbose(tag, "updatePercentage: " +
                "totalProgress : " + totalProgress +
                " currantProgress : " + currantProgress +
                " finalPercentage : " + finalPercentage +
                "percentage :" + percentage);

        // The dialog updates only when the value rises, so repeated or lower reports are ignored.
        // downloadFontFamily resets this floor to 0.
        if (finalPercentage > downloadPercentage) {
            downloadPercentage = finalPercentage;
            Logger2.logVerbose(tag, "updatePercentage:" + "finalPercentage " + finalPercentage);
            showDefaultProgressDialogWithoutHide(getString(StringResources.ob_font_downloading), "", finalPercentage);
        }
    }


    /**
     * The config's enabled flag as seen at the last resume.
     */
    public boolean lastPremiumFlag = false;
}
