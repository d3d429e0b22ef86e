/*
 * Shows a grid of free font families, loads that list from the server, and downloads a family when
 * one is tapped. onViewCreated wires the adapter and starts loadSubCategoryFonts. When no auth
 * token is stored, that call falls back to loadCatalogs with mode 1, and downloadFontFamily falls
 * back with mode 2 and the family id. The counters downloadedCount, finishedCount and
 * totalDownloads drive the progress dialog through updateDownloadPercentage and
 * onFontDownloadFinished. isDownloading blocks new taps until hideDownloadingProgressDialog clears
 * it. View references are dropped in onDestroyView and everything else in releaseResources.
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment for the free-font grid; its FontAdapter calls onItemClick on it when an item is tapped.
 */
public class FreeFontFragment extends BaseProgressFragment2 implements OnItemClickListener2, BackgroundJob {
    public Activity activity;
    public ArrayList fonts = new ArrayList();
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    /**
     * Set when a family download starts and cleared only by hideDownloadingProgressDialog; while
     * it is true, onItemClick ignores taps.
     */
    public boolean isDownloading = false;
    public RecyclerView fontList;
    public FontAdapter fontAdapter;
    public static String TAG = "ObFontFreeFragment";
    public FontCatalog selectedCatalog;
    /**
     * Successful downloads so far. Compared with totalDownloads to detect that the whole family
     * arrived, and used as the step count in updateDownloadPercentage.
     */
    public int downloadedCount = 0;
    public RelativeLayout rootView;
    /**
     * Number of downloads expected for the current family; while it is 0, updateDownloadPercentage
     * does nothing and onFontDownloadFinished never sees completion.
     */
    public int totalDownloads = 0;
    /**
     * Downloads reported as finished, whether they succeeded or failed.
     */
    public int finishedCount = 0;
    /**
     * Sent as the isFree value of the sub-category query; releaseResources resets it to 0.
     */
    public int isFree = 1;
    public FileManager helper;
    public ArrayList pendingFonts = new ArrayList();
    public ArrayList failedFonts = new ArrayList();
    /**
     * Highest percentage shown so far. Reset to 0 when a family download starts, so the dialog's
     * figure never moves backwards during one download.
     */
    public int lastPercentage = 0;
    public ProgressBar errorProgressBar;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Drops the activity, helper, selected family and lists, and zeroes the counters. It runs from
     * both onDestroy and onDetach, and each step checks its field first, so the second call finds
     * nothing left to do. TAG is static, so clearing it reaches every instance of the fragment.
     */
    public final void releaseResources() {
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.helper != null) {
            this.helper = null;
        }
        if (this.downloadedCount != 0) {
            this.downloadedCount = 0;
        }
        if (this.totalDownloads != 0) {
            this.totalDownloads = 0;
        }
        if (this.finishedCount != 0) {
            this.finishedCount = 0;
        }
        if (this.isFree != 0) {
            this.isFree = 0;
        }
        if (this.selectedCatalog != null) {
            this.selectedCatalog = null;
        }
        if (this.pendingFonts != null) {
            // Each list is emptied before it is dropped, so any other holder of the same list
            // object also sees it empty.
            synchronized (this.pendingFonts) {
                this.pendingFonts.clear();
            }
            this.pendingFonts = null;
        }
        if (this.failedFonts != null) {
            this.failedFonts.clear();
            this.failedFonts = null;
        }
        if (this.fonts != null) {
            this.fonts.clear();
            this.fonts = null;
        }
    }

    /**
     * Requests a guest login by posting an empty JSON object to fontListUrl, and hands mode and
     * fontFamilyId to GuestLoginListener3. loadSubCategoryFonts calls it with 1 and 0;
     * downloadFontFamily calls it with 2 and the family id.
     */
    public final void loadCatalogs(int mode, int fontFamilyId) {
        String apiNameFontList = FontConfigManager.getInstance().fontListUrl;
        Logger2.log(TAG, "API_TO_CALL: " + apiNameFontList + "\nRequest:{}");
        ApiRequest request = new ApiRequest(apiNameFontList, "{}", GuestLoginResponse.class, null, new GuestLoginListener3(this, mode, fontFamilyId), new CatalogLoadErrorListener(this));
        // The request is queued only while the activity is valid and the fragment is added;
        // otherwise it is dropped without any callback.
        if (ActivityUtils.isActivityValid(this.activity) && isAdded()) {
            request.setShouldCache(false);
            // Volley retry policy: 60 second timeout, one retry, backoff multiplier 1.0, so a
            // failing call ends after at most two attempts.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            MultiTypeWrapper.getInstance(this.activity).addToRequestQueue(request);
        }
    }

    /**
     * Fetches the free font list with a Bearer token. A null or empty token sends it to
     * loadCatalogs(1, 0) instead. The swipe refresh spinner is switched on here, and this method
     * never switches it off.
     */
    public final void loadSubCategoryFonts() {
        String apiNameFonts = FontConfigManager.getInstance().downloadUrl;
        String tokenValue = FontConfigManager.getInstance().token;
        if (tokenValue != null && tokenValue.length() != 0) {
            String requestParams;
            ApiRequest request;
            CatalogQuery query = new CatalogQuery();
            // The sub-category id is taken from FontConfigManager's pendingCount field.
            query.setSubCategoryId(FontConfigManager.getInstance().pendingCount);
            query.setIsFree(this.isFree);
            requestParams = FontConfigManager.getInstance().getGson().toJson(query, CatalogQuery.class);
            Logger2.log(TAG, "API_TO_CALL: " + apiNameFonts + '\t' + "Request: \n" + requestParams);
            if (this.swipeRefresh != null) {
                this.swipeRefresh.setRefreshing(true);
            }
            String token = tokenValue;
            HashMap headers = new HashMap();
            headers.put("Authorization", new StringBuilder("Bearer ").append(token).toString());
            request = new ApiRequest(apiNameFonts, requestParams, FontListResponse.class, headers, new CatalogResponseListener(this), new CatalogErrorListener(this));
            if (ActivityUtils.isActivityValid(this.activity) && isAdded()) {
                request.addQueryParam("api_name", apiNameFonts);
                request.addQueryParam("request_json", requestParams);
                // Caching stays on, but the stored entry for this key is soft-expired (invalidate
                // with false). Volley may then deliver the cached list first and refresh it from
                // the network afterwards.
                request.setShouldCache(true);
                FontConfigManager.getInstance().getClass();
                FontConfigManager.getInstance().getClass();
                MultiTypeWrapper.getInstance(this.activity.getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                MultiTypeWrapper.getInstance(this.activity.getApplicationContext()).addToRequestQueue(request);
            }
            return;
        }
        loadCatalogs(1, 0);
    }

    /**
     * Requests the files of one font family by catalog id, and shows the progress dialog at 0%
     * before the request is queued. With no token it goes through loadCatalogs(2, fontFamilyId)
     * instead. The error listener also receives the id.
     */
    public final void downloadFontFamily(int fontFamilyId) {
        String apiNameFonts = FontConfigManager.getInstance().fontFamilyUrl;
        String tokenValue = FontConfigManager.getInstance().token;
        if (tokenValue != null && tokenValue.length() != 0) {
            String requestParams;
            CatalogQuery query = new CatalogQuery();
            query.setCatalogId(fontFamilyId);
            requestParams = FontConfigManager.getInstance().getGson().toJson(query, CatalogQuery.class);
            Logger2.log(TAG, "API_TO_CALL: " + apiNameFonts + '\t' + "Request: \n" + requestParams);
            // Set before the request goes out, so a second tap during the round trip is ignored by
            // onItemClick.
            this.isDownloading = true;
            this.lastPercentage = 0;
            showDefaultProgressDialogWithoutHide(getString(R.string.ob_font_downloading), "", this.lastPercentage);
            String token = tokenValue;
            HashMap headers = new HashMap();
            headers.put("Authorization", new StringBuilder("Bearer ").append(token).toString());
            ApiRequest request = new ApiRequest(apiNameFonts, requestParams, FontDownloadResponse.class, headers, new FontDownloadResponseListener(this), new FontDownloadErrorListener(this, fontFamilyId));
            if (ActivityUtils.isActivityValid(this.activity) && isAdded()) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                MultiTypeWrapper.getInstance(this.activity.getApplicationContext()).addToRequestQueue(request);
            }
            return;
        }
        loadCatalogs(2, fontFamilyId);
    }

    /**
     * Closes the progress dialog only while the activity is valid, resetting its bar to 0 first.
     * isDownloading is cleared in every case, so taps work again even when the dialog could not be
     * touched.
     */
    public final void hideDownloadingProgressDialog() {
        Logger2.trace(TAG, "hideDownloadingProgressDialog: ");
        if (ActivityUtils.isActivityValid(this.activity)) {
            hideProgressBar_();
            if (this.progressDialog != null) {
                this.progressDialog.setProgress(0);
                this.progressDialog.dismiss();
            }
        }
        this.isDownloading = false;
    }

    /**
     * Picks the grid's first constructor argument from the device. It uses 5 on a tablet in
     * landscape (orientation 2 is Configuration.ORIENTATION_LANDSCAPE), 4 on a tablet otherwise,
     * and 2 on any other device. Without a valid activity the device is treated as a non-tablet.
     * Called after inflation and on every configuration change.
     */
    public final void updateGridLayout() {
        GridLayoutManager gridLayoutManager;
        boolean isLargeTablet = false;
        Context context = this.activity;
        boolean isTablet = ActivityUtils.isActivityValid(context) ? context.getResources().getBoolean(R.bool.isTablet) : false;
        if (isTablet) {
            if (getResources().getConfiguration().orientation == 2) {
                isLargeTablet = true;
            }
            if (isLargeTablet) {
                gridLayoutManager = new GridLayoutManager(this.activity, 5, 1, false);
            } else {
                gridLayoutManager = new GridLayoutManager(this.activity, 4, 1, false);
            }
        } else {
            gridLayoutManager = new GridLayoutManager(this.activity, 2, 1, false);
        }
        // fontList is null after onDestroyView, so a configuration change from then on has no
        // effect.
        if (this.fontList != null) {
            this.fontList.setLayoutManager(gridLayoutManager);
        }
    }

    /**
     * Called once per file with its outcome. Example with totalDownloads 3: three successes bring
     * downloadedCount to 3. That starts the background worker, sets the font list to refresh, and
     * passes the success message to the parent if it is a FontTabHost. If one of
     * the three fails, finishedCount still reaches 3 but downloadedCount stops at 2, so the dialog
     * is hidden here instead. When every file succeeds, this method leaves the dialog open.
     */
    public final void onFontDownloadFinished(boolean isSuccess) {
        if (isSuccess) {
            int i = this.downloadedCount + 1;
            this.downloadedCount = i;
            if (this.totalDownloads == i) {
                Logger2.log(TAG, "FontFamily Downloading Completed.");
                LockHolder task = new LockHolder(this, 26);
                MultiTypeWrapper callback = new MultiTypeWrapper(this, 24);
                BackgroundWorker worker = new BackgroundWorker();
                worker.taskCallback = task;
                worker.resultCallback = callback;
                worker.startWorker();
                AbstractOption.getInstance().setRefreshListStatus(true);
                int messageResId = R.string.ob_font_download_success;
                // Errors while notifying the parent are only printed, so they cannot stop the
                // counting below.
                try {
                    if (getParentFragment() instanceof FontTabHost) {
                        ((FontTabHost) getParentFragment()).showMessage(getString(messageResId));
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // finishedCount grows on every call, successful or not, which lets a download with
        // failures still reach its end.
        int finished = this.finishedCount + 1;
        this.finishedCount = finished;
        if (finished == this.totalDownloads && this.totalDownloads != this.downloadedCount) {
            hideDownloadingProgressDialog();
        }
    }

    /**
     * Turns one file's percentage into an overall figure: (finishedCount × 100 + percentage) × 100
     * / (totalDownloads × 100), using integer division. Example: totalDownloads 4, finishedCount
     * 1 and percentage 50 give 15000 / 400 = 37. The dialog is redrawn only when the result
     * exceeds lastPercentage, so repeated or lower values are skipped.
     */
    public final void updateDownloadPercentage(int percentage) {
        if (this.totalDownloads != 0) {
            int totalProgress = this.totalDownloads * 100;
            int currentProgress = this.finishedCount * 100 + percentage;
            int finalPercentage = (currentProgress * 100) / totalProgress;
            Logger2.log(TAG, new StringBuilder("updatePercentage: totalProgress : ").append(totalProgress).append(" currantProgress : ").append(currentProgress).append(" finalPercentage : ").append(finalPercentage).append("percentage :").append(percentage).toString());
            if (finalPercentage > this.lastPercentage) {
                this.lastPercentage = finalPercentage;
                Logger2.log(TAG, "updatePercentage:finalPercentage " + this.lastPercentage);
                showDefaultProgressDialogWithoutHide(getString(R.string.ob_font_downloading), "", this.lastPercentage);
            }
        }
    }

    /**
     * The activity is taken from the base class's hostActivity field, not from the context
     * argument.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = hostActivity;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridLayout();
    }

    /**
     * Runs after onAttach, so activity is already set when FileManager is built from it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper = new FileManager(this.activity);
        FontConfigManager.getInstance().getClass();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_font_category_fragment, container, false);
        this.rootView = (RelativeLayout) view.findViewById(R.id.rootView);
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh is enabled only when FontConfigManager's isSyncing flag is on.
        this.swipeRefresh.setEnabled(FontConfigManager.getInstance().isSyncing);
        this.fontList = (RecyclerView) view.findViewById(R.id.listAllFont);
        this.errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        this.emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        this.errorProgressBar = (ProgressBar) view.findViewById(R.id.errorProgressBar);
        this.contentView = this.errorProgressBar;
        TextView error_msg = (TextView) view.findViewById(R.id.labelError);
        // Sets the grid layout right after inflation, so the list has a layout manager before
        // onViewCreated attaches the adapter.
        updateGridLayout();
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.trace(TAG, "onDestroy: ");
        releaseResources();
    }

    /**
     * Detaches the adapter, listeners and child views, and nulls every view field.
     * updateGridLayout, loadSubCategoryFonts' spinner step and the static update helpers check
     * these fields for null, so they skip their view work afterwards.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger2.trace(TAG, "onDestroyView: ");
        if (this.fontList != null) {
            this.fontList.setAdapter(null);
            this.fontList = null;
        }
        if (this.fontAdapter != null) {
            // Clearing the adapter's listener removes its reference back to this fragment.
            this.fontAdapter.listener = null;
            this.fontAdapter = null;
        }
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setOnRefreshListener(null);
            this.swipeRefresh = null;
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
            this.rootView.removeAllViews();
            this.rootView = null;
        }
    }

    /**
     * releaseResources already ran in onDestroy; running it again here finds the fields cleared.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        Logger2.trace(TAG, "onDetach: ");
        releaseResources();
    }

    /**
     * Ignores taps while a download is running. Otherwise it remembers the tapped item, which must
     * be a FontFamily, and downloads it by catalog id.
     */
    @Override
    public final void onItemClick(int position, Object item) {
        if (this.isDownloading) {
            Logger2.trace(TAG, "*****************  TASK IS RUNNING  *******************");
            return;
        }
        this.selectedCatalog = (FontCatalog) item;
        downloadFontFamily(this.selectedCatalog.getCatalogId());
    }

    /**
     * Needs the views from onCreateView and the activity from onAttach. It wires the refresh and
     * error-view listeners, builds the adapter over the fonts list with this fragment as listener,
     * then starts the first list load.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.swipeRefresh.setColorSchemeColors(ColorCompat.getColor(this.activity, R.color.obFontColorStart), ColorCompat.getColor(this.activity, R.color.colorAccent), ColorCompat.getColor(this.activity, R.color.obFontColorEnd));
        this.swipeRefresh.setOnRefreshListener(new NotificationHandler(this, 2));
        this.errorView.setOnClickListener(new ClickRouter(this, 7));
        this.fontAdapter = new FontAdapter(this.activity, new BitmapPool(this.activity.getApplicationContext(), 10), this.fonts, "free");
        this.fontAdapter.listener = this;
        this.fontList.setAdapter(this.fontAdapter);
        loadSubCategoryFonts();
    }

    /**
     * Shows the error state. With no fonts (null or empty list), the error view is shown and the
     * progress bar and empty view are hidden (visibility 0 is VISIBLE, 8 is GONE). With fonts, all
     * three are hidden. Does nothing once any of the three views is null.
     */
    public static void updateErrorView(FreeFontFragment freeFontFragment) {
        if (freeFontFragment.errorView != null && freeFontFragment.errorProgressBar != null && freeFontFragment.emptyView != null) {
            if (freeFontFragment.fonts == null || freeFontFragment.fonts.size() == 0) {
                freeFontFragment.errorView.setVisibility(0);
                freeFontFragment.errorProgressBar.setVisibility(8);
                freeFontFragment.emptyView.setVisibility(8);
                return;
            }
            freeFontFragment.errorView.setVisibility(8);
            freeFontFragment.emptyView.setVisibility(8);
            freeFontFragment.errorProgressBar.setVisibility(8);
        }
    }

    /**
     * Same shape as updateErrorView but for the empty state. In the no-fonts case it leaves the
     * progress bar's visibility unchanged.
     */
    public static void updateEmptyView(FreeFontFragment freeFontFragment) {
        if (freeFontFragment.errorView != null && freeFontFragment.errorProgressBar != null && freeFontFragment.emptyView != null) {
            if (freeFontFragment.fonts == null || freeFontFragment.fonts.size() == 0) {
                freeFontFragment.emptyView.setVisibility(0);
                freeFontFragment.errorView.setVisibility(8);
                return;
            }
            freeFontFragment.emptyView.setVisibility(8);
            freeFontFragment.errorView.setVisibility(8);
            freeFontFragment.errorProgressBar.setVisibility(8);
        }
    }

    /**
     * What the error view's retry tap (ClickRouter kind 7) shows before loading again: the error
     * progress bar, as GuestLoginFragment's retry (kind 14) shows its own.
     */
    public View contentView;

    /** Loads the fonts again after the error view's tap, as GuestLoginFragment's retry does. */
    public void retry() {
        loadSubCategoryFonts();
    }

    /**
     * The background step after a whole family arrived (onFontDownloadFinished starts it on a
     * BackgroundWorker through LockHolder kind 26): the family's fonts that have a URL point at
     * their files in the family's folder (FontConfigManager.fontsDirectory/catalogId) and become
     * the family's font list; the stored font list JSON (AbstractOption.getFontListJson) then holds
     * the family marked downloaded: a family with the same catalog id takes its values and is
     * marked not corrupted, else it is inserted first. The stored JSON is rewritten only when it
     * parsed to at least one family, as the paid tab's first body of this step
     * (CallbackAdapterOtherVersion kind 6) does.
     */
    @Override
    public void execute() {
        FontCatalog family = this.selectedCatalog;
        ArrayList pending = this.pendingFonts;
        if (pending != null) {
            synchronized (pending) {
                pending = new ArrayList(pending);
            }
        }
        if (family == null || pending == null || pending.size() == 0) {
            return;
        }
        int catalogId = family.getCatalogId();
        ArrayList<FontItem> fonts = new ArrayList<>();
        for (Object o : pending) {
            FontItem fontItem = (FontItem) o;
            if (fontItem.getFontUrl() != null && !fontItem.getFontUrl().equals("")) {
                fontItem.setFontUrl(ActivityUtils.toFileUri(FontConfigManager.fontsDirectory + "/" + catalogId + "/" + fontItem.getFontFile()));
                fonts.add(fontItem);
            }
        }
        family.setFontList(fonts);
        Gson gson = FontConfigManager.getInstance().getGson();
        FontConfig fontConfig = (FontConfig) GsonProvider.fromJson(gson, FontConfig.class, AbstractOption.getInstance().getFontListJson());
        if (fontConfig == null || fontConfig.getData() == null || fontConfig.getData().getFontFamily() == null || BundleUtils.getFontFamilyCount(fontConfig) <= 0) {
            return;
        }
        boolean merged = false;
        for (Object o : fontConfig.getData().getFontFamily()) {
            FontCatalog stored = (FontCatalog) o;
            if (stored != null && stored.getCatalogId().equals(family.getCatalogId())) {
                family.setCorruptedCatalog(Boolean.FALSE);
                family.setSuccessfullyDownloaded(Boolean.TRUE);
                stored.setAllValues(family);
                merged = true;
                break;
            }
        }
        if (!merged) {
            family.setSuccessfullyDownloaded(Boolean.TRUE);
            fontConfig.getData().getFontFamily().add(0, family);
        }
        AbstractOption.getInstance().setFontListJson(gson.toJson(fontConfig));
    }
}
