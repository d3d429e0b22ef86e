/*
 * Lists the font families that are already usable, either bundled (isOffline not 0) or fetched and
 * marked successfullyDownloaded, and drops any family whose name also appears in the pending JSON
 * held by ObFontConfigManager. The family JSON comes from the cached string in AbstractOption or,
 * when that is empty, from the ob_font_json.json file through ImageUtils.runInBackground, and
 * parseFontFamilies turns it into a FontResponse. setAllDownloadedFamilies and
 * updateAllDownloadedFamilies refill downloadedFonts and filteredFonts, and downloadedFonts is the
 * list object the FontListAdapter shows. The stored sort preference picks a reload through
 * loadSessionFonts, and clearReferences, run from onDestroy and from onDetach, drops data and
 * handlers.
 */
package unnamed;

import com.planner.journal.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class FontDownloadFragment extends BaseProgressFragment2 implements View.OnClickListener {
    /**
     * Static, so every instance shares it; clearReferences assigns null to it.
     */
    public static String TAG = "ObFontDownloadFragment";
    public TextView defaultFilterText;
    public TextView sortAZText;
    public TextView sortZAText;
    public Activity activity;
    public ImageView clearSearchButton;
    /**
     * True until the first onViewCreated, which uses it to run loadDownloadedFonts only once per
     * instance.
     */
    public boolean firstLoad = true;
    public RelativeLayout rootLayout;
    public RelativeLayout emptyLayout;
    public RelativeLayout errorLayout;
    public ProgressBar errorProgress;
    public CardView filterCard;
    public Handler mainHandler;
    public DeferredTextUpdater refreshRunnable;
    public EditText searchInput;
    /**
     * Handed to the FontListAdapter as its items in onViewCreated, so clearing or adding here
     * changes the list the adapter holds.
     */
    public ArrayList<FontCatalog> downloadedFonts = new ArrayList<>();
    /**
     * Refilled alongside downloadedFonts and cleared before each sort reload through
     * loadSessionFonts.
     */
    public final ArrayList<FontCatalog> filteredFonts = new ArrayList<>();
    public ArrayList<FontCatalog> pendingFonts = new ArrayList<>();
    /**
     * Holds one of the ViewIds2 filter view ids, not the 0 to 2 preference value.
     */
    public int filterMode = 0;
    public SwipeRefreshLayout swipeRefresh;
    public FontDownloadRequest downloadRequest = new FontDownloadRequest();
    public FontResponse fontFamilyData = new FontResponse();
    /**
     * Last string passed to parseFontFamilies; each of the three list builders overwrites it with
     * the pending JSON at its start.
     */
    public String fontJson = "";
    public FileCache fileCache;
    public Handler delayHandler;
    public RecyclerView fontList;
    public FontListAdapter fontAdapter;
    public FontTouchHelper touchHelper;
    public FontItem selectedFont = null;
    public DeferredTextUpdater searchRunnable;
    public String searchQuery = "";

    /**
     * Static helper that takes the fragment explicitly; it does nothing when the activity check
     * fails or the search field is gone, and otherwise asks the input method service to hide the
     * keyboard bound to that field's window.
     */
    public static void hideKeyboard(FontDownloadFragment fontDownloadFragment) {
        if (EditorState.isValidContext(fontDownloadFragment.activity)) {
            EditText editText = fontDownloadFragment.searchInput;
            if (editText != null) {
                ((InputMethodManager) fontDownloadFragment.activity.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Every step is guarded by a null or flag check, so whichever of onDestroy and onDetach runs
     * second finds the fields already cleared.
     */
    public final void clearReferences() {
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.fileCache != null) {
            this.fileCache = null;
        }
        if (TAG != null) {
            TAG = null;
        }
        if (this.firstLoad) {
            this.firstLoad = false;
        }
        if (this.fontJson != null) {
            this.fontJson = null;
        }
        ArrayList<FontCatalog> arrayList = this.downloadedFonts;
        if (arrayList != null) {
            arrayList.clear();
            this.downloadedFonts = null;
        }
        ArrayList<FontCatalog> arrayList2 = this.pendingFonts;
        if (arrayList2 != null) {
            arrayList2.clear();
            this.pendingFonts = null;
        }
        if (this.downloadRequest != null) {
            this.downloadRequest = null;
        }
        if (this.fontFamilyData != null) {
            this.fontFamilyData = null;
        }
        Handler handler = this.mainHandler;
        if (handler != null) {
            // A handler is released only together with its runnable, after removeCallbacks has
            // dropped that runnable's queued posts.
            DeferredTextUpdater runnable = this.refreshRunnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                this.mainHandler = null;
                this.refreshRunnable = null;
            }
        }
        Handler handler2 = this.delayHandler;
        if (handler2 != null) {
            DeferredTextUpdater runnable2 = this.searchRunnable;
            if (runnable2 != null) {
                handler2.removeCallbacks(this.searchRunnable);
                this.delayHandler = null;
                this.searchRunnable = null;
            }
        }
        if (this.clearSearchButton != null) {
            this.clearSearchButton = null;
        }
        if (this.filterCard != null) {
            this.filterCard = null;
        }
        if (this.searchInput != null) {
            this.searchInput = null;
        }
    }

    /**
     * Acts only when the field holds text: it empties the query, shows the list in place of the
     * empty view (8 is GONE, 0 is VISIBLE) and turns thumbnails back on.
     */
    public final void clearSearch() {
        EditText editText = this.searchInput;
        if (editText != null && !editText.getText().toString().isEmpty()) {
            this.searchInput.setText("");
            this.searchQuery = "";
            RelativeLayout relativeLayout = this.emptyLayout;
            if (relativeLayout != null && this.fontList != null) {
                relativeLayout.setVisibility(8);
                this.fontList.setVisibility(0);
            }
            FontListAdapter fontListAdapter = this.fontAdapter;
            if (fontListAdapter != null) {
                fontListAdapter.isThumbnailHidden = false;
            }
        }
    }

    /**
     * Hands the list to a BackgroundWorker whose task callback holds the list and whose result
     * callback is a FontDownloadRefreshCallback, the same class used as the swipe-refresh
     * listener.
     */
    public final void generateTypeFaces(ArrayList<FontCatalog> arrayList) {
        Logger2.logVerbose(TAG, "generateTypeFaces: Start");
        ConsumeCallback consumeCallback = new ConsumeCallback(this, 9, arrayList, false);
        FontDownloadRefreshCallback resultCallback3 = new FontDownloadRefreshCallback(this);
        BackgroundWorker backgroundTask2 = new BackgroundWorker();
        backgroundTask2.taskCallback = consumeCallback;
        backgroundTask2.resultCallback = resultCallback3;
        backgroundTask2.startWorker();
        Logger2.logVerbose(TAG, "generateTypeFaces: End");
    }

    /**
     * Returns Typeface.DEFAULT for a family with no first font entry, or when loading throws, for
     * example on a missing file or a null isOffline.
     */
    public static Typeface loadTypeface(FontDownloadFragment fontDownloadFragment, FontCatalog fontCatalog) {
        try {
            if (fontCatalog.getFontList() == null || fontCatalog.getFontList().isEmpty() || fontCatalog.getFontList().get(0) == null) {
                Logger2.logVerbose(TAG, "getTypeFace: 4");
                return Typeface.DEFAULT;
            } else if (fontCatalog.getIsOffline().intValue() == 1) {
                // bundled font, loaded from the assets
                return Typeface.createFromAsset(ObFontConfigManager.getInstance().getAssetManager(fontDownloadFragment.activity), fontCatalog.getFontList().get(0).getFontUrl());
            } else {
                Logger2.logVerbose(TAG, "getTypeFace: 3");
                return Typeface.createFromFile(fontCatalog.getFontList().get(0).getFontUrl().replace("file://", ""));
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    /**
     * Shows the refresh spinner, then builds the list at once from the cached JSON or from
     * ob_font_json.json read in the background; the synchronous path ends in
     * setAllDownloadedFamilies, which stops the spinner. Nothing happens when the host activity
     * check fails.
     */
    public final void loadDownloadedFonts() {
        if (EditorState.isValidContext(this.hostActivity)) {
            SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            if (!AbstractOption.getInstance().getFontListJson().isEmpty()) {
                Logger2.logVerbose(TAG, "getAllDownloadedFamilies: 1");
                setAllDownloadedFamilies(parseFontFamilies(AbstractOption.getInstance().getFontListJson()));
                return;
            }
            Logger2.logVerbose(TAG, "getAllDownloadedFamilies: 2");
            ImageUtils.runInBackground(this.hostActivity, "ob_font_json.json", new ListCallback3(this, 2));
        }
    }

    /**
     * Creates the handler on first use; a no-argument Handler binds to the calling thread's
     * Looper, which is the main thread when reached from onCreate.
     */
    public final Handler getDelayHandler() {
        if (this.delayHandler == null) {
            this.delayHandler = new Handler();
        }
        return this.delayHandler;
    }

    /**
     * Stores the string in fontJson as a side effect and parses it with the shared Gson; callers
     * check the result and its data for null before use.
     */
    public final FontResponse parseFontFamilies(String str) {
        this.fontJson = str;
        return ObFontConfigManager.getInstance().getGson().fromJson(this.fontJson, FontResponse.class);
    }

    /**
     * Passes the filtered list to the callback, synchronously when the cached JSON is non-empty
     * and otherwise after the asset is read through MultiHandler.
     */
    public final void loadSessionFonts(ListCallback4 listCallback4) {
        Logger2.logVerbose(TAG, "getSessionFontList: ");
        if (!AbstractOption.getInstance().getFontListJson().isEmpty()) {
            listCallback4.onSuccess(buildFilteredList(parseFontFamilies(AbstractOption.getInstance().getFontListJson())));
        } else {
            ImageUtils.runInBackground(this.hostActivity, "ob_font_json.json", new MultiHandler(this, 7, listCallback4, false));
        }
    }

    /**
     * Builds a fresh list without touching the fragment's lists. Example: families A (isOffline 0,
     * downloaded), B (isOffline 0, not downloaded) and C (isOffline 1) with pending names [A] give
     * [C]: A matches a pending name, B was not downloaded, C is bundled. A null or empty response
     * yields an empty list.
     */
    public final ArrayList<FontCatalog> buildFilteredList(FontResponse fontResponse) {
        ArrayList<FontCatalog> arrayList = new ArrayList<>();
        FontResponse parseFontFamilies = parseFontFamilies(ObFontConfigManager.getInstance().pendingJson);
        if (!(fontResponse == null || fontResponse.getData() == null || fontResponse.getData().getFontFamily() == null || fontResponse.getData().getFontFamily().isEmpty())) {
            // The list was just created, so size is 0 and the adapter receives an empty removal
            // range.
            int size = arrayList.size();
            arrayList.clear();
            FontListAdapter fontListAdapter = this.fontAdapter;
            if (fontListAdapter != null) {
                fontListAdapter.notifyItemRangeRemoved(0, size);
            }
            if (!(parseFontFamilies == null || parseFontFamilies.getData() == null || parseFontFamilies.getData().getFontFamily() == null || parseFontFamilies.getData().getFontFamily().isEmpty())) {
                for (int i = 0; i < fontResponse.getData().getFontFamily().size(); i++) {
                    boolean isPending = false;
                    for (int i2 = 0; i2 < parseFontFamilies.getData().getFontFamily().size(); i2++) {
                        // A family is added once, and only when its name matches no entry of the
                        // second list.
                        if (fontResponse.getData().getFontFamily().get(i).getName().equals(parseFontFamilies.getData().getFontFamily().get(i2).getName())) {
                            isPending = true;
                        }
                    }
                    if (!isPending) {
                        // Families with isOffline 0 also need successfullyDownloaded; any other
                        // isOffline value is added directly.
                        if (fontResponse.getData().getFontFamily().get(i).getIsOffline().intValue() == 0) {
                            if (fontResponse.getData().getFontFamily().get(i).getSuccessfullyDownloaded()) {
                                arrayList.add(fontResponse.getData().getFontFamily().get(i));
                            }
                        } else {
                            arrayList.add(fontResponse.getData().getFontFamily().get(i));
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Refills downloadedFonts and filteredFonts by the same rule as buildFilteredList, then builds
     * typefaces for the result. A null or empty response, or a downloadedFonts already nulled by
     * clearReferences, only updates the empty view. Either way the spinner stops and the refresh
     * status is set to false.
     */
    public final void setAllDownloadedFamilies(FontResponse fontResponse) {
        Logger2.logVerbose(TAG, "setAllDownloadedFamilies: ");
        FontResponse parseFontFamilies = parseFontFamilies(ObFontConfigManager.getInstance().pendingJson);
        if (fontResponse == null || fontResponse.getData() == null || fontResponse.getData().getFontFamily() == null || fontResponse.getData().getFontFamily().isEmpty() || this.downloadedFonts == null) {
            updateEmptyView();
        } else {
            // The old size is read before clearing so the adapter can be told how many rows were
            // removed.
            int size = this.downloadedFonts.size();
            ArrayList<FontCatalog> arrayList = this.filteredFonts;
            if (arrayList != null) {
                this.downloadedFonts.clear();
                arrayList.clear();
            }
            FontListAdapter fontListAdapter = this.fontAdapter;
            if (fontListAdapter != null) {
                fontListAdapter.notifyItemRangeRemoved(0, size);
            }
            if (!(parseFontFamilies == null || parseFontFamilies.getData() == null || parseFontFamilies.getData().getFontFamily() == null || parseFontFamilies.getData().getFontFamily().isEmpty())) {
                for (int i = 0; i < fontResponse.getData().getFontFamily().size(); i++) {
                    boolean isPending = false;
                    for (int i2 = 0; i2 < parseFontFamilies.getData().getFontFamily().size(); i2++) {
                        if (fontResponse.getData().getFontFamily().get(i).getName().equals(parseFontFamilies.getData().getFontFamily().get(i2).getName())) {
                            isPending = true;
                        }
                    }
                    if (!isPending && this.downloadedFonts != null && arrayList != null) {
                        if (fontResponse.getData().getFontFamily().get(i).getIsOffline().intValue() == 0) {
                            if (fontResponse.getData().getFontFamily().get(i).getSuccessfullyDownloaded()) {
                                arrayList.add(fontResponse.getData().getFontFamily().get(i));
                                this.downloadedFonts.add(fontResponse.getData().getFontFamily().get(i));
                            }
                        } else {
                            arrayList.add(fontResponse.getData().getFontFamily().get(i));
                            this.downloadedFonts.add(fontResponse.getData().getFontFamily().get(i));
                        }
                    }
                }
            }
            // Runs even when every family was filtered out, passing an empty list.
            generateTypeFaces(this.downloadedFonts);
        }
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        AbstractOption.getInstance().setRefreshListStatus(false);
    }

    /**
     * Stores the mode and colors the matching label only when all three labels exist; the other
     * two labels keep their current color.
     */
    public final void updateFilterHighlight(int i) {
        TextView textView = this.defaultFilterText;
        if (textView != null) {
            TextView textView2 = this.sortAZText;
            if (textView2 != null) {
                TextView textView3 = this.sortZAText;
                if (textView3 != null) {
                    this.filterMode = i;
                    if (i == ViewIds2.txt_op_default) {
                        textView.setTextColor(getResources().getColor(R.color.obFontColorStart));
                    } else if (i == ViewIds2.txt_op_sort_AZ) {
                        textView2.setTextColor(getResources().getColor(R.color.obFontColorStart));
                    } else if (i == ViewIds2.txt_op_sort_ZA) {
                        textView3.setTextColor(getResources().getColor(R.color.obFontColorStart));
                    }
                }
            }
        }
    }

    /**
     * Reads the saved sort choice and reloads the session list through the callback that fits it.
     * A value other than 0, 1 or 2 leaves filterMode as it was and only re-highlights it.
     */
    public final void applyFilterPreference() {
        // 0 = default order, 1 = A-Z, 2 = Z-A
        if (((SharedPreferences) AbstractOption.getInstance().first).getInt("ob_font_search_filter", 0) == 0) {
            this.filterMode = ViewIds2.txt_op_default;
            sortListInDefaultOrder();
        } else if (((SharedPreferences) AbstractOption.getInstance().first).getInt("ob_font_search_filter", 0) == 1) {
            this.filterMode = ViewIds2.txt_op_sort_AZ;
            try {
                this.filteredFonts.clear();
                loadSessionFonts(new FontDownloadCallback(this));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (((SharedPreferences) AbstractOption.getInstance().first).getInt("ob_font_search_filter", 0) == 2) {
            this.filterMode = ViewIds2.txt_op_sort_ZA;
            try {
                this.filteredFonts.clear();
                loadSessionFonts(new ListCallback3(this, 1));
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        updateFilterHighlight(this.filterMode);
    }

    /**
     * Shows the empty view when downloadedFonts is null or empty and hides it otherwise; without
     * the view it does nothing.
     */
    public final void updateEmptyView() {
        RelativeLayout relativeLayout = this.emptyLayout;
        if (relativeLayout != null) {
            ArrayList<FontCatalog> arrayList = this.downloadedFonts;
            if (arrayList == null || arrayList.isEmpty()) {
                this.emptyLayout.setVisibility(0);
            } else {
                this.emptyLayout.setVisibility(8);
            }
        }
    }

    /**
     * Reloads only when filteredFonts already holds entries; an empty list returns without
     * loading, unlike the A-Z and Z-A branches.
     */
    public final void sortListInDefaultOrder() {
        Logger2.logVerbose(TAG, "sortListInDefaultOrder: ");
        ArrayList<FontCatalog> arrayList = this.filteredFonts;
        if (arrayList != null) {
            try {
                if (!arrayList.isEmpty()) {
                    this.filteredFonts.clear();
                    loadSessionFonts(new ItemLongClickCallback(this));
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Runs on every resume but acts only when the is_refresh_list preference, true by default, is
     * set and downloadedFonts has not been nulled; both list builders call
     * setRefreshListStatus(false) when done.
     */
    public final void refreshDownloadedFonts() {
        if (((SharedPreferences) AbstractOption.getInstance().first).getBoolean("is_refresh_list", true) && this.downloadedFonts != null) {
            SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            if (!AbstractOption.getInstance().getFontListJson().isEmpty()) {
                updateAllDownloadedFamilies(parseFontFamilies(AbstractOption.getInstance().getFontListJson()));
            } else {
                ImageUtils.runInBackground(this.hostActivity, "ob_font_json.json", new ListCallback3(this, 0));
            }
        }
    }

    /**
     * Precondition: downloadedFonts must be non-null, since its size is read without a check;
     * refreshDownloadedFonts verifies this before calling. Unlike setAllDownloadedFamilies, it
     * reapplies the saved sort afterwards.
     */
    public final void updateAllDownloadedFamilies(FontResponse fontResponse) {
        Logger2.logVerbose(TAG, "updateAllDownloadedFamilies: ");
        FontResponse parseFontFamilies = parseFontFamilies(ObFontConfigManager.getInstance().pendingJson);
        if (fontResponse == null || fontResponse.getData() == null || fontResponse.getData().getFontFamily() == null || fontResponse.getData().getFontFamily().isEmpty()) {
            updateEmptyView();
        } else {
            int size = this.downloadedFonts.size();
            ArrayList<FontCatalog> arrayList = this.filteredFonts;
            if (arrayList != null) {
                this.downloadedFonts.clear();
                arrayList.clear();
            }
            FontListAdapter fontListAdapter = this.fontAdapter;
            if (fontListAdapter != null) {
                fontListAdapter.notifyItemRangeRemoved(0, size);
            }
            if (!(parseFontFamilies == null || parseFontFamilies.getData() == null || parseFontFamilies.getData().getFontFamily() == null || parseFontFamilies.getData().getFontFamily().isEmpty())) {
                for (int i = 0; i < fontResponse.getData().getFontFamily().size(); i++) {
                    boolean isPending = false;
                    for (int i2 = 0; i2 < parseFontFamilies.getData().getFontFamily().size(); i2++) {
                        if (fontResponse.getData().getFontFamily().get(i).getName().equals(parseFontFamilies.getData().getFontFamily().get(i2).getName())) {
                            isPending = true;
                        }
                    }
                    if (!isPending && this.downloadedFonts != null && arrayList != null) {
                        if (fontResponse.getData().getFontFamily().get(i).getIsOffline().intValue() == 0) {
                            if (fontResponse.getData().getFontFamily().get(i).getSuccessfullyDownloaded()) {
                                this.downloadedFonts.add(fontResponse.getData().getFontFamily().get(i));
                                arrayList.add(fontResponse.getData().getFontFamily().get(i));
                            }
                        } else {
                            this.downloadedFonts.add(fontResponse.getData().getFontFamily().get(i));
                            arrayList.add(fontResponse.getData().getFontFamily().get(i));
                        }
                    }
                }
            }
            generateTypeFaces(this.downloadedFonts);
        }
        // Runs for an empty response too, so the sort choice and its highlight are reapplied on
        // each refresh.
        applyFilterPreference();
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        AbstractOption.getInstance().setRefreshListStatus(false);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity is taken from hostActivity once the fragment is attached. onCreate passes
        // it to FileCache.
        this.activity = this.hostActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == ViewIds2.btnClearSearch) {
            clearSearch();
        }
    }

    /**
     * onAttach has already set activity, so FileCache receives the host. setUserVisibleHint posts
     * refreshRunnable only once the handler and runnables created here exist; an earlier call
     * posts nothing.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.fileCache = new FileCache(this.activity);
        getDelayHandler();
        ObFontConfigManager.getInstance().getClass();
        this.mainHandler = new Handler();
        this.refreshRunnable = new DeferredTextUpdater(this, 0);
        this.searchRunnable = new DeferredTextUpdater(this, 1);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.ob_font_download_fragment, viewGroup, false);
        this.rootLayout = (RelativeLayout) inflate.findViewById(ViewIds2.rootView);
        this.swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(ViewIds2.swipeRefresh_searchTag);
        // The pull gesture is off; the spinner is shown and hidden only from code through
        // setRefreshing.
        this.swipeRefresh.setEnabled(false);
        this.fontList = (RecyclerView) inflate.findViewById(ViewIds2.listDownloadFont);
        this.errorLayout = (RelativeLayout) inflate.findViewById(ViewIds2.errorView);
        this.emptyLayout = (RelativeLayout) inflate.findViewById(ViewIds2.emptyView);
        this.errorProgress = (ProgressBar) inflate.findViewById(ViewIds2.errorProgressBar);
        TextView errorLabel = (TextView) inflate.findViewById(ViewIds2.labelError);
        this.clearSearchButton = (ImageView) inflate.findViewById(ViewIds2.btnClearSearch);
        this.filterCard = (CardView) inflate.findViewById(ViewIds2.layFilterList);
        this.searchInput = (EditText) inflate.findViewById(ViewIds2.searchIP);
        return inflate;
    }

    /**
     * onDestroyView drops the views first, then onDestroy and onDetach both run clearReferences on
     * the data.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.logWarning(TAG, "onDestroy: ");
        clearReferences();
    }

    /**
     * Drops view references and adapter callbacks but keeps the data lists, so a recreated view
     * wraps the same downloadedFonts in a new adapter.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger2.logWarning(TAG, "onDestroyView: ");
        RecyclerView recyclerView = this.fontList;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            this.fontList = null;
        }
        if (this.fontAdapter != null) {
            this.fontAdapter.cardDecoration = null;
            this.fontAdapter.cardAnimator = null;
            this.fontAdapter = null;
        }
        if (this.touchHelper != null) {
            this.touchHelper = null;
        }
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
            this.swipeRefresh = null;
        }
        if (this.emptyLayout != null) {
            this.emptyLayout = null;
        }
        RelativeLayout relativeLayout2 = this.errorLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.setOnClickListener(null);
            this.errorLayout = null;
        }
        if (this.errorProgress != null) {
            this.errorProgress = null;
        }
        ViewGroup viewGroup = this.rootLayout;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            this.rootLayout = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger2.logWarning(TAG, "onDetach: ");
        clearReferences();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger2.logVerbose(TAG, "onPause: Call.");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume may rebuild the list, subject to the checks in refreshDownloadedFonts.
        refreshDownloadedFonts();
    }

    /**
     * Needs swipeRefresh, errorLayout and fontList from onCreateView; those are dereferenced
     * without null checks.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.swipeRefresh.setColorSchemeColors(ColorUtils.getColor(this.activity, R.color.obFontColorStart), ColorUtils.getColor(this.activity, R.color.colorAccent), ColorUtils.getColor(this.activity, R.color.obFontColorEnd));
        this.swipeRefresh.setOnRefreshListener(new FontDownloadRefreshCallback(this));
        this.errorLayout.setOnClickListener(new PopupFilterClickListener(this, 0));
        ImageView imageView = this.clearSearchButton;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        this.fontList.setLayoutManager(new LinearLayoutManager(this.fontList.getContext()));
        Activity activity2 = this.activity;
        ArrayList<FontCatalog> arrayList = this.downloadedFonts;
        FontListAdapter adapter = new FontListAdapter();
        adapter.isThumbnailHidden = false;
        adapter.recycledViewPool = new FontViewPool();
        adapter.activity = activity2;
        // Shares downloadedFonts by reference rather than copying it.
        adapter.items = arrayList;
        this.fontAdapter = adapter;
        // The touch helper is attached to the RecyclerView before the adapter is set.
        this.touchHelper = new FontTouchHelper(new FontTouchCallback(this.fontAdapter));
        this.touchHelper.attachToRecyclerView(this.fontList);
        this.fontAdapter.cardAnimator = new ItemLongClickCallback(this);
        this.fontAdapter.cardDecoration = new FontDownloadCallback(this);
        RecyclerView recyclerView = this.fontList;
        if (recyclerView != null) {
            recyclerView.setAdapter(this.fontAdapter);
        }
        // The first view creation loads the families; later ones, after onDestroyView, reuse the
        // lists already held.
        if (this.firstLoad) {
            this.firstLoad = false;
            loadDownloadedFonts();
        }
        // Runs on every view creation, after the first load has been started.
        applyFilterPreference();
        EditText editText = this.searchInput;
        // Each created view gets its own text watcher, since the listener is added to the field
        // from the current layout.
        if (!(editText == null || this.searchQuery == null)) {
            editText.addTextChangedListener(new MultiTextWatcher(this, 0));
        }
        CardView cardView = this.filterCard;
        if (cardView != null) {
            cardView.setOnClickListener(new PopupFilterClickListener(this, 1));
        }
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Posts the deferred refresh only when the fragment becomes visible and both the handler
        // and the runnable exist; clearReferences releases them.
        if (z) {
            Handler handler = this.mainHandler;
            if (handler != null) {
                DeferredTextUpdater runnable = this.refreshRunnable;
                if (runnable != null) {
                    handler.post(runnable);
                }
            }
        }
    }
}
