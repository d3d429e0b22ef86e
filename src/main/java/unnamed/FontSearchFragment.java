/*
 * Shows a searchable tag list, a recent-search history and a paged two-column grid of font
 * families. Choosing a tag or typing a query swaps the tag layout for the catalog layout and sends
 * paged search requests through the shared request queue. Each request carries a bearer token from
 * FontConfigManager; with no token, each loader falls back to requestDefaultData with a type code
 * (1 tags, 2 search, 3 family). Tapping a family asks for its font list, then downloadFonts moves
 * or downloads every font into a per-catalog cache folder and onFontDownloaded counts results
 * until the batch is done. Static helpers take the fragment as an argument so listener classes can
 * read and change its private views and lists; views are nulled in onDestroyView and lists in
 * releaseResources, which is why most helpers null-check first.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import com.planner.journal.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.Gson;

public class FontSearchFragment extends ProgressFragment2 implements
        View.OnClickListener, OnItemClickListener2, SearchTagListener, OnLoadMoreListener {

    /**
     * Two view sets: the "search" views belong to the tag list and the "catalog" views to the font
     * grid. showTagEmptyState and showCatalogEmptyState switch them between the error, empty and
     * progress states.
     */
    private RelativeLayout emptyView_search, emptyView_catalog;
    private RelativeLayout errorView_search, errorView_catalog;
    ProgressBar errorProgressBar_search, errorProgressBar_catalog;
    private SwipeRefreshLayout swipeRefresh_catalog;

    private Gson gson;
    Activity activity;
    RecyclerView tagRecyclerView, listAllFont;
    AutoCompleteTextView searchTagText;
    private LinearLayout laySearchTag, layFontCatalog;
    ImageView btnSearchFont;
    private ImageView btnClearEdtTx;
    /**
     * The grid adapter gets this same list object in onViewCreated, so every change here must be
     * followed by a notify call. Entries may be null or have catalog id -11 while a page is
     * loading; the two indicator-removal methods strip those entries.
     */
    ArrayList<FontCatalog> fontFamilies = new ArrayList<>();
    /**
     * The tag adapter's items field is this same list. A null entry or an entry with id -11 marks
     * a loading page and is removed by removeTrailingTagIndicator and removeTagPageIndicator.
     */
    ArrayList<TagItem> tagList = new ArrayList<>();
    /**
     * The history adapter reads this list directly. updateRecentTags refills it from
     * AbstractOption after each save, so it always mirrors the stored order.
     */
    private ArrayList<String> recentTagsHistoryList = new ArrayList<>();
    FontSearchFamilyAdapter obFontSearchFamilyAdapter;
    /**
     * The fonts of the family being downloaded, replaced at the start of downloadFonts and later
     * rewritten to cache file URIs by getDownloadedFonts or loadFontList.
     */
    ArrayList<FontItem> selectedFontList = new ArrayList<>();
    /**
     * File URIs of the old locations in the fonts directory for fonts that the current batch moved
     * into the cache folder instead of downloading.
     */
    ArrayList<String> moveFiles = new ArrayList<>();
    FontCatalog selectedFontFamily;
    FileManager storage;
    private RecyclerView tagsHistoryRecyclerView;
    /**
     * The query last applied. applySearchTag ignores a repeat of it, compared without case; the
     * clear button and onActivityResult reset it so the same tag can be applied again.
     */
    String currSearchTag = "";
    /**
     * While true, onItemClick ignores taps so only one family download runs at a time.
     * downloadFontFamily sets it; onDownloadFailed and the zero-count branch of
     * updateDownloadProgress clear it.
     */
    private boolean isDownloadingTaskRunning = false;

    /**
     * The shouldCache value seen at the last onResume. It starts false, so the first resume with
     * shouldCache true also refreshes the grid.
     */
    private boolean isPurchase = false;

    private TextView txtPerProgress;
    private ProgressBar perProgressBar;
    /**
     * The highest percentage shown in the progress dialog. updateDownloadProgress only shows a
     * value above it, so the dialog never moves backwards; downloadFontFamily resets it to 0.
     */
    private int lastPercentage = 0;
    /**
     * Number of fonts in the current batch that finished successfully.
     */
    private int download_counter = 0;
    /**
     * Number of fonts in the current batch, set from the list size before any font is processed.
     */
    private int counter = 0;
    /**
     * Number of fonts finished either way. Once it equals counter, onFontDownloaded decides
     * between success and failure.
     */
    private int total_counter = 0;
    private FontFirebaseLogEventListener obFontFirebaseLogEventListener;

    private AlertDialog dialog;

    private boolean clickRecentKeyword = false;
    public static boolean ON_IME_ACTION_SEARCH_DONE = false;
    TagAdapter adapter;
    private SearchHistoryAdapter tagHistoryAdapter;

    /**
     * Returns the literal passed as the tag to most Logger2 calls in this class and used for TAG
     * below.
     */
    public static String getLogTag() {
        return "cg3";
    }

    /**
     * Closes a finished font-search page. It first strips both kinds of loading entry; if page 1
     * ends up with no families, the catalog error view is shown. For a fresh search it turns off
     * the adapter's load-more flag and posts SearchListRunnable mode 1 to the grid, so the
     * runnable runs from the view's message queue and not inside this callback.
     */
    public static void onCatalogRequestFinished(FontSearchFragment fragment, int currentPage, boolean isFreshSearch) {
        fragment.removeFontFamilyIndicator();
        fragment.removeFontPageIndicator();
        if (currentPage == 1) {
            ArrayList<FontCatalog> fontFamilies = fragment.fontFamilies;
            if (fontFamilies == null || fontFamilies.size() == 0) {
                fragment.showCatalogEmptyState();
            }
        }
        if (isFreshSearch) {
            FontSearchFamilyAdapter obFontSearchFamilyAdapter = fragment.obFontSearchFamilyAdapter;
            if (obFontSearchFamilyAdapter != null) {
                RecyclerView listAllFont = fragment.listAllFont;
                if (listAllFont != null) {
                    obFontSearchFamilyAdapter.isLoadMoreEnabled = Boolean.FALSE;
                    listAllFont.post(new SearchListRunnable(fragment, 1));
                }
            }
        }
    }

    /**
     * Hides the catalog error view and its progress bar together, and only when both views still
     * exist. After onDestroyView it does nothing.
     */
    public static void hideCatalogErrorView(FontSearchFragment fragment) {
        RelativeLayout errorView_catalog = fragment.errorView_catalog;
        if (errorView_catalog != null && fragment.errorProgressBar_catalog != null) {
            errorView_catalog.setVisibility(View.GONE);
            fragment.errorProgressBar_catalog.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the catalog spinner; the search error listener calls it through _access$2700.
     */
    public static void stopCatalogRefreshing(FontSearchFragment fragment) {
        SwipeRefreshLayout swipeRefresh_catalog = fragment.swipeRefresh_catalog;
        if (swipeRefresh_catalog != null) {
            swipeRefresh_catalog.setRefreshing(false);
        }
    }

    // returns the families of the given list whose catalog id is not shown yet
    public static ArrayList filterNewFontFamilies(FontSearchFragment fragment, ArrayList list) {
        ArrayList newFontFamilies = new ArrayList<>();
        ArrayList<FontCatalog> fontFamilies = fragment.fontFamilies;
        // When nothing is shown yet, the whole incoming page is returned unfiltered, so duplicates
        // inside one page are kept.
        if (fontFamilies != null && fontFamilies.size() == 0) {
            newFontFamilies.clear();
            newFontFamilies.addAll(list);
            return newFontFamilies;
        }
        // Each incoming id is compared with every shown id. Example: shown ids {3, 7} and incoming
        // ids {7, 9} return only the family with id 9. Shown entries that are null or have a null
        // id, such as loading placeholders, never match.
        if (fragment.fontFamilies != null && list != null && list.size() != 0) {
            for (FontCatalog fontFamily : (ArrayList<FontCatalog>) list) {
                int catalogId = fontFamily.getCatalogId();
                boolean isExist = false;
                for (FontCatalog existingFamily : fragment.fontFamilies) {
                    if (existingFamily != null && existingFamily.getCatalogId() != null
                            && existingFamily.getCatalogId().intValue() == catalogId) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    newFontFamilies.add(fontFamily);
                }
            }
        }
        return newFontFamilies;
    }

    /**
     * Lets listener classes reach the private log-event listener; it may be null, because nothing
     * in this class assigns it.
     */
    public static FontFirebaseLogEventListener getFontFirebaseLogEventListener(FontSearchFragment fragment) {
        return fragment.obFontFirebaseLogEventListener;
    }

    /**
     * Unlike showCatalogEmptyState, an empty list here reveals the empty view, not the error view,
     * and leaves the catalog progress bar as it is. With families present, all three views are
     * hidden.
     */
    public static void showCatalogEmptyView(FontSearchFragment fragment) {
        if (fragment.errorView_catalog != null && fragment.errorProgressBar_catalog != null
                && fragment.emptyView_catalog != null) {
            ArrayList<FontCatalog> fontFamilies = fragment.fontFamilies;
            if (fontFamilies != null && fontFamilies.size() != 0) {
                fragment.emptyView_catalog.setVisibility(View.GONE);
                fragment.errorView_catalog.setVisibility(View.GONE);
                fragment.errorProgressBar_catalog.setVisibility(View.GONE);
                return;
            }
            fragment.emptyView_catalog.setVisibility(View.VISIBLE);
            fragment.errorView_catalog.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the tag-list error view and its progress bar, and only when both still exist.
     */
    public static void hideSearchErrorView(FontSearchFragment fragment) {
        RelativeLayout errorView_search = fragment.errorView_search;
        if (errorView_search != null && fragment.errorProgressBar_search != null) {
            errorView_search.setVisibility(View.GONE);
            fragment.errorProgressBar_search.setVisibility(View.GONE);
        }
    }

    // returns the tags of the given list whose id is not shown yet
    public static ArrayList filterNewTags(FontSearchFragment fragment, ArrayList list) {
        // Same filter as filterNewTags' font counterpart, but by TagItem.getId. Example: shown ids
        // {1, 2} and incoming ids {2, 5} return only tag 5; with an empty tag list, the whole page
        // is returned as is.
        ArrayList newTags = new ArrayList<>();
        ArrayList<TagItem> tagList = fragment.tagList;
        if (tagList != null && tagList.size() == 0) {
            newTags.clear();
            newTags.addAll(list);
            return newTags;
        }
        if (fragment.tagList != null && list != null && list.size() != 0) {
            for (TagItem tag : (ArrayList<TagItem>) list) {
                int id = tag.getId();
                boolean isExist = false;
                for (TagItem existingTag : fragment.tagList) {
                    if (existingTag != null && existingTag.getId() == id) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    newTags.add(tag);
                }
            }
        }
        return newTags;
    }

    /**
     * Closes a finished tag page: removes loading entries and, on page 1 with no tags and an
     * adapter present, ends in showTagEmptyState, which shows the tag error view. For fresh tags
     * it turns off load-more and posts SearchListRunnable mode 0 to the tag list.
     */
    public static void onTagsRequestFinished(FontSearchFragment fragment, int currentPage, boolean isFreshTags) {
        fragment.removeTrailingTagIndicator();
        fragment.removeTagPageIndicator();
        if (currentPage == 1) {
            ArrayList<TagItem> tagList = fragment.tagList;
            if ((tagList == null || tagList.size() == 0) && fragment.adapter != null) {
                ArrayList<TagItem> defaultTags = new ArrayList<>();
                if (defaultTags.size() > 0) {
                    fragment.tagList.addAll(defaultTags);
                    TagAdapter adapter = fragment.adapter;
                    adapter.notifyItemInserted(adapter.items.size());
                } else {
                    fragment.showTagEmptyState();
                }
            }
        }
        if (isFreshTags) {
            TagAdapter adapter = fragment.adapter;
            if (adapter != null) {
                RecyclerView tagRecyclerView = fragment.tagRecyclerView;
                if (tagRecyclerView != null && fragment.tagList != null) {
                    adapter.isLoadMoreEnabled = Boolean.FALSE;
                    tagRecyclerView.post(new SearchListRunnable(fragment, 0));
                }
            }
        }
    }

    /**
     * Shows the clear button once the search field has text; listeners call this.
     */
    public static void showClearButton(FontSearchFragment fragment) {
        ImageView btnClearEdtTx = fragment.btnClearEdtTx;
        if (btnClearEdtTx != null) {
            btnClearEdtTx.setVisibility(View.VISIBLE);
        }
    }

    // moves already stored fonts into the cache folder, downloads the rest
    public static void downloadFonts(FontSearchFragment fragment, ArrayList list) {
        // The selected list is replaced, not appended to, so fonts of an earlier family do not
        // count toward this batch.
        ArrayList<FontItem> selectedFontList = fragment.selectedFontList;
        if (selectedFontList != null) {
            selectedFontList.clear();
            fragment.selectedFontList.addAll(list);
        }
        ArrayList<String> moveFiles = fragment.moveFiles;
        if (moveFiles != null) {
            moveFiles.clear();
        }
        fragment.download_counter = 0;
        fragment.total_counter = 0;
        // counter is set before the loop because fonts already in place call onFontDownloaded
        // right away, inside the loop, and that method compares against the full total.
        fragment.counter = list.size();
        for (FontItem fontItem : (ArrayList<FontItem>) list) {
            int catalogId = fontItem.getCatalogId();
            String fontUrl = fontItem.getFontUrl();
            String fontFile = fontItem.getFontFile();
            if (fragment.storage != null) {
                // Only spaces are percent-encoded; any other character in the URL goes out
                // unchanged.
                String encodedUrl = fontUrl.replace(" ", "%20");
                String folderPath = FontConfigManager.fontCacheFolder + "/" + catalogId;
                // The file name must resolve inside both the catalog cache folder and the fonts
                // directory. A name such as "../x.ttf" fails and is counted as a finished failure,
                // so total_counter still reaches counter and the batch can end.
                if (!isInsideFolder(folderPath, fontFile)
                        || !isInsideFolder(FontConfigManager.fontsDirectory, fontFile)) {
                    Logger2.log("cg3", "Invalid Font File Name : " + fontFile);
                    fragment.onFontDownloaded(false);
                    continue;
                }
                // The directory result is only logged; a folder that could not be created shows up
                // later as a missing file or a failed download.
                boolean isCreated = FileManager.createDirectory(folderPath);
                boolean isExist = FileManager.isFileExist(folderPath + "/" + fontFile);
                Logger2.log("cg3", "Font Cache Folder Path  : " + folderPath + " IS CREATE : " + isCreated);
                Logger2.log("cg3", "Font URL : " + encodedUrl);
                Logger2.log("cg3", "Font File Name : " + fontFile);
                Logger2.log("cg3", "Saved File Exist ? " + isExist);
                if (!isExist) {
                    // A font already in the shared fonts directory is moved into the catalog
                    // folder instead of being downloaded again.
                    if (new File(FontConfigManager.fontsDirectory).exists()) {
                        if (FileManager.isFileExist(FontConfigManager.fontsDirectory + "/" + fontFile)) {
                            FileManager.moveFile(FontConfigManager.fontsDirectory + "/" + fontFile,
                                    folderPath + "/" + fontFile);
                            // The move is confirmed by checking that the target file exists,
                            // because the result of moveFile is not read; if the file is not
                            // there, the code falls through to a download.
                            boolean isMoved = FileManager.isFileExist(folderPath + "/" + fontFile);
                            if (isMoved) {
                                Logger2.log("cg3", "Moved File Exist ? " + isMoved);
                                // Reports 100 percent for this font before onFontDownloaded
                                // increments download_counter. Example: with counter 2 and no font
                                // done yet, updateDownloadProgress shows (0 + 1) * 100 * 100 / 200
                                // = 50.
                                fragment.updateDownloadProgress(100);
                                fragment.onFontDownloaded(true);
                                // Records the source location in the fonts directory, not the new
                                // cache path.
                                fragment.moveFiles.add(ActivityUtils.toFileUri(
                                        FontConfigManager.fontsDirectory + "/" + fontFile));
                                continue;
                            }
                            Logger2.log("cg3", "Moved File Exist ? " + isMoved);
                        }
                    }
                    // Builds a request that downloads into folderPath under fontFile. The
                    // completion listener gets the same folder and name and this fragment, so it
                    // can report the font's result.
                    DownloadRequest downloadRequest = ImageUtils.createRequestInfo(encodedUrl, folderPath, fontFile).build();
                    downloadRequest.responseInfo = new DownloadStartListener(4);
                    downloadRequest.callbackInfo = new DownloadPauseListener(4);
                    downloadRequest.extraInfo = new DownloadCancelListener(3);
                    downloadRequest.requestInfo = new DownloadProgressListener(fragment, 28);
                    downloadRequest.enqueue(new DownloadCompleteListener(fragment, folderPath, fontFile, 25, false));
                    continue;
                }
                // The font is already cached, so it counts as finished and successful with no
                // transfer.
                Logger2.log("cg3", " Font Already Exist " + ActivityUtils.toFileUri(folderPath + "/" + fontFile));
                fragment.updateDownloadProgress(100);
                fragment.onFontDownloaded(true);
            }
        }
    }

    /**
     * Both paths are made canonical, which resolves "." , ".." and links, and the target must
     * start with the base path plus a separator. Example: base /data/fonts with "sub/a.ttf"
     * passes, while "../b.ttf", giving /data/b.ttf, and the base folder itself both fail. A null
     * folder, a null or empty name, or an IOException also returns false.
     */
    private static boolean isInsideFolder(String folderPath, String fileName) {
        if (folderPath == null || fileName == null || fileName.isEmpty()) {
            return false;
        }
        try {
            File base = new File(folderPath).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the screen to the tag-list state: hides the clear button, shows the tag layout
     * instead of the catalog, empties the families, resets the grid to page 1, and hides the
     * catalog error and empty views with their progress bars.
     */
    public static void resetSearchView(FontSearchFragment fragment) {
        ImageView btnClearEdtTx = fragment.btnClearEdtTx;
        if (btnClearEdtTx != null) {
            btnClearEdtTx.setVisibility(View.GONE);
        }
        LinearLayout laySearchTag = fragment.laySearchTag;
        if (laySearchTag != null && fragment.layFontCatalog != null) {
            laySearchTag.setVisibility(View.VISIBLE);
            fragment.layFontCatalog.setVisibility(View.GONE);
        }
        ArrayList<FontCatalog> fontFamilies = fragment.fontFamilies;
        if (fontFamilies != null) {
            fontFamilies.clear();
            FontSearchFamilyAdapter obFontSearchFamilyAdapter = fragment.obFontSearchFamilyAdapter;
            if (obFontSearchFamilyAdapter != null) {
                obFontSearchFamilyAdapter.currentPage = 1;
                fragment.obFontSearchFamilyAdapter.notifyDataSetChanged();
            }
        }
        RelativeLayout errorView_catalog = fragment.errorView_catalog;
        if (errorView_catalog != null && fragment.errorProgressBar_search != null) {
            errorView_catalog.setVisibility(View.GONE);
            fragment.errorProgressBar_search.setVisibility(View.GONE);
        }
        RelativeLayout emptyView_catalog = fragment.emptyView_catalog;
        if (emptyView_catalog != null && fragment.errorProgressBar_catalog != null) {
            emptyView_catalog.setVisibility(View.GONE);
            fragment.errorProgressBar_catalog.setVisibility(View.GONE);
        }
    }

    // points every selected font with a url to its file in the cache folder of the catalog
    public static ArrayList getDownloadedFonts(FontSearchFragment fragment, int catalogId) {
        // The URL check keeps only fonts that have a non-empty URL. setFontUrl is called on the
        // selected list's own items, so selectedFontList shows the cache URIs afterwards too.
        ArrayList downloadedFonts = new ArrayList<>();
        ArrayList<FontItem> selectedFontList = fragment.selectedFontList;
        if (selectedFontList != null) {
            for (FontItem fontItem : selectedFontList) {
                if (fontItem.getFontUrl() != null && !fontItem.getFontUrl().equals("")) {
                    String fontFile = fontItem.getFontFile();
                    fontItem.setFontUrl(ActivityUtils.toFileUri(
                            FontConfigManager.fontCacheFolder + "/" + catalogId + "/" + fontFile));
                    downloadedFonts.add(fontItem);
                }
            }
        }
        return downloadedFonts;
    }

    /**
     * Parses with the Gson held by FontConfigManager through GsonProvider; the fragment argument
     * is not read.
     */
    public static FontConfig parseFontConfig(FontSearchFragment fragment, String json) {
        Gson fontGson = FontConfigManager.getInstance().getGson();
        return (FontConfig) GsonProvider.fromJson(fontGson, FontConfig.class, json);
    }

    /**
     * Serializes with the same manager Gson that parseFontConfig uses and stores the JSON through
     * AbstractOption.setFontListJson, so a stored value can be read back with parseFontConfig.
     */
    public static void saveFontConfig(FontSearchFragment fragment, FontConfig fontConfig) {
        AbstractOption.getInstance().setFontListJson(FontConfigManager.getInstance().getGson().toJson(fontConfig));
    }

    /**
     * The adapter is notified right after the clear, so it does not keep positions for removed
     * tags while page 1 of the tags is requested as a fresh load.
     */
    public static void reloadTags(FontSearchFragment fragment) {
        ArrayList<TagItem> tagList = fragment.tagList;
        if (tagList != null) {
            tagList.clear();
        }
        TagAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fragment.loadTags(1, true);
    }

    /**
     * onAttach runs before onCreate, so activity is set when onCreate builds the FileManager from
     * it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseResources also runs from onDetach; each step checks its field first, so the
        // second call finds the fields already null and changes nothing.
        releaseResources();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Drops the activity, Gson, FileManager, counters and selection, and empties three lists
     * before dropping them, so an adapter still holding one of those list objects sees it empty.
     * After this, static helpers find fontFamilies, selectedFontList and moveFiles null.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (gson != null) {
            gson = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (storage != null) {
            storage = null;
        }
        if (download_counter != 0) {
            download_counter = 0;
        }
        if (counter != 0) {
            counter = 0;
        }
        if (total_counter != 0) {
            total_counter = 0;
        }
        if (selectedFontFamily != null) {
            selectedFontFamily = null;
        }
        if (selectedFontList != null) {
            selectedFontList.clear();
            selectedFontList = null;
        }
        if (moveFiles != null) {
            moveFiles.clear();
            moveFiles = null;
        }
        if (fontFamilies != null) {
            fontFamilies.clear();
            fontFamilies = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses an existing Gson if there is one; loadTags uses the same lazy check before
        // serializing.
        gson = gson == null ? new Gson() : gson;
        storage = new FileManager(activity);
        FontConfigManager.getInstance();
    }

    /**
     * Inflates the layout and looks up every view used later. Swipe-to-refresh is enabled only
     * while FontConfigManager reports isSyncing, and the click listeners are set only when both
     * buttons were found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_font_search_fragment_layout, container,
                false);
        setToolbarTitle(R.string.ob_font_search_title);

        listAllFont = view.findViewById(R.id.listAllFont);
        laySearchTag = view.findViewById(R.id.laySearchTag);
        layFontCatalog = view.findViewById(R.id.layFontCatalog);
        searchTagText = view.findViewById(R.id.searchFont);
        btnClearEdtTx = view.findViewById(R.id.btnClearEdtTx);
        btnSearchFont = view.findViewById(R.id.btnSearchFont);
        emptyView_search = view.findViewById(R.id.emptyView_search);
        errorView_search = view.findViewById(R.id.errorView_search);
        errorProgressBar_search = view.findViewById(R.id.errorProgressBar);
        emptyView_catalog = view.findViewById(R.id.emptyView_catalog);
        errorView_catalog = view.findViewById(R.id.errorView_catalog);
        errorProgressBar_catalog = view.findViewById(R.id.errorProgressBar_catalog);
        tagRecyclerView = view.findViewById(R.id.tagsRecyclerView);
        tagsHistoryRecyclerView = view.findViewById(R.id.tagsHistoryRecyclerView);
        swipeRefresh_catalog = view.findViewById(R.id.swipeRefresh);
        swipeRefresh_catalog.setEnabled(FontConfigManager.getInstance().isSyncing);

        TextView label_error = view.findViewById(R.id.labelError);
        TextView label_error_catalog = view.findViewById(R.id.labelError_catalog);

        if (btnClearEdtTx != null && btnSearchFont != null) {
            btnClearEdtTx.setOnClickListener(this);
            btnSearchFont.setOnClickListener(this);
        }

        return view;
    }

    /**
     * Clearing currSearchTag and the field lets the same tag be applied again later, because
     * applySearchTag ignores a repeat of the current tag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        currSearchTag = "";
        if (searchTagText != null && !searchTagText.getText().toString().isEmpty()) {
            searchTagText.setText("");
        }
    }

    /**
     * Wires the search field, refresh and retry listeners, then builds the tag and history
     * adapters over the shared lists, starts page 1 of the tags and builds the font grid. The
     * adapters are created here, after the views exist, because each needs its RecyclerView's
     * layout manager for its PaginationScrollListener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Integer firstPage = 1;
        super.onViewCreated(view, savedInstanceState);

        if (searchTagText != null) {
            searchTagText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ob_font_ic_search_new, 0, 0, 0);
        }


        if (ActivityUtils.isActivityValid(this.activity) && isAdded ()) {

            // The spinner colors are resolved from the activity, so they are set only while it is
            // valid and the fragment is added.
            swipeRefresh_catalog.setColorSchemeColors (

                    ContextCompat.getColor(this.activity, R.color.obFontColorStart),
                    ContextCompat.getColor(this.activity, R.color.colorAccent),
                    ContextCompat.getColor(this.activity, R.color.obFontColorEnd)
            );
        }

        swipeRefresh_catalog.setOnRefreshListener(new SearchRefreshListener(this));

        searchTagText.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
        searchTagText.addTextChangedListener(new SearchTextWatcher(this, 1));

        // Retry mode 0 belongs to the tag list and mode 1 to the font grid.
        errorView_search.setOnClickListener(new RetryClickListener(this, 0));

        errorView_catalog.setOnClickListener(new RetryClickListener(this, 1));

        // populate tags
        if (recentTagsHistoryList != null) {
            recentTagsHistoryList.clear();
            recentTagsHistoryList.addAll(AbstractOption.getInstance().getRecentHistoryList());
        }
        if (ActivityUtils.isActivityValid(activity) && isAdded() && tagRecyclerView != null && tagList != null) {
            tagList.clear();

            // The layout manager is read back from the view after being set, so that the scroll
            // listener gets the same instance as a LinearLayoutManager.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                    activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            tagRecyclerView.setLayoutManager(layoutManager);
            TagAdapter tagAdapter = new TagAdapter();
            tagAdapter.isLoadMoreEnabled = Boolean.TRUE;
            tagAdapter.isLoading = Boolean.FALSE;
            // Pagination starts at page 1; the adapter's items field is tagList itself, so pages
            // added to tagList show up after a notify call.
            tagAdapter.nextPage = firstPage;
            tagAdapter.items = tagList;
            LinearLayoutManager tagLayoutManager = (LinearLayoutManager) tagRecyclerView.getLayoutManager();
            if (tagLayoutManager != null) {
                tagRecyclerView.addOnScrollListener(new PaginationScrollListener(tagAdapter, tagLayoutManager, 1));
            }
            adapter = tagAdapter;
            tagAdapter.itemClickListener = this;
            tagAdapter.refreshListener = new SearchRefreshListener(this);
            tagAdapter.tagClickListener = this;

            tagRecyclerView.setAdapter(tagAdapter);
        }
        // The history list is made visible when it has entries; updateRecentTags later shows or
        // hides it as entries are added or removed.
        if (tagsHistoryRecyclerView != null) {
            if (recentTagsHistoryList != null && recentTagsHistoryList.size() > 0) {
                tagsHistoryRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        if (tagsHistoryRecyclerView != null && recentTagsHistoryList != null && ActivityUtils.isActivityValid(activity)
                && isAdded()) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                    activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            tagsHistoryRecyclerView.setLayoutManager(layoutManager);
            SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter();
            historyAdapter.expanded = Boolean.TRUE;
            historyAdapter.items = recentTagsHistoryList;
            LinearLayoutManager historyLayoutManager =
                    (LinearLayoutManager) tagsHistoryRecyclerView.getLayoutManager();
            if (historyLayoutManager != null) {
                tagsHistoryRecyclerView.addOnScrollListener(new PaginationScrollListener(historyAdapter, historyLayoutManager, 2));
            }
            tagHistoryAdapter = historyAdapter;
            historyAdapter.listener = this;
            tagsHistoryRecyclerView.setAdapter(historyAdapter);
        }

        // The tag list is cleared and the adapter notified again before the load, so page 1
        // arrives in an empty list and filterNewTags passes it whole.
        if (tagList != null) {
            tagList.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadTags(1, true);

        if (fontFamilies != null) {
            fontFamilies.clear();
        }
        if (listAllFont != null && ActivityUtils.isActivityValid(activity) && isAdded()) {
            // setting recyclerview as grid
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            listAllFont.setLayoutManager(layoutManager);
            Activity activity = this.activity;
            RecyclerView listAllFont = this.listAllFont;
            FontConfigManager.getInstance();
            Drawable placeholder = ContextCompat.getDrawable(activity, DrawableIds.ob_glide_app_img_loader);
            BitmapPool bit = new BitmapPool(activity, placeholder);
            FontSearchFamilyAdapter fontAdapter = new FontSearchFamilyAdapter();
            fontAdapter.isLoadMoreEnabled = Boolean.TRUE;
            fontAdapter.isLoading = Boolean.FALSE;
            fontAdapter.currentPage = firstPage;
            fontAdapter.context = activity;
            fontAdapter.bitmapPool = bit;
            // The adapter shares fontFamilies by reference, as the tag adapter shares tagList, and
            // keeps its own page counter in currentPage.
            fontAdapter.fontFamilies = fontFamilies;
            fontAdapter.fontListener = (FontListener) FontConfigManager.getInstance().listener;
            ImageUtils.initDownloader();
            if (listAllFont != null) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) listAllFont.getLayoutManager();
                if (gridLayoutManager != null) {
                    gridLayoutManager.setSpanSizeLookup(new ItemSpanSizeLookup(fontAdapter));
                    listAllFont.setLayoutManager(gridLayoutManager);
                    listAllFont.addOnScrollListener(new PaginationScrollListener(fontAdapter, gridLayoutManager, 0));
                }
            } else {
                Logger2.log("ObFontSearchFamilyAdapter", "recyclerView getting Null ");
            }
            obFontSearchFamilyAdapter = fontAdapter;
            fontAdapter.itemClickListener = this;
            this.listAllFont.setAdapter(fontAdapter);
        }
        // The action handler and the load-more listener are attached after the grid setup;
        // onLoadMore below is the load-more callback.
        FontSearchFamilyAdapter obFontSearchFamilyAdapter = this.obFontSearchFamilyAdapter;
        obFontSearchFamilyAdapter.actionHandler = new PlannerActionHandler(this, 2);
        obFontSearchFamilyAdapter.loadMoreListener = this;
    }

    /**
     * Acts only while the catalog layout is visible, so scrolling the hidden grid while tags are
     * shown sends no request. It posts mode 2 first, then either searches the trimmed field text
     * for the requested page or posts mode 3.
     */
    @Override
    public void onLoadMore(int currentPage, Boolean isPageLoadTriggeredFromFontSearch) {
        if (obFontSearchFamilyAdapter != null && listAllFont != null && fontFamilies != null && layFontCatalog !=
                null && layFontCatalog.getVisibility() == View.VISIBLE) {
            listAllFont.post(new SearchListRunnable(this, 2));
            if (isPageLoadTriggeredFromFontSearch) {
                if (searchTagText != null && searchTagText.getText() != null) {
                    String queryTerm = searchTagText.getText().toString().trim();
                    searchFonts(queryTerm, currentPage, true);
                }
            } else {
                Logger2.log("cg3", "Do nothing");
                listAllFont.post(new SearchListRunnable(this, 3));
            }
        }
    }

    public void onItemClick(View view, int position) {
    }

    public void onItemClick(int position, String data) {
    }

    public void onItemClick(int position, Bundle data) {
    }

    @Override
    public void onItemClick(int position, Object data) {
        // Taps are ignored while a family download is running. Otherwise the item is cast to
        // FontCatalog and its catalog id, unboxed to int, starts downloadFontFamily.
        if (!isDownloadingTaskRunning) {
            if (data != null) {
                selectedFontFamily = (FontCatalog) data;
                downloadFontFamily(selectedFontFamily.getCatalogId());
                if (ActivityUtils.isActivityValid(activity) && isAdded ()) {
                    ActivityUtils.hideKeyboard (activity);
                }
            }
        } else {
            Logger2.log("cg3", "*****************  TASK IS RUNNING  *******************");
        }
    }

    public void onItemChecked(int position, Boolean checked) {
    }

    /**
     * The clear button empties the field, the current tag and the grid and resets the grid to page
     * 1. The search button applies the trimmed text only when it is not empty, so a query of only
     * spaces does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnClearEdtTx) {
            if (searchTagText != null) {
                searchTagText.setText("");
                currSearchTag = "";
                if (fontFamilies != null) {
                    fontFamilies.clear();
                    if (obFontSearchFamilyAdapter != null) {
                        obFontSearchFamilyAdapter.currentPage = 1;
                        obFontSearchFamilyAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (id == R.id.btnSearchFont) {
            Logger2.log("cg3", "onClick: search_icon");
            if (searchTagText != null && ActivityUtils.isActivityValid(activity)) {
                String query = searchTagText.getText().toString().trim();
                if (query.length() > 0) {
                    applySearchTag(query);
                    AutoCompleteTextView searchTagText = this.searchTagText;
                    if (searchTagText != null) {
                        searchTagText.dismissDropDown();
                    }
                    ActivityUtils.hideKeyboard (activity);
                }
            }
        }
    }

    @Override
    public void onTagItemClick(int position, String searchText) {
        // Position -1 and empty text are ignored. Otherwise the tag is applied as if it had been
        // typed, and the click is recorded in clickRecentKeyword.
        if (position != -1 && searchText != null && !searchText.isEmpty()) {
            applySearchTag(searchText);
            AutoCompleteTextView searchTagText = this.searchTagText;
            if (searchTagText != null) {
                searchTagText.dismissDropDown();
            }
            clickRecentKeyword = true;
            if (ActivityUtils.isActivityValid(activity) && isAdded ()) {
                ActivityUtils.hideKeyboard (activity);
            }
        }
    }

    @Override
    public void onDeleteRecentKeyword(String searchText) {
        // Nothing is deleted here: a confirmation dialog is shown, and its listener gets this
        // fragment and the keyword.
        if (ActivityUtils.isActivityValid(activity)) {
            MessageDialogFragment obConfirmDialog = MessageDialogFragment.newInstance(
                    getString(R.string.ob_font_delete_recent_tag_dialog_title),
                    getString(R.string.ob_font_delete_recent_tag_dialog_msg),
                    getString(R.string.ob_font_delete_recent_tag_text_delete),
                    getString(R.string.ob_font_delete_recent_tag_text_cancel));
            obConfirmDialog.listener = new StickerTemplate(16, this, searchText);
            MessageDialogFragment.showDialog(obConfirmDialog, activity);
        }
    }

    /**
     * Same steps as onTagItemClick, without the position check or the recent-keyword flag.
     */
    public void onSuggestionClick(final String searchText) {
        if (searchText != null && !searchText.isEmpty()) {
            applySearchTag(searchText);
            if (searchTagText != null) {
                searchTagText.dismissDropDown();
            }
            if (ActivityUtils.isActivityValid(activity) && isAdded ()) {
                ActivityUtils.hideKeyboard (activity);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("cg3", "onResume: ");
        // The grid is redrawn only when shouldCache differs from the value seen at the last
        // resume, which keeps repeated resumes cheap.
        if (isPurchase != FontConfigManager.getInstance().shouldCache) {
            isPurchase = FontConfigManager.getInstance().shouldCache;
            if (obFontSearchFamilyAdapter != null) {
                obFontSearchFamilyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapters and drops view references so that nothing keeps the destroyed
        // views. tagList is emptied but fontFamilies is kept, and an open dialog is dismissed.
        super.onDestroyView();
        if (adapter != null) {
            adapter.itemClickListener = null;
            adapter = null;
        }
        if (tagList != null) {
            tagList.clear();
        }
        if (tagRecyclerView != null) {
            tagRecyclerView.setAdapter(null);
            tagRecyclerView = null;
        }
        if (btnClearEdtTx != null) {
            btnClearEdtTx = null;
        }
        if (btnSearchFont != null) {
            btnSearchFont = null;
        }
        if (listAllFont != null) {
            listAllFont.setAdapter(null);
            listAllFont = null;
        }
        if (searchTagText != null) {
            searchTagText.setAdapter(null);
            searchTagText = null;
        }
        if (errorView_search != null) {
            errorView_search = null;
        }
        if (errorView_catalog != null) {
            errorView_catalog = null;
        }
        if (errorProgressBar_search != null) {
            errorProgressBar_search = null;
        }
        if (errorProgressBar_catalog != null) {
            errorProgressBar_catalog = null;
        }
        if (swipeRefresh_catalog != null) {
            swipeRefresh_catalog.setOnRefreshListener(null);
            swipeRefresh_catalog = null;
        }
        if (obFontSearchFamilyAdapter != null) {
            obFontSearchFamilyAdapter.itemClickListener = null;
            obFontSearchFamilyAdapter = null;
        }
        if (emptyView_search != null) {
            emptyView_search = null;
        }
        if (emptyView_catalog != null) {
            emptyView_catalog = null;
        }
        if (errorView_search != null) {
            errorView_search.setOnClickListener(null);
            errorView_search = null;
        }
        if (errorView_catalog != null) {
            errorView_catalog.setOnClickListener(null);
            errorView_catalog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Requests one page of 10 tags. Without a token it goes to requestDefaultData type 1 instead.
     * Indicator entries are stripped first so the new page is added after real tags only.
     */
    public final void loadTags(int currentPage, boolean isFreshTags) {
        String restUrl = FontConfigManager.getInstance().tagListUrl;
        removeTagPageIndicator();
        String token = FontConfigManager.getInstance().token;
        if (token == null || token.length() == 0) {
            // no token: fall back to the default data request
            requestDefaultData(1, currentPage, isFreshTags);
            return;
        }
        CatalogQuery catalogQuery = new CatalogQuery();
        catalogQuery.setSubCategoryId(FontConfigManager.getInstance().pendingCount);
        catalogQuery.setIsTemplate(2);
        catalogQuery.setItemCount(10);
        catalogQuery.setPage(currentPage);
        gson = gson == null ? new Gson() : gson;
        String requestBody = gson.toJson(catalogQuery, CatalogQuery.class);

        if (adapter != null) {
            adapter.isLoading = Boolean.FALSE;
        }
        HashMap<String, String> headers = new HashMap<>();
        // The token is sent as an "Authorization: Bearer ..." header; the tag response and error
        // listeners get the page number so they can place or close that page.
        headers.put("Authorization", "Bearer ".concat(token));
        ApiRequest obApiRequest = new ApiRequest(restUrl,
                requestBody, ApiResponse4.class, headers, new TagListLoadListener(this, currentPage),
                new ErrorResponseHandler(this, currentPage, isFreshTags));
        if (ActivityUtils.isActivityValid(activity) && isAdded ()) {
            obApiRequest.addQueryParam("api_name", restUrl);
            obApiRequest.addQueryParam("request_json", requestBody);
            obApiRequest.setShouldCache(true);
            FontConfigManager.getInstance();
            // Volley's invalidate with fullExpire false only soft-expires the cached entry: a
            // cached response may still be delivered first, and a network refresh follows.
            MultiTypeWrapper.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(obApiRequest.getCacheKey(), false);

            // Volley's DefaultRetryPolicy with a 60000 ms timeout, one retry and the default
            // backoff multiplier of 1 gives the retry 60000 + 60000 * 1 = 120000 ms.
            obApiRequest.setRetryPolicy(
                    new DefaultRetryPolicy(60000, 1,  DefaultRetryPolicy
                            .DEFAULT_BACKOFF_MULT));
            MultiTypeWrapper.getInstance(activity.getApplicationContext()).addToRequestQueue(obApiRequest);
        }
    }

    /**
     * A null last entry, as GsonProvider.getFromEnd(1, tagList) reports it, is a loading
     * placeholder. Example: with 5 entries, index 4 is removed and notifyItemRemoved(4) is sent,
     * which is the new size. Any Throwable is printed, not thrown.
     */
    public final void removeTrailingTagIndicator() {
        if (tagList != null && tagList.size() > 0 && GsonProvider.getFromEnd(1, tagList) == null) {
            if (adapter != null) {
                try {
                    tagList.remove(tagList.size() - 1);
                    adapter.notifyItemRemoved(tagList.size());
                    Logger2.log("cg3", "Remove Page Indicator.");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes a tag whose id is -11 from the last or the second-to-last slot. Example: with 6 tags
     * and the marker at index 4, it is removed and notifyItemRemoved(4) is sent, computed as the
     * new size 5 minus 1.
     */
    public final void removeTagPageIndicator() {
        try {
            if (tagList != null && tagList.size() > 0 && tagList.get(tagList.size() - 1) != null && tagList.get(tagList.size() - 1).getId() ==
                    -11) {
                if (adapter != null) {
                    tagList.remove(tagList.size() - 1);
                    adapter.notifyItemRemoved(tagList.size());
                    Logger2.log("cg3", "Remove Page Indicator from last position.");
                }
            } else {
                if (tagList != null && tagList.size() > 1 && tagList.get(tagList.size() - 2) != null && tagList.get(tagList.size() - 2).getId() ==
                        -11) {
                    if (adapter != null) {
                        tagList.remove(tagList.size() - 2);
                        adapter.notifyItemRemoved(tagList.size() - 1);
                        Logger2.log("cg3", "Remove Page Indicator from second last position.");
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * With tags present, all three search views are hidden. With none, the error view, which
     * carries the retry click, is shown instead of the empty view.
     */
    public final void showTagEmptyState() {
        if (errorView_search != null && errorProgressBar_search != null && emptyView_search != null) {
            if (tagList != null && tagList.size() != 0) {
                errorView_search.setVisibility(View.GONE);
                emptyView_search.setVisibility(View.GONE);
                errorProgressBar_search.setVisibility(View.GONE);
            } else {
                errorView_search.setVisibility(View.VISIBLE);
                errorProgressBar_search.setVisibility(View.GONE);
                emptyView_search.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Without a token, the catalog id goes to requestDefaultData in the page slot, with type 3.
     * Otherwise the running flag and progress are reset and the 0 percent dialog is shown before
     * the request is queued.
     */
    public final void downloadFontFamily(int catalogId) {
        String restUrl = FontConfigManager.getInstance().fontFamilyUrl;
        String token = FontConfigManager.getInstance().token;
        if (token == null || token.length() == 0) {
            // no token: fall back to the default data request
            requestDefaultData(3, catalogId, true);
            return;
        }
        CatalogQuery catalogQuery = new CatalogQuery();
        catalogQuery.setCatalogId(catalogId);
        String requestBody = FontConfigManager.getInstance().getGson().toJson(catalogQuery, CatalogQuery.class);
        Logger2.log("cg3", "API_TO_CALL: " + restUrl + "\tRequest: \n" + requestBody);

        isDownloadingTaskRunning = true;
        lastPercentage = 0;

        // showing zero percent progress
        showDefaultProgressDialogWithoutHide(getString(R.string.ob_font_downloading), "", 0);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer ".concat(token));
        Request obApiRequest = new ApiRequest(restUrl,
                requestBody, FontDownloadResponse.class, headers, new FontFamilyResponseListener(this),
                new FragmentErrorListener2(this, catalogId));
        if (ActivityUtils.isActivityValid(activity) && isAdded ()) {
            // Family requests skip the cache, so every tap fetches the current font list.
            obApiRequest.setShouldCache(false);
            obApiRequest.setRetryPolicy(
                    new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy
                            .DEFAULT_BACKOFF_MULT));
            MultiTypeWrapper.getInstance(activity.getApplicationContext()).addToRequestQueue(obApiRequest);
        }
    }

    /**
     * An unauthenticated request with a "{}" body and no headers. Its response and error listeners
     * get the request type, page and fresh flag of the call that had no token.
     */
    public final void requestDefaultData(int requestType, int currentPage, boolean isFreshTemplates) {
        String url = FontConfigManager.getInstance().fontListUrl;
        Logger2.log("cg3", "API_TO_CALL: " + url + "\nRequest:{}");
        Request obApiRequest = new ApiRequest(url, "{}",
                DefaultResponse.class, null,
                new GuestLoginListener(this, requestType, currentPage, isFreshTemplates),
                new DefaultDataErrorListener(this, requestType, currentPage));
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            obApiRequest.setShouldCache(false);
            obApiRequest.setRetryPolicy(
                    new DefaultRetryPolicy(60000, 1,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MultiTypeWrapper.getInstance(activity).addToRequestQueue(obApiRequest);
        }
    }

    /**
     * Hides the progress bar and dialog, optionally shows a retry snackbar anchored on the search
     * button, and clears the running flag so another family can be tapped.
     */
    public final void onDownloadFailed(boolean isToShowToast) {
        hideDefaultProgressBar();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isToShowToast) {
            ActivityUtils.showSnackbar(baseActivity, btnSearchFont, getString(R.string.ob_font_err_try_again));
        }
        isDownloadingTaskRunning = false;
    }


    /**
     * Counts one finished font. When every font succeeded, a BackgroundWorker is started with both
     * callbacks, the font-installed flag is stored and a success snackbar is shown.
     */
    public final void onFontDownloaded(boolean isCompleted) {
        if (isCompleted) {
            download_counter++;
            if (counter == download_counter) {
                Logger2.log("cg3", "FontFamily Downloading Completed.");

                CallbackAdapter taskAdapter = new CallbackAdapter(this, 7);
                NotificationHandler obNotificationHandler = new NotificationHandler(this, 4);
                BackgroundWorker obBackgroundWorker = new BackgroundWorker();
                obBackgroundWorker.taskCallback = taskAdapter;
                obBackgroundWorker.resultCallback = obNotificationHandler;
                obBackgroundWorker.startWorker();
                AbstractOption.getInstance().setFontInstalled(true);
                ActivityUtils.showSnackbar(baseActivity, btnSearchFont, getString(R.string.ob_font_download_success));
            }
        }
        // Every result advances total_counter. Example: counter 3, two successes and one failure:
        // on the third result total is 3 and download is 2, so onDownloadFailed(true) runs. With
        // three successes the second test fails because download_counter equals counter.
        total_counter++;
        if (total_counter == counter && counter != download_counter) {
            onDownloadFailed(true);
        }
    }

    public final void updateDownloadProgress(int percentage) {
        if (counter != 0) {
            // Integer progress over the whole batch. Example: counter 4, download_counter 1 and
            // percentage 50 gives 2 * 50 * 100 / 400 = 25. Because percentage is at most 100, the
            // product stays far from int overflow.
            int percentDown = (download_counter + 1) * percentage * 100 / (counter * 100);
            if (percentDown > lastPercentage) {
                lastPercentage = percentDown;
                showDefaultProgressDialogWithoutHide(getString(R.string.ob_font_downloading), "",
                        percentDown);
            }
        } else {
            // With a zero count, as after releaseResources, an open dialog is closed with an error
            // snackbar and the running flag is cleared.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                ActivityUtils.showSnackbar(baseActivity, btnSearchFont, getString(R.string.ob_font_err_try_again));
                isDownloadingTaskRunning = false;
            }
        }
    }

    public final void applySearchTag(String tag) {
        try {
            // A repeat of the current tag, compared without case, is ignored, so selecting the
            // same tag again sends no new request.
            if (currSearchTag != null && !currSearchTag.isEmpty() && currSearchTag.equalsIgnoreCase(
                    tag)) {
                // provided search tag is already applied
                return;
            }
            if (laySearchTag != null && layFontCatalog != null && currSearchTag != null && searchTagText != null) {
                laySearchTag.setVisibility(View.GONE);
                layFontCatalog.setVisibility(View.VISIBLE);

                currSearchTag = tag;
                // The cursor is put after the text, and the tag moves to the front of the recent
                // history.
                searchTagText.setText(tag);
                searchTagText.setSelection(currSearchTag.length());
                updateRecentTags(tag, false);
            }
            // The search is reset and sent even when the layout views are missing; resetFontSearch
            // reads the query back from the field. Any Throwable is printed.
            resetFontSearch();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the grid, notifying the old range, for example notifyItemRangeRemoved(0, 12) for 12
     * families. It then scrolls to the top and requests page 1 of the trimmed field text. All of
     * this needs fontFamilies to be non-null.
     */
    public final void resetFontSearch() {
        if (fontFamilies != null) {
            int size = fontFamilies.size();
            fontFamilies.clear();
            if (obFontSearchFamilyAdapter != null) {
                obFontSearchFamilyAdapter.currentPage = 1;
                obFontSearchFamilyAdapter.notifyItemRangeRemoved(0, size);
            }
            if (listAllFont != null) {
                listAllFont.smoothScrollToPosition(0);
            }
            if (searchTagText != null && searchTagText.getText() != null) {
                String queryTerm = searchTagText.getText().toString().trim();
                searchFonts(queryTerm, 1, true);
                searchTagText.setSelection(searchTagText.getText().length());
            }
        }
    }

    /**
     * The history is read from storage, not from the shown copy. An exact match is removed first,
     * then at most 5 entries are kept with the newest first. Example: [a,b,c,d,e] plus "f" gives
     * [f,a,b,c,d]; plus "c" removes c and gives [c,a,b,d,e]. With isDelete true, the entry is only
     * removed.
     */
    public final void updateRecentTags(final String currText, boolean isDelete) {
        if (recentTagsHistoryList != null && tagsHistoryRecyclerView != null) {
            StringBuilder newRecentHistory = new StringBuilder();
            AbstractOption customSharePreferences = AbstractOption.getInstance();
            ArrayList<String> recentsList = customSharePreferences.getRecentHistoryList();

            // remove if text already present
            recentsList.remove(currText);

            if (!isDelete) {
                // if reached max size, remove last recent
                if (recentsList.size() >= 5) {
                    recentsList.remove(recentsList.size() - 1);
                }
                // add text at index 0 of recent list
                recentsList.add(0, currText);
            }
            // The list is saved as one comma-joined string under "recent_history_list" through the
            // editor held in AbstractOption.second.
            newRecentHistory.append(TextUtils.join(",", recentsList));
            ((SharedPreferences.Editor) customSharePreferences.second).putString("recent_history_list",
                    newRecentHistory.toString());
            ((SharedPreferences.Editor) customSharePreferences.second).apply();
            // The shown list is reloaded from what was just saved, and its view is hidden when no
            // entries remain.
            recentTagsHistoryList.clear();
            recentTagsHistoryList.addAll(AbstractOption.getInstance().getRecentHistoryList());

            if (tagHistoryAdapter != null) {
                tagHistoryAdapter.notifyDataSetChanged();
            }

            if (recentTagsHistoryList.size() > 0) {
                tagsHistoryRecyclerView.setVisibility(View.VISIBLE);
            } else {
                tagsHistoryRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Also stops the refresh spinner. A null last family, as getFromEnd reports it, is removed and
     * the removal is notified at the new size.
     */
    public final void removeFontFamilyIndicator() {
        if (swipeRefresh_catalog != null) {
            swipeRefresh_catalog.setRefreshing(false);
        }
        if (fontFamilies != null && fontFamilies.size() > 0 && GsonProvider.getFromEnd(1, fontFamilies) == null
        ) {
            if (obFontSearchFamilyAdapter != null) {
                try {
                    fontFamilies.remove(fontFamilies.size() - 1);
                    obFontSearchFamilyAdapter.notifyItemRemoved(fontFamilies.size());
                    Logger2.log("cg3", "Remove Page Indicator.");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes the family whose catalog id is -11 from the last or the second-to-last slot; the
     * index arithmetic is the same as in removeTagPageIndicator.
     */
    public final void removeFontPageIndicator() {
        try {
            if (fontFamilies != null && fontFamilies.size() > 0 && fontFamilies.get(fontFamilies.size() - 1) != null && fontFamilies.get(fontFamilies.size() - 1).getCatalogId() != null && fontFamilies.get(fontFamilies.size() - 1).getCatalogId().intValue() == -11) {
                if (obFontSearchFamilyAdapter != null) {
                    fontFamilies.remove(fontFamilies.size() - 1);
                    obFontSearchFamilyAdapter.notifyItemRemoved(fontFamilies.size());
                    Logger2.log("cg3", "Remove Page Indicator from last position.");
                }
            } else {
                if (fontFamilies != null && fontFamilies.size() > 1 && fontFamilies.get(fontFamilies.size() - 2) != null && fontFamilies.get(fontFamilies.size() - 2).getCatalogId() != null && fontFamilies.get(fontFamilies.size() - 2).getCatalogId().intValue() == -11) {
                    if (obFontSearchFamilyAdapter != null) {
                        fontFamilies.remove(fontFamilies.size() - 2);
                        obFontSearchFamilyAdapter.notifyItemRemoved(fontFamilies.size() - 1);
                        Logger2.log("cg3", "Remove Page Indicator from second last position.");
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An empty grid shows the catalog error view, whose click retries the search; a non-empty grid
     * hides all three catalog views.
     */
    public final void showCatalogEmptyState() {
        if (errorView_catalog != null && errorProgressBar_catalog != null && emptyView_catalog != null) {
            if (fontFamilies != null && fontFamilies.size() != 0) {
                errorView_catalog.setVisibility(View.GONE);
                emptyView_catalog.setVisibility(View.GONE);
                errorProgressBar_catalog.setVisibility(View.GONE);
            } else {
                errorView_catalog.setVisibility(View.VISIBLE);
                errorProgressBar_catalog.setVisibility(View.GONE);
                emptyView_catalog.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests one page of 10 families matching queryTerm, not featured, with platform 1 and an
     * empty country code. Without a token it uses requestDefaultData type 2. The spinner is turned
     * on before sending, and the listeners get the page and query so results and errors can be
     * matched to this search.
     */
    public final void searchFonts(String queryTerm, int currentPage, Boolean isPageLoadTriggeredFromFontSearch) {
        removeFontPageIndicator();
        String restUrl = FontConfigManager.getInstance().baseUrl;
        String token = FontConfigManager.getInstance().token;
        if (token == null || token.length() == 0) {
            // no token: fall back to the default data request
            requestDefaultData(2, currentPage, isPageLoadTriggeredFromFontSearch);
            return;
        }
        CatalogQuery catalogQuery = new CatalogQuery();
        catalogQuery.setSubCategoryId(FontConfigManager.getInstance().pendingCount);
        catalogQuery.setSearchCategory(queryTerm);
        catalogQuery.setIsFeatured(0);
        catalogQuery.setPage(currentPage);
        catalogQuery.setItemCount(10);
        FontConfigManager.getInstance();
        catalogQuery.setPlatform(1);
        FontConfigManager.getInstance();
        catalogQuery.setCountryCode("");

        String requestBody = FontConfigManager.getInstance().getGson().toJson(catalogQuery, CatalogQuery.class);
        Logger2.log("cg3", "API_TO_CALL: " + restUrl + "\tRequest: \n" + requestBody);

        if (obFontSearchFamilyAdapter != null) {
            obFontSearchFamilyAdapter.isLoading = Boolean.FALSE;
        }
        if (swipeRefresh_catalog != null) {
            swipeRefresh_catalog.setRefreshing(true);
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer ".concat(token));
        ApiRequest obApiRequest = new ApiRequest(restUrl,
                requestBody, FontConfig.class, headers,
                new FontSearchResponseListener(this, currentPage, queryTerm),
                new BgImageErrorListener3(this, queryTerm, currentPage, isPageLoadTriggeredFromFontSearch));
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            obApiRequest.addQueryParam("api_name", restUrl);
            obApiRequest.addQueryParam("request_json", requestBody);
            // As with tags, the cached response is only soft-expired before the request is queued
            // with the same retry timing.
            obApiRequest.setShouldCache(true);
            FontConfigManager.getInstance();
            MultiTypeWrapper.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(obApiRequest.getCacheKey(), false);
            obApiRequest.setRetryPolicy(
                    new DefaultRetryPolicy(60000, 1,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MultiTypeWrapper.getInstance(activity.getApplicationContext()).addToRequestQueue(obApiRequest);
        }
    }


    /** The tag list's retry (RetryClickListener, mode 0): reloads the tags as reloadTags does. */
    public static void _access$700(FontSearchFragment fragment) {
        reloadTags(fragment);
    }


    /** The log tag of this screen ({@link #getLogTag()}), as its listeners read it. */
    public static final String TAG = getLogTag();

    /** The fragment's log tag, through the accessor name the download listener (Pdf417Writer) calls. */
    public static String access$1000() {
        return TAG;
    }

    /**
     * The tag page's log points (TagListLoadListener) where the view state is checked; a line
     * under this class's tag, as its other log calls.
     */
    public static void logMissingState() {
        Logger2.log(getLogTag(), "logMissingState");
    }

    /** The tag request's failure log point (ErrorResponseHandler); a line under this class's tag. */
    public static void logError() {
        Logger2.log(getLogTag(), "logError");
    }

    /**
     * A tag page arrived (TagListLoadListener): the tag list may ask again and its error view
     * goes.
     */
    public static void resetLoadingState(FontSearchFragment fragment) {
        if (fragment.adapter != null) {
            fragment.adapter.isLoading = Boolean.FALSE;
        }
        hideSearchErrorView(fragment);
    }

    /** The tag page's name for filterNewTags: the tags not shown yet. */
    public static ArrayList filterTags(FontSearchFragment fragment, ArrayList list) {
        return filterNewTags(fragment, list);
    }

    /** A tag page that added nothing (TagListLoadListener): closed as onTagsRequestFinished closes a page. */
    public static void handleEmptyPage(FontSearchFragment fragment, int page, boolean hasNextPage) {
        onTagsRequestFinished(fragment, page, hasNextPage);
    }

    /** A failed tag request (ErrorResponseHandler): its page is closed as onTagsRequestFinished closes one. */
    public static void resetAfterError(FontSearchFragment fragment, int page, boolean closeList) {
        onTagsRequestFinished(fragment, page, closeList);
    }

    /** A failed family request (FragmentErrorListener2): the download ends as onDownloadFailed ends it. */
    public final void onRequestFinished(boolean isToShowToast) {
        onDownloadFailed(isToShowToast);
    }

    /** The failure listeners' name for requestDefaultData: the request again without a token. */
    public final void requestPublicApi(int requestType, int currentPage, boolean isFresh) {
        requestDefaultData(requestType, currentPage, isFresh);
    }

    /** The failure listeners' name for showCatalogEmptyState. */
    public final void updateCatalogEmptyView() {
        showCatalogEmptyState();
    }

    /** A failed font search (BgImageErrorListener3) first stops the grid's refresh spinner. */
    public static void _access$2700(FontSearchFragment fragment) {
        stopCatalogRefreshing(fragment);
    }

    /** A failed font search page (BgImageErrorListener3) is closed as onCatalogRequestFinished closes one. */
    public static void _access$2200(FontSearchFragment fragment, int page, boolean closeList) {
        onCatalogRequestFinished(fragment, page, closeList);
    }

    /**
     * The downloaded family's fonts as the installed font list keeps them (CallbackAdapter kind 7,
     * once every font of the family is in place): the selected fonts that have a URL, each now
     * pointing at its file in the catalog's folder under the fonts directory, as the twin font
     * screen builds the list at the same step.
     */
    public static ArrayList<FontItem> loadFontList(FontSearchFragment fragment, Integer catalogId) {
        ArrayList<FontItem> fonts = new ArrayList<>();
        // Uses the same URL test and path as getDownloadedFonts, so running both on the same list
        // writes the same URI twice. Unlike that method, it does not check selectedFontList for
        // null.
        for (FontItem fontItem : fragment.selectedFontList) {
            if (fontItem.getFontUrl() != null && !fontItem.getFontUrl().equals("")) {
                fontItem.setFontUrl(ActivityUtils.toFileUri(FontConfigManager.fontCacheFolder + "/" + catalogId + "/" + fontItem.getFontFile()));
                fonts.add(fontItem);
            }
        }
        return fonts;
    }

    /**
     * A family the user tapped has downloaded (its fonts are files in the fonts folder now, as
     * loadFontList names them): its first font goes to the font list that opened the sheet
     * (FontConfigManager's listener, ObFontAttachedListener.onFontResult) as the user's pick, and
     * the sheet that embeds this search closes.
     */
    public final void handOverDownloadedFamily() {
        // Does nothing when no family is selected or the family has no fonts.
        if (selectedFontFamily == null || selectedFontFamily.getFontList() == null || selectedFontFamily.getFontList().isEmpty()) {
            return;
        }
        // Only the first font of the family is handed over, with its current URL, which is the
        // cache file URI once loadFontList has run.
        FontItem font = selectedFontFamily.getFontList().get(0);
        if (FontConfigManager.getInstance().listener instanceof ObFontAttachedListener) {
            ((ObFontAttachedListener) FontConfigManager.getInstance().listener).onFontResult(font, font.getFontUrl());
        }
        // The parent is closed only when isEmbedded is set and the parent is a DialogFragment;
        // dismissAllowingStateLoss does not throw if the host's state is already saved.
        if (isEmbedded && getParentFragment() instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) getParentFragment()).dismissAllowingStateLoss();
        }
    }

    /** Set when the font sheet (FontHowToUseFragment) embeds this search in its own host. */
    public boolean isEmbedded;
}
