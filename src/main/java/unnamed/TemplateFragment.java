/*
 * Lists page templates for one catalog in a single-column grid and hands a picked template to the
 * planner editor. It loads either paged server results or, when logoStickerType is 37, the
 * favorites saved in preferences. onCreate reads the arguments, onCreateView binds the views, and
 * onViewCreated chooses the adapter and calls reloadItems, which fetches page 1; later pages come
 * through onLoadMore, and request outcomes return through listener objects built with this
 * fragment and a page number. A second pipeline works on templateJsonList: prepareFontsAndAssets
 * resolves text fonts, downloadAssetUrls fetches missing asset files into localBasePath, and
 * onAssetDownloaded and prepareLocalAssets count results in shared counters until the first
 * template is opened in a placement dialog or finishLoading shows the retry view. All of this
 * state lives in public fields that the listener and helper classes read and change directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ui.PlanWizApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;
import com.google.gson.Gson;
import com.bumptech.glide.Priority;
import androidx.core.content.ContextCompat;

/**
 * Acts as the grid adapter's load-more listener, as the listener passed to font downloads and as
 * the selection listener and callback of the pages dialog, so callbacks from those objects land in
 * the override methods below.
 */
public class TemplateFragment extends BaseFragment3 implements OnLoadMoreListener, FontsDownloadListener, ErrorListener3 {
    public static final int INITIAL_PAGE = 0;
    public RecyclerView recyclerView;
    public GridAdapter gridAdapter;
    public PlannerCardAdapter staggeredAdapter;
    public Activity activity;

    /**
     * Row data for the list. The same instance is passed to the adapter constructor, so rows are
     * added and removed here and the adapter is then called. It is set to null in onDestroy and
     * recreated by onViewCreated or stopRefreshAndTrim.
     */
    public ArrayList items = new ArrayList();


    /**
     * Created in onCreateView and dropped in onDestroy; prepareLocalAssets builds a new one if it
     * is still needed after that.
     */
    public BitmapPool imageLoader;

    public SwipeRefreshLayout swipeRefresh;
    public ImageView scrollTopButton;
    public LinearLayout retryLayout;

    public RelativeLayout errorLayout, emptyLayout, rootLayout;
    public ProgressBar errorProgressBar;

    /**
     * JSON text from the "bg_image_res" argument, parsed as an ImageListResponse when page 1
     * arrives into an empty list.
     */
    public String bgImageRes;
    public int catalogId;
    public String categoryName;
    public ApiRequest jsonRequest;
    public boolean itemsLoaded = false;
    /**
     * Parsed from a string resource in onAttach and sent with every catalog page request.
     */
    public int subCategoryId = 0;
    /**
     * Billing flag as last seen; onResume compares it with the current preference value to decide
     * whether the adapters must be called again.
     */
    public boolean isPremiumUser = false;
    public ProgressDialog progressDialog;
    /**
     * Stays -1 when there are no arguments, and a Bundle without the key gives 0. The value 37
     * switches the fragment to favorites mode, with the staggered adapter and no server request.
     */
    public int logoStickerType = -1;
    public CardView addFavoritesCard;
    public View stripView;
    /**
     * When true, finishLoading clears it and refreshes the parent's search fragment instead of
     * showing the retry view.
     */
    public boolean pendingNavigation = false;
    public Handler uiHandler;
    public DeferredAction6 refreshRunnable;
    public View anchorView;
    /**
     * Json id of the template last passed to openEditor; onError takes a separate recovery path
     * when it is 0. It starts at -1.
     */
    public int jsonId = -1;
    public boolean loadingMore = false;

    /**
     * Templates whose fonts and asset files are being prepared. The font, download and local-path
     * passes read it, and it is finally copied into templateListHolder.
     */
    public ArrayList templateJsonList = new ArrayList();
    /**
     * Rebuilt from scratch on each pass: first with the remote names or URLs to download, then
     * with the local file URIs to preload.
     */
    public final ArrayList assetUrlList = new ArrayList();
    /**
     * Progress counters for the asset pipeline, reset together in both passes. totalCount is the
     * size of assetUrlList and completedCount counts successful downloads. assetLoadCount counts
     * every download outcome, fontLoadCount counts assets reported ready through
     * prepareLocalAssets(true), and imageLoadCount counts the calls to prepareLocalAssets that
     * start no preload pass.
     */
    public int totalCount = 0, completedCount = 0, imageLoadCount = 0, assetLoadCount = 0, fontLoadCount = 0;
    /**
     * Directory for downloaded asset files, set in onCreateView to the file manager's base
     * directory plus a slash and the application name without spaces.
     */
    public String localBasePath = "";
    public FileManager fileCache;

    /**
     * Template read by openSelectedTemplate and by the free-template check in openEditor; cleared
     * in onDestroyView.
     */
    public PageTemplate template;
    /**
     * Receives templateJsonList once every asset download has succeeded; its first entry is the
     * template that gets opened.
     */
    public MultiPageJsonList templateListHolder;

    // Callbacks

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Takes the activity kept by the base fragment; the rest of the class reaches the activity
        // through this field.
        this.activity = baseActivity;
        // Integer.parseInt throws NumberFormatException if the resource text is not a whole
        // number, which fails the attach.
        subCategoryId = Integer.parseInt(getString(com.planner.journal.R.string.sticker_sub_cat_id));
        Integer.parseInt(getString(com.planner.journal.R.string.element_book_sub_cat_id));
        Integer.parseInt(getString(com.planner.journal.R.string.element_page_sub_cat_id));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so that onResume can tell whether billing support changed while the fragment was
        // not visible.
        isPremiumUser = AppPreferences.getInstance().isBillingSupported();

        Bundle args = getArguments();
        // Without arguments every field below keeps its default, so catalogId stays 0 and
        // logoStickerType stays -1.
        if (args != null) {
            bgImageRes = args.getString("bg_image_res");
            catalogId = args.getInt("catalog_id");
            args.getString("catalog_name");
            args.getString("template_come_from");
            args.getInt("is_featured");
            logoStickerType = args.getInt("logo_sticker_type");
            args.getInt("is_custom_design");
            categoryName = args.getString("category_name");
        }

        // Handler bound to the main thread; refreshRunnable is the runnable that onDestroy removes
        // from it.
        uiHandler = new Handler(Looper.getMainLooper());
        refreshRunnable = new DeferredAction6(this, 1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a change since the last check triggers the adapter calls. The new value is stored
        // first, so a later resume with the same value does nothing.
        if (isPremiumUser != AppPreferences.getInstance().isBillingSupported()) {
            isPremiumUser = AppPreferences.getInstance().isBillingSupported();
            if (gridAdapter != null) {
                gridAdapter.j();
            }
            if (staggeredAdapter != null) {
                staggeredAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.planner.journal.R.layout.pw_fragment_sample_img_list, container, false);

        templateListHolder = new MultiPageJsonList();
        // The loader and the file manager are created per view, so they exist before the asset
        // pipeline first runs.
        imageLoader = new BitmapPool(activity, 10);
        fileCache = new FileManager(activity);
        // Every download target and every file URI in the asset pipeline is built from this path
        // plus "/" plus a file name.
        localBasePath = fileCache.getBaseDirectory() + "/" + PlanWizApplication.appNameNoSpaces;

        retryLayout = root.findViewById(com.planner.journal.R.id.btnReTry);
        rootLayout = root.findViewById(com.planner.journal.R.id.rootView);

        recyclerView = root.findViewById(com.planner.journal.R.id.listAllImgByCat);

        swipeRefresh = root.findViewById(com.planner.journal.R.id.swipeRefresh);
        // The pull gesture stays off; loadItems still turns the spinner on from code for the first
        // page.
        swipeRefresh.setEnabled(false);

        scrollTopButton = root.findViewById(com.planner.journal.R.id.btnBottomTop);
        errorLayout = root.findViewById(com.planner.journal.R.id.errorView);
        emptyLayout = root.findViewById(com.planner.journal.R.id.emptyViewForFavorite);
        addFavoritesCard = root.findViewById(com.planner.journal.R.id.addFavorites);
        stripView = root.findViewById(com.planner.journal.R.id.stripView);
        anchorView = root.findViewById(com.planner.journal.R.id.anchorView);

        TextView errorText = root.findViewById(com.planner.journal.R.id.labelError);
        errorProgressBar = root.findViewById(com.planner.journal.R.id.errorProgressBar);
        // The error view's progress bar, under the name its retry click shows it by.
        loadingView = errorProgressBar;
        // The error message format is filled with the application name.
        errorText.setText(String.format(getString(com.planner.journal.R.string.err_error_list),
                getString(com.planner.journal.R.string.app_name)));

        // Scroll-to-top is wired only in portrait; landscape gets a white root background instead
        // at the end of onViewCreated.
        if (!AppUtils2.isLandscape(activity)) {
            ContinuationUtils.setupScrollToTop(root.findViewById(com.planner.journal.R.id.listAllImgByCat),
                    root.findViewById(com.planner.journal.R.id.btnBottomTop),
                    root.findViewById(com.planner.journal.R.id.anchorView));
        }

        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(
                    ContextCompat.getColor(activity, com.planner.journal.R.color.colorStart),
                    ContextCompat.getColor(activity, com.planner.journal.R.color.colorAccent),
                    ContextCompat.getColor(activity, com.planner.journal.R.color.colorEnd));
            // The refresh listener is attached here, but the gesture was disabled in onCreateView,
            // so a refresh can only start from code.
            swipeRefresh.setOnRefreshListener(new NotificationHandler(this, 7));
        }

        if (scrollTopButton != null) {
            // The two FragmentClickListener instances differ only in their integer argument: 0
            // here and 1 for the error view.
            scrollTopButton.setOnClickListener(new FragmentClickListener(this, 0));
        }

        if (errorLayout != null) {
            errorLayout.setOnClickListener(new FragmentClickListener(this, 1));
        }

        if (retryLayout != null) {
            retryLayout.setOnClickListener(new ClickHandler(this, 7));
        }

        if (addFavoritesCard != null) {
            addFavoritesCard.setVisibility(View.GONE);
        }

        if (stripView != null) {
            stripView.setVisibility(View.GONE);
        }

        // items is null after onDestroy, so a reused fragment instance needs a fresh list before
        // an adapter receives it.
        if (items == null) {
            items = new ArrayList();
        } else {
            items.clear();
        }

        // A staggered layout with a span count of 1 gives a single column.
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // One listener instance serves whichever adapter is built below.
        AdapterListener adapterListener = new AdapterListener(this, 1);

        // Favorites mode uses PlannerCardAdapter and gets no load-more listener here. Every other
        // type uses GridAdapter, with this fragment as its load-more listener and a
        // TemplateClickListener for its more action.
        if (logoStickerType == 37) {
            staggeredAdapter = new PlannerCardAdapter(activity, new BitmapPool(activity, 10), items);
            staggeredAdapter.selectedColor = adapterListener;
            recyclerView.setAdapter(staggeredAdapter);
        } else {
            gridAdapter =
                    new GridAdapter(new BitmapPool(activity.getApplicationContext(), 10), activity, recyclerView, items);
            recyclerView.setAdapter(gridAdapter);
            gridAdapter.adapterListener = adapterListener;
            gridAdapter.moreClickListener = new TemplateClickListener(this, 1);
            gridAdapter.loadMoreListener = this;
        }

        // Runs after the adapter is attached, because loading reads gridAdapter and changes the
        // item list directly.
        reloadItems();

        if (AppUtils2.isLandscape(activity) && rootLayout != null) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(activity, com.planner.journal.R.color.white));
        }
    }

    @Override
    public final void onDestroyView() {
        // Drops every view reference and detaches the listeners, so neither the adapters nor the
        // views keep pointing at this fragment once its view is gone. The fragment itself can
        // still get a new view later.
        super.onDestroyView();

        if (recyclerView != null) {
            // The adapter is detached from the RecyclerView before the field is nulled.
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (gridAdapter != null) {
            // Cleared so the adapter no longer holds this fragment as its listeners.
            gridAdapter.adapterListener = null;
            gridAdapter.loadMoreListener = null;
            gridAdapter = null;
        }

        if (staggeredAdapter != null) {
            staggeredAdapter.selectedColor = null;
            staggeredAdapter = null;
        }

        if (swipeRefresh != null) {
            swipeRefresh.removeAllViews();
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }

        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(null);
            scrollTopButton = null;
        }

        if (errorLayout != null) {
            errorLayout.removeAllViews();
            errorLayout.setOnClickListener(null);
            errorLayout = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (template != null) {
            template = null;
        }

        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
        if (retryLayout != null) {
            retryLayout.setOnClickListener(null);
            retryLayout = null;
        }
        if (progressDialog != null) {
            progressDialog = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending posts of refreshRunnable are removed before the handler is dropped, so none of
        // them can run against a destroyed fragment.
        if (uiHandler != null && refreshRunnable != null) {
            uiHandler.removeCallbacks(refreshRunnable);
            uiHandler = null;
            refreshRunnable = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        // After this, any use of items has to go through onViewCreated or stopRefreshAndTrim,
        // which recreate the list.
        if (items != null) {
            items.clear();
            items = null;
        }
        if (bgImageRes != null) {
            bgImageRes = null;
        }
    }

    @Override
    public final void onError() {}

    @Override
    public final void onError(String errorMsg) {
        // Nothing happens once the activity is gone.
        if (AppUtils2.isContextAlive(activity)) {
            // A non-empty message is logged together with jsonId, and recovery then depends on
            // jsonId. An empty message goes straight to finishLoading at the end.
            if (!errorMsg.isEmpty()) {
                AppUtils2.buildErrorDetails("EditSActivity Screen ", "fontVerifySuccessfully()",
                        "Font-onError() ",
                        "Font Not Found : Json_id : " + jsonId + " URL : " + errorMsg, -1, "InvitationMaker ",
                        "Font Not Found");

                // With jsonId 0, every text layer's font is resolved again against the current
                // font configuration before the asset files are handled.
                if (jsonId == 0) {
                    FontConfig config = FontConfigManager.getInstance().getFontConfig();
                    ArrayList<FontCatalog> fontFamilyArrayList = new ArrayList<>();
                    if (config != null && config.getData() != null && config.getData().getFontFamily() != null &&
                            BundleUtils.getFontFamilyCount(config) > 0) {
                        fontFamilyArrayList.addAll(config.getData().getFontFamily());
                    }

                    ArrayList<FontItem> fontItemArrayList = new ArrayList<>();
                    ArrayList<TextJson> textlist =
                            new ArrayList<>();
                    if (templateJsonList != null && templateJsonList.size() > 0) {
                        PageTemplate templatePojo;
                        for (int i2 = 0; i2 < templateJsonList.size(); i2++) {
                            templatePojo = (PageTemplate) templateJsonList.get(i2);
                            if (templatePojo != null && templatePojo.getTextJson() != null) {
                                textlist.addAll(templatePojo.getTextJson());
                            }
                        }
                        if (textlist.size() > 0) {
                            for (TextJson textJson : textlist) {
                                if (textJson.getFontName() != null &&
                                        !textJson.getFontName().isEmpty()) {
                                    // For example, "fonts/Lato-Bold.TTF" loses its path and
                                    // becomes "Lato-Bold.TTF", splits into "Lato-Bold" and "TTF",
                                    // and ends as "Lato-Bold.ttf". When there is no slash,
                                    // lastIndexOf returns -1 and the whole name is kept.
                                    String sNewFontFileName = textJson.getFontName().substring(textJson.getFontName().lastIndexOf("/") + 1);
                                    String extension = sNewFontFileName.substring(sNewFontFileName.lastIndexOf(".") + 1);
                                    String fontName = sNewFontFileName.length() > 0 && sNewFontFileName.contains(".") ? sNewFontFileName.substring(0, sNewFontFileName.lastIndexOf(".")) : sNewFontFileName;
                                    if (sNewFontFileName.contains(".") && extension != null && !extension.isEmpty() && fontName != null && !fontName.isEmpty()) {
                                        sNewFontFileName = fontName + "." + extension.toLowerCase();
                                    }
                                    boolean isFontFound = false;
                                    textJson.getFontName();
                                    // The first matching font file across all families wins, and
                                    // its URL replaces the layer's font name.
                                    for (FontCatalog fontFamily : fontFamilyArrayList) {
                                        if (isFontFound) {
                                            break;
                                        }
                                        fontFamily.getName();
                                        for (FontItem fontItem : fontFamily.getFontList()) {
                                            if (fontItem.getFontFile().equals(sNewFontFileName)) {
                                                String sFontPath = fontItem.getFontUrl();
                                                textJson.setFontName(sFontPath);
                                                isFontFound = true;
                                                break;
                                            }
                                        }
                                    }
                                    // In this path an unmatched font falls back to a bundled font
                                    // path rather than being downloaded.
                                    if (!isFontFound) {
                                        textJson.setFontName("fonts/Open Sans Regular.ttf");
                                    }
                                }
                            }
                        }
                        if (fontItemArrayList.size() > 0) {
                            FontConfigManager.getInstance().downloadFontFiles(removeDuplicateFonts(fontItemArrayList), this);
                            return;
                        } else {
                            // Once the text fonts have been rewritten, the asset download pass
                            // starts.
                            downloadAssetUrls();
                            return;
                        }
                    }
                    // Reached when there are no templates to fix, which shows the retry view.
                    finishLoading();
                    return;
                } else if (AppUtils2.isContextAlive(activity)) {
                    finishLoading();
                    return;
                } else {
                    return;
                }
            }
            // An empty error message shows the retry view without logging anything.
            if (AppUtils2.isContextAlive(activity)) {
                finishLoading();
            }
        }
    }

    @Override
    public final void onListUpdated(MultiPageJsonList updatedList) {
        // Only the first template of a non-empty update is used; null or empty updates are
        // ignored.
        if (updatedList != null && updatedList.getJsonListObjArrayList() != null
                && !updatedList.getJsonListObjArrayList().isEmpty()) {
            handleTemplateSelected((PageTemplate) updatedList.getJsonListObjArrayList().get(0));
        }
    }

    @Override
    public final void onRetry() {
        // Restarts the whole font-then-asset pass on the current templateJsonList.
        if (AppUtils2.isContextAlive(activity)) {
            prepareFontsAndAssets();
        }
    }

    @Override
    public final void onTemplateChosen(PageTemplate pageTemplate) {
        handleTemplateSelected(pageTemplate);
    }


    @Override
    public final void onLoadMore(int pageId, Boolean isLoadNext) {
        // Both actions are posted to the RecyclerView's queue, so they run after the current
        // callback returns rather than inside it. The first runs on every call and the second only
        // when no next page is requested. Auto-unboxing isLoadNext throws if it is null.
        recyclerView.post(new DeferredAction6(this, 2));
        if (isLoadNext) {
            loadItems(pageId);
            return;
        }
        recyclerView.post(new DeferredAction6(this, 3));
    }

    public final void handleTemplateSelected(PageTemplate pageTemplate) {
        if (pageTemplate != null) {
            // The passed object is changed in place, so anyone else holding it also sees a null
            // main UUID and a null page id afterwards.
            pageTemplate.setMainUUID(null);
            pageTemplate.setPageId(null);
            // The editor is looked up by its class name, used as the fragment tag; if it is not
            // present, the selection is dropped without notice.
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                FragmentManager plannerFragmentManager = getActivity().getSupportFragmentManager();
                if (plannerFragmentManager != null) {
                    PlannerEditorFragment plannerFragment =
                            (PlannerEditorFragment) plannerFragmentManager.findFragmentByTag(PlannerEditorFragment.class.getName());
                    if (plannerFragment != null) {
                        plannerFragment.showPlacementDialog(pageTemplate);
                    }
                }
            }
        }
    }

    public final void requestCatalogPage(int page) {
        Request requestobj;
        // Guest login request with an empty JSON body; both listeners carry the page number, so
        // the outcome stays tied to the page that needed a session.
        requestobj = new ApiRequest(ApiConstants.LOGIN_GUEST_URL, "{}", CoverImagesResponse.class, null,
                new CatalogSessionListener(this, page), new CatalogSessionErrorListener(this, page));
        // The request is always built but only queued while the activity is alive and the fragment
        // is added.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            requestobj.setShouldCache(false);
            // Volley's DefaultRetryPolicy here allows one retry, and with a backoff multiplier of
            // 1.0 the retry waits twice the first attempt's timeout.
            requestobj.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
            MultiTypeWrapper.getInstance(activity).addToRequestQueue(requestobj);
        }
    }

    public final void loadItems(Integer num) {
        ApiRequest requestobj;
        // Every load first strips a placeholder row left at the end of the list.
        removeTrailingPlaceholder();
        if (logoStickerType == 37) {
            ArrayList arrListFavorite1, arrListfavorite;
            // Favorites mode builds the list from preferences and sends no request.
            String sFavorite = AppPreferences.getInstance().convertFavoritesToMultiPage();

            // The saved JSON is parsed with the Type held by FavoriteListToken; a null or empty
            // result leaves the copy empty.
            Type type1 = new FavoriteListToken().b;
            arrListfavorite = (ArrayList) GsonProvider.getGson().fromJson(sFavorite, type1);
            arrListFavorite1 = new ArrayList();
            if (arrListfavorite != null && !arrListfavorite.isEmpty()) {
                arrListfavorite.size();
                arrListFavorite1.addAll(arrListfavorite);
            }

            // The spinner and any trailing placeholder or null row are cleared before the list is
            // replaced.
            stopRefreshAndTrim();
            removeTrailingPlaceholder();

            hideErrorViews();

            // If a grid adapter exists, its paging flags are set to false, because favorites
            // arrive as one complete list.
            GridAdapter gridAdapter1 = gridAdapter;
            if (gridAdapter1 != null) {
                Boolean bool = Boolean.FALSE;
                gridAdapter1.hasMoreData = bool;
                gridAdapter1.loadInProgress = bool;
            }
            // The contents are replaced in place, so the adapters keep working on the same list
            // instance.
            items.clear();

            if (!arrListFavorite1.isEmpty()) {
                items.addAll(arrListFavorite1);
            } else {
                // items was just cleared, so showEmptyState shows the favorites empty layout.
                showEmptyState();
            }
            // Only one adapter is called: the staggered one if it exists, otherwise the grid one.
            if (staggeredAdapter != null) {
                staggeredAdapter.notifyDataSetChanged();
                return;
            } else if (gridAdapter1 != null) {
                gridAdapter1.j();
                return;
            } else
                 return;
        }

        removeTrailingPlaceholder();

        // Without a session token, the guest login request is sent instead and this call ends; the
        // page number travels with it.
        String sSessionToken = AppPreferences.getInstance().getSessionToken();
        if (sSessionToken == null || sSessionToken.length() == 0) {
            requestCatalogPage(num);
            return;
        }

        // The body asks for one catalog page: the page number, the catalog, ten items per page, a
        // last sync time of "0" and the sub category parsed in onAttach.
        CatalogRequestBody catalog = new CatalogRequestBody();
        catalog.setPage(num.intValue());
        catalog.setCatalogId(catalogId);
        catalog.setItemCount(10);
        catalog.setLastSyncTime("0");
        catalog.setSubCategoryId(subCategoryId);

        // The caching flag is 1 or 0 from preferences, and defaults to 1 when preferences are
        // unavailable.
        if (AppPreferences.getInstance() != null) {
            catalog.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        } else {
            catalog.setIsCacheEnable(1);
        }


        // The serialised body is both the request payload and the "request_json" parameter used
        // for the cache decision below.
        String obj = GsonProvider.getGson().toJson(catalog, CatalogRequestBody.class);

        // The spinner appears only when page 1 is loaded into an empty list.
        if (num.intValue() == 1 && items.size() == 0 && swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        if (gridAdapter != null) {
            gridAdapter.loadInProgress = Boolean.FALSE;
        }

        String url = ApiConstants.TEMPLATES_WITH_CATALOGS_URL;

        HashMap<String, String> headers = new HashMap<>();
        // The session token is sent in a bearer Authorization header.
        headers.put("Authorization", "Bearer " + sSessionToken);

        // Both listeners receive the page number, so the response handlers know which page
        // arrived.
        requestobj = new ApiRequest(url, obj, TemplateListResponse.class, headers, new PageLoadListener(this, num),
                new TemplateErrorListener2(this, num));

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            requestobj.addQueryParam("api_name", url);
            // When BundleUtils2.addParamAndCheckCache returns true, the response is cached for a
            // day. Otherwise the existing cache entry for this key is invalidated with fullExpire
            // false, which in Volley only soft-expires it, so a cached copy may still be delivered
            // while a fresh one is fetched.
            if (BundleUtils2.addParamAndCheckCache(requestobj, "request_json", obj, true)) {
                requestobj.cacheForOneDay();
            } else {
                MultiTypeWrapper.getInstance(activity).getRequestQueue().getCache().invalidate(requestobj.getCacheKey(), false);
            }
            // Uses the same single-retry policy as the guest login request.
            requestobj.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
            MultiTypeWrapper.getInstance(activity).addToRequestQueue(requestobj);
        }
    }

    public final void loadCatalogPageFallback(int pageId) {
        try {
            // The same guest login as requestCatalogPage, but for the json-by-id path: the success
            // listener carries the json id, which arrives here as pageId.
            Request request = new ApiRequest(ApiConstants.LOGIN_GUEST_URL, "{}", CoverImagesResponse.class, null,
                    new SessionResponseListener2(this, pageId), new SessionErrorListener2(this));
            if (AppUtils2.isContextAlive(activity)) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
                MultiTypeWrapper.getInstance(activity).addToRequestQueue(request);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void stopRefreshAndTrim() {
        // Does nothing after onDestroyView, when the reference is null.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (items == null) {
            items = new ArrayList();
        }
        // A null last row, as reported by GsonProvider.getFromEnd(1, items), is removed and
        // gridAdapter.p is called with the new size; any exception there is printed rather than
        // thrown.
        if (!items.isEmpty() && GsonProvider.getFromEnd(1, items) == null) {
            try {
                items.remove(items.size() - 1);
                gridAdapter.p(items.size());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void removeTrailingPlaceholder() {
        try {
            // Placeholder rows carry this json id
            int POSITION_NOTIFICATION = -11;
            // The last row is checked first; a match is removed and the method returns, so at most
            // one placeholder goes per call.
            if (items.size() > 0
                    && items.get(items.size() - 1) != null
                    && ((PageTemplate) items.get(items.size() - 1)).getJsonId() != null
                    && ((PageTemplate) items.get(items.size() - 1)).getJsonId().intValue() == POSITION_NOTIFICATION) {
                items.remove(items.size() - 1);
                gridAdapter.p(items.size());
                return;
            }
            // Otherwise the second-to-last row is checked. For rows [A, B, P, C] with P the
            // placeholder, a size of 4 puts P at index 2, and removing it leaves [A, B, C].
            if (items.size() > 1
                    && items.get(items.size() - 2) != null
                    && ((PageTemplate) items.get(items.size() - 2)).getJsonId() != null
                    && ((PageTemplate) items.get(items.size() - 2)).getJsonId().intValue() == POSITION_NOTIFICATION) {
                items.remove(items.size() - 2);
                gridAdapter.p(items.size());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void reloadItems() {
        // Resets to an empty, not-yet-loaded state and calls the adapters before asking for page
        // 1; page numbers start at 1.
        items.clear();
        itemsLoaded = false;
        if (gridAdapter != null) {
            gridAdapter.j();
        }
        if (staggeredAdapter != null) {
            staggeredAdapter.notifyDataSetChanged();
        }
        loadItems(1);
    }


    public final void prepareFontsAndAssets() {
        // The available fonts come from the cached font configuration; with no configuration the
        // list stays empty, and every text font counts as missing.
        FontConfig config = FontConfigManager.getInstance().getFontConfig();
        ArrayList<FontCatalog> fontFamilyArrayList = new ArrayList<>();
        if (config != null && config.getData() != null && config.getData().getFontFamily() != null &&
                BundleUtils.getFontFamilyCount(config) > 0) {
            fontFamilyArrayList.addAll(config.getData().getFontFamily());
        }

        ArrayList<FontItem> fontItemArrayList = new ArrayList<>();
        ArrayList<TextJson> textlist =
                new ArrayList<>();
        // With no templates to prepare, the retry view is shown and nothing is downloaded.
        if (templateJsonList == null || templateJsonList.size() <= 0) {
            finishLoading();
            return;
        }
        PageTemplate templatePojo;
        for (int i2 = 0; i2 < templateJsonList.size(); i2++) {
            templatePojo = (PageTemplate) templateJsonList.get(i2);
            if (templatePojo != null && templatePojo.getTextJson() != null) {
                textlist.addAll(templatePojo.getTextJson());
            }
        }
        if (textlist.size() > 0) {
            for (TextJson textJson : textlist) {
                // Uses the same normalisation as onError; for example, "Lato.TTF" becomes
                // "Lato.ttf".
                if (textJson != null && textJson.getFontName() != null &&
                        !textJson.getFontName().isEmpty()) {
                    String sNewFontFileName = textJson.getFontName().substring(textJson.getFontName().lastIndexOf("/") + 1);
                    String extension = sNewFontFileName.substring(sNewFontFileName.lastIndexOf(".") + 1);
                    String fontName = sNewFontFileName.length() > 0 && sNewFontFileName.contains(".") ? sNewFontFileName.substring(0, sNewFontFileName.lastIndexOf(".")) : sNewFontFileName;
                    if (sNewFontFileName.contains(".") && extension != null && !extension.isEmpty() && fontName != null && !fontName.isEmpty()) {
                        sNewFontFileName = fontName + "." + extension.toLowerCase();
                    }
                    boolean isFontFound = false;
                    textJson.getFontName();
                    // Families are searched in order, and the inner break together with the
                    // isFontFound check stops at the first font file that matches.
                    for (FontCatalog fontFamily : fontFamilyArrayList) {
                        if (isFontFound) {
                            break;
                        }
                        fontFamily.getName();
                        for (FontItem fontItem : fontFamily.getFontList()) {
                            if (fontItem != null && fontItem.getFontFile() != null && fontItem.getFontFile().equals(sNewFontFileName)) {
                                String sFontPath = fontItem.getFontUrl();
                                textJson.setFontName(sFontPath);
                                isFontFound = true;
                                break;
                            }
                        }
                    }
                    // A font that is not in the configuration is requested from FONT_BASE_URL
                    // under its normalised name, so "Lato.ttf" becomes FONT_BASE_URL + "Lato.ttf";
                    // the layer keeps its current font name.
                    if (!isFontFound) {
                        FontItem personalFontItem = new FontItem();
                        personalFontItem.setFontUrl(ApiConstants.FONT_BASE_URL + sNewFontFileName);
                        personalFontItem.setFontFile(sNewFontFileName);
                        personalFontItem.setFontName("Text");
                        fontItemArrayList.add(personalFontItem);
                    }
                }
            }
        }
        // Missing fonts are downloaded first, with this fragment as the listener, and in that case
        // no asset download starts from here. When nothing is missing, the asset pass starts at
        // once.
        if (fontItemArrayList.size() > 0) {
            FontConfigManager.getInstance().downloadFontFiles(removeDuplicateFonts(fontItemArrayList), this);
            return;
        }
        downloadAssetUrls();
    }

    /**
     * Keeps the first FontItem for each font file name and preserves order; for example, [a.ttf,
     * b.ttf, a.ttf] gives [a.ttf, b.ttf]. Items with a null file name never match an earlier item,
     * so all of them are kept, while a null item throws. The cost grows with the square of the
     * list size.
     */
    public static ArrayList removeDuplicateFonts(ArrayList arrayList) {
        ArrayList<FontItem> unique = new ArrayList<>();

        for (FontItem font : (ArrayList<FontItem>) arrayList) {
            String fontFile = font.getFontFile();
            boolean isDuplicate = false;

            for (FontItem uniqueFont : unique) {
                if (uniqueFont != null && uniqueFont.getFontFile() != null &&
                        uniqueFont.getFontFile().equals(fontFile)) {
                    isDuplicate = true;
                    break;
                }
            }

            if (!isDuplicate) {
                unique.add(font);
            }
        }

        return unique;
    }

    public final void downloadAssetUrls() {
        ArrayList<PageTemplate> arrayList = templateJsonList;
        ArrayList<String> arrayList2 = assetUrlList;
        if (arrayList2 != null) {
            // The list and all five counters are reset before collecting, so counts from an
            // earlier pass cannot carry into this one.
            arrayList2.clear();
            totalCount = 0;
            imageLoadCount = 0;
            assetLoadCount = 0;
            completedCount = 0;
            fontLoadCount = 0;
            if (arrayList != null && arrayList.size() > 0) {
                // For each template this collects the background image, the sticker images, the
                // SVG names of layers that have a layer index, the frame image, the sample image,
                // and the SVG names of planner entries that have an SVG URL. Planner names already
                // in the list are skipped; other duplicates are kept and counted.
                for (PageTemplate pageTemplate : arrayList) {
                    if (pageTemplate != null) {
                        if (pageTemplate.getBackgroundJson() != null && pageTemplate.getBackgroundJson().getBackgroundImage() != null && !pageTemplate.getBackgroundJson().getBackgroundImage().equals("")) {
                            arrayList2.add(pageTemplate.getBackgroundJson().getBackgroundImage());
                        }
                        if (pageTemplate.getStickerJson() != null) {
                            for (StickerJson stickerjson : pageTemplate.getStickerJson()) {
                                if (stickerjson.getStickerImage() != null && !stickerjson.getStickerImage().equals("")) {
                                    arrayList2.add(stickerjson.getStickerImage());
                                }
                            }
                        }
                        if (pageTemplate.getSvgStickerJson() != null) {
                            for (SvgSticker svgsticker : pageTemplate.getSvgStickerJson()) {
                                if (!svgsticker.getSvgName().equals("") && svgsticker.getLayer_index() != null) {
                                    arrayList2.add(svgsticker.getSvgName());
                                }
                            }
                        }
                        if (pageTemplate.getFrameJson() != null && pageTemplate.getFrameJson().getFrameImage() != null && !pageTemplate.getFrameJson().getFrameImage().equals("")) {
                            arrayList2.add(pageTemplate.getFrameJson().getFrameImage());
                        }
                        if (pageTemplate.getSampleImg() != null && pageTemplate.getSampleImg() != null && !pageTemplate.getSampleImg().equals("")) {
                            arrayList2.add(pageTemplate.getSampleImg());
                        }
                        if (pageTemplate.getPlannerJson() != null) {
                            for (PlannerSticker plannerdata : pageTemplate.getPlannerJson()) {
                                if (plannerdata.getSvgUrl() != null && !plannerdata.getSvgUrl().isEmpty() && !arrayList2.contains(plannerdata.getSvgName())) {
                                    arrayList2.add(plannerdata.getSvgName());
                                }
                            }
                        }
                    }
                }
            }
            // Set before the loop, because files already on disk report to prepareLocalAssets from
            // inside the loop and are compared against this total.
            totalCount = arrayList2.size();
            for (String next : arrayList2) {
                if (fileCache != null) {
                    String sBaseUrl = ApiConstants.RESOURCE_BASE_URL;
                    if (sBaseUrl != null && !sBaseUrl.isEmpty()) {
                        String sDownloadUrl;
                        // An absolute https value is downloaded as it is and stored locally under
                        // a shorter name cut from the value.
                        if (next.startsWith("https://")) {
                            String sFileName = next.substring(next.lastIndexOf(47) + 1);
                            sDownloadUrl = next;
                            next = sFileName;
                        } else {
                            // A relative name is appended to RESOURCE_BASE_URL with its spaces
                            // encoded, so "my page.png" becomes RESOURCE_BASE_URL +
                            // "my%20page.png".
                            sDownloadUrl = (ApiConstants.RESOURCE_BASE_URL + next).replace(" ", "%20");
                        }
                        FileManager.createDirectory(localBasePath);
                        // A file already on disk skips the download and counts at once through
                        // prepareLocalAssets(true).
                        boolean isFileExist = FileManager.fileExists(localBasePath + "/" + next);
                        if (!isFileExist) {
                            // A missing file gets a download request built from the URL,
                            // localBasePath and the file name, with an ActionRouter bound to this
                            // fragment handed to it; the loop moves on without waiting.
                            DownloadRequest downloadRequest = ImageUtils.createRequestInfo(sDownloadUrl, localBasePath, next).build();
                            downloadRequest.requestInfo = new InsetsControllerHelper(7);
                            downloadRequest.enqueue(new ActionRouter(this, 1));
                            continue;
                        }
                        FileUtils.toFileUri(localBasePath + "/" + next);
                        prepareLocalAssets(true);
                    }
                }
            }
        }
    }

    /**
     * Takes the fragment and the outcome of one download. The first branch runs only when every
     * download has succeeded: with totalCount 3, the third success makes completedCount 3. That
     * hides the retry view, copies the templates into templateListHolder, opens the first one in
     * the editor's placement dialog and dismisses the progress dialog.
     */
    public static void onAssetDownloaded(TemplateFragment fragment, boolean success) {
        if (success) {
            int completed = ++fragment.completedCount;
            if (fragment.totalCount == completed && AppUtils2.isContextAlive(fragment.activity)) {
                // The whole success flow, including the placement dialog, is skipped when
                // retryLayout is null, as it is after onDestroyView.
                View retryLayout = fragment.retryLayout;
                if (retryLayout != null) {
                    retryLayout.setVisibility(View.GONE);
                    if (fragment.templateListHolder != null) {
                        ArrayList templates = fragment.templateJsonList;
                        if (templates != null && templates.size() > 0) {
                            fragment.templateListHolder.setJsonListObjArrayList(fragment.templateJsonList);
                            MultiPageJsonList holder = fragment.templateListHolder;
                            if (holder != null && holder.getJsonListObjArrayList() != null && holder.getJsonListObjArrayList().size() > 0) {
                                String downloadUrl = ApiConstants.BASE_URL;
                                holder.getJsonListObjArrayList().size();
                                PageTemplate firstTemplate = (PageTemplate) holder.getJsonListObjArrayList().get(0);
                                if (firstTemplate.getStickerJson() != null) firstTemplate.getStickerJson().size();
                                if (firstTemplate.getSvgStickerJson() != null) firstTemplate.getSvgStickerJson().size();
                                if (firstTemplate.getTextJson() != null) firstTemplate.getTextJson().size();
                                if (firstTemplate.getPlannerJson() != null) firstTemplate.getPlannerJson().size();
                                // The dialog opens only while the activity is alive and the
                                // fragment is added, and only if the editor fragment is found by
                                // its class-name tag.
                                if (AppUtils2.isActivityAlive(fragment.activity) && fragment.activity != null
                                        && AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                                    FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
                                    if (supportFragmentManager != null) {
                                        PlannerEditorFragment journalEditFragment = (PlannerEditorFragment) supportFragmentManager.findFragmentByTag(PlannerEditorFragment.class.getName());
                                        if (journalEditFragment != null) {
                                            journalEditFragment.showPlacementDialog((PageTemplate) holder.getJsonListObjArrayList().get(0));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    fragment.dismissProgressDialog();
                }
            }
        }
        // Every outcome is counted here; once all outcomes are in but some failed, finishLoading
        // runs. For example, totalCount 3 with success, failure, success leaves completedCount at
        // 2 and assetLoadCount at 3, so 3 == 3 and 3 != 2.
        int loaded = ++fragment.assetLoadCount;
        int total = fragment.totalCount;
        if (loaded == total && total != fragment.completedCount) {
            fragment.finishLoading();
        }
    }

    // Parses the template stored under the first key and normalises its sticker, SVG and planner data
    public static ArrayList parseTemplateList(TemplateFragment fragment, String json, ArrayList keys) {
        ArrayList templates = new ArrayList();
        // Null or empty JSON, or an empty key list, returns an empty list.
        if (json != null && !json.isEmpty() && keys.size() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator iterator = keys.iterator();
                if (iterator.hasNext()) {
                    // org.json's getJSONObject throws when the key is missing or is not an object;
                    // the catch below then returns the empty list.
                    JSONObject templateObject = jsonObject.getJSONObject((String) iterator.next());
                    if (templateObject != null) {
                        Gson gson = JsonUtils.getGson();
                        String templateJson = templateObject.toString();
                        PageTemplate pageTemplate = (PageTemplate) gson.fromJson(templateJson, PageTemplate.class);
                        if (pageTemplate.getStickerJson() != null) {
                            ArrayList<StickerJson> stickerList = new ArrayList<>();
                            for (StickerJson stickerjson : pageTemplate.getStickerJson()) {
                                // A sticker is kept only when isSvg is set and is not 1 and it is
                                // not a planner SVG, so a sticker with a null isSvg is dropped.
                                if (stickerjson.getIsSvg() != null && stickerjson.getIsSvg().intValue() != 1 && !stickerjson.getPlannerSVG()) {
                                    stickerList.add(stickerjson);
                                }
                            }
                            pageTemplate.setStickerJson(stickerList);
                        }
                        if (pageTemplate.getSvgStickerJson() != null) {
                            ArrayList<SvgSticker> svgList = new ArrayList<>();
                            for (SvgSticker svgsticker : pageTemplate.getSvgStickerJson()) {
                                // Planner SVGs are left out of the SVG sticker list.
                                if (!svgsticker.getPlannerSVG()) {
                                    // Scale is folded into the size only when all four values are
                                    // present and non-zero; for example, width 100 with scaleX 1.5
                                    // becomes 150. Otherwise the size stays as it is.
                                    if (svgsticker.getWidth() != null && svgsticker.getHeight() != null
                                            && svgsticker.getWidth().floatValue() != 0.0 && svgsticker.getHeight().floatValue() != 0.0
                                            && svgsticker.getScaleX() != null && svgsticker.getScaleY() != null
                                            && svgsticker.getScaleX().floatValue() != 0.0 && svgsticker.getScaleY().floatValue() != 0.0) {
                                        svgsticker.setWidth(svgsticker.getWidth() * svgsticker.getScaleX());
                                        svgsticker.setHeight(svgsticker.getHeight() * svgsticker.getScaleY());
                                    }
                                    if (svgsticker.getOpacity() != null) {
                                        // The opacity is taken with intValue() and multiplied by
                                        // 100, so 1 becomes 100.
                                        svgsticker.setOpacity(svgsticker.getOpacity().intValue() * 100);
                                    }
                                    // A fresh color list replaces the old one, with each old and
                                    // new color passed through AppUtils2.convertColor; a sticker
                                    // with no colors ends up with an empty list, not null.
                                    ArrayList<SvgColor> colorList = new ArrayList<>();
                                    if (svgsticker.getSvgColors() != null && !svgsticker.getSvgColors().isEmpty()) {
                                        for (SvgColor svgColor : svgsticker.getSvgColors()) {
                                            svgColor.setOldColor(AppUtils2.hexToARGB(svgColor.getOldColor()));
                                            svgColor.setColor(AppUtils2.hexToARGB(svgColor.getColor()));
                                            colorList.add(svgColor);
                                        }
                                    }
                                    svgsticker.setSvgColors(colorList);
                                    svgList.add(svgsticker);
                                }
                            }
                            pageTemplate.setSvgStickerJson(svgList);
                        }
                        if (pageTemplate.getPlannerJson() != null) {
                            ArrayList<PlannerSticker> plannerList = new ArrayList<>();
                            for (PlannerSticker plannerdata : pageTemplate.getPlannerJson()) {
                                // Only entries flagged as planner SVGs are kept, and they are
                                // normalised the same way as the SVG stickers.
                                if (plannerdata.isPlannerSvg()) {
                                    if (plannerdata.getWidth() != null && plannerdata.getHeight() != null
                                            && plannerdata.getWidth().floatValue() != 0.0 && plannerdata.getHeight().floatValue() != 0.0
                                            && plannerdata.getScaleX() != null && plannerdata.getScaleY() != null
                                            && plannerdata.getScaleX().floatValue() != 0.0 && plannerdata.getScaleY().floatValue() != 0.0) {
                                        plannerdata.setWidth(plannerdata.getWidth() * plannerdata.getScaleX());
                                        plannerdata.setHeight(plannerdata.getHeight() * plannerdata.getScaleY());
                                    }
                                    if (plannerdata.getOpacity() != null) {
                                        plannerdata.setOpacity(plannerdata.getOpacity().intValue() * 100);
                                    }
                                    ArrayList<SvgColor> colorList = new ArrayList<>();
                                    if (plannerdata.getSvgColors() != null && !plannerdata.getSvgColors().isEmpty()) {
                                        for (SvgColor svgColor : plannerdata.getSvgColors()) {
                                            svgColor.setOldColor(AppUtils2.hexToARGB(svgColor.getOldColor()));
                                            svgColor.setColor(AppUtils2.hexToARGB(svgColor.getColor()));
                                            colorList.add(svgColor);
                                        }
                                    }
                                    plannerdata.setSvgColors(colorList);
                                    plannerList.add(plannerdata);
                                }
                            }
                            pageTemplate.setPlannerJson(plannerList);
                        }
                        templates.add(pageTemplate);
                        return templates;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return templates;
    }

    public final void prepareLocalAssets(boolean z) {
        // Each call with true counts one asset as ready. When that count reaches totalCount, every
        // asset reference is rewritten to a local file URI and a second, preload pass starts.
        if (z) {
            int fontLoadCount2 = fontLoadCount + 1;
            fontLoadCount = fontLoadCount2;
            if (totalCount == fontLoadCount2) {
                ArrayList<PageTemplate> arrayList = templateJsonList;
                if (arrayList != null && arrayList.size() > 0) {
                    for (PageTemplate pageTemplate2 : arrayList) {
                        if (pageTemplate2 != null) {
                            if (pageTemplate2.getBackgroundJson() != null && pageTemplate2.getBackgroundJson().getBackgroundImage() != null && !pageTemplate2.getBackgroundJson().getBackgroundImage().equals("")) {
                                String sFileName = FileUtils.cacheFileName(pageTemplate2.getBackgroundJson().getBackgroundImage());
                                // Each stored name becomes FileUtils.toFileUri of localBasePath +
                                // "/" + name, so the background, sticker, frame and sample images
                                // point at the downloaded files.
                                pageTemplate2.getBackgroundJson().setBackgroundImage(FileUtils.toFileUri(localBasePath + "/" + sFileName));
                            }
                            if (pageTemplate2.getStickerJson() != null) {
                                for (StickerJson stickerjson : pageTemplate2.getStickerJson()) {
                                    if (stickerjson.getStickerImage() != null && !stickerjson.getStickerImage().equals("")) {
                                        String sFileName = FileUtils.cacheFileName(stickerjson.getStickerImage());
                                        stickerjson.setStickerImage(FileUtils.toFileUri(localBasePath + "/" + sFileName));
                                    }
                                }
                            }
                            if (pageTemplate2.getSvgStickerJson() != null) {
                                for (SvgSticker svgsticker : pageTemplate2.getSvgStickerJson()) {
                                    if (svgsticker.getSvgName() != null && !svgsticker.getSvgName().equals("")) {
                                        String sFileName = FileUtils.cacheFileName(svgsticker.getSvgName());
                                        // For SVG stickers the local URI goes into stickerImage
                                        // while svgName keeps the bare file name; planner entries
                                        // get it in svgUrl.
                                        svgsticker.setStickerImage(FileUtils.toFileUri(localBasePath + "/" + sFileName));
                                    }
                                }
                            }
                            if (pageTemplate2.getFrameJson() != null && pageTemplate2.getFrameJson().getFrameImage() != null && !pageTemplate2.getFrameJson().getFrameImage().equals("")) {
                                String sFileName = FileUtils.cacheFileName(pageTemplate2.getFrameJson().getFrameImage());
                                pageTemplate2.getFrameJson().setFrameImage(FileUtils.toFileUri(localBasePath + "/" + sFileName));
                            }
                            if (pageTemplate2.getSampleImg() != null && !pageTemplate2.getSampleImg().equals("")) {
                                String sFileName = FileUtils.cacheFileName(pageTemplate2.getSampleImg());
                                pageTemplate2.setSampleImg(FileUtils.toFileUri(localBasePath + "/" + sFileName));
                            }
                            if (pageTemplate2.getPlannerJson() != null) {
                                for (PlannerSticker plannerdata : pageTemplate2.getPlannerJson()) {
                                    if (plannerdata.getSvgName() != null && !plannerdata.getSvgName().equals("")) {
                                        String sFileName = FileUtils.cacheFileName(plannerdata.getSvgName());
                                        plannerdata.setSvgUrl(FileUtils.toFileUri(localBasePath + "/" + sFileName));
                                    }
                                }
                            }
                        }
                    }
                    ArrayList<PageTemplate> arrayList2 = templateJsonList;
                    ArrayList<String> assetUrlList2 = assetUrlList;
                    // The list and every counter are reset again, now to collect the rewritten
                    // local values, so the preload pass counts from zero.
                    if (assetUrlList2 != null) {
                        assetUrlList2.clear();
                        totalCount = 0;
                        imageLoadCount = 0;
                        assetLoadCount = 0;
                        completedCount = 0;
                        fontLoadCount = 0;
                        if (arrayList2 != null && arrayList2.size() > 0) {
                            for (PageTemplate pageTemplate3 : arrayList2) {
                                if (pageTemplate3 != null) {
                                    if (pageTemplate3.getBackgroundJson() != null && pageTemplate3.getBackgroundJson().getBackgroundImage() != null && !pageTemplate3.getBackgroundJson().getBackgroundImage().equals("")) {
                                        assetUrlList2.add(pageTemplate3.getBackgroundJson().getBackgroundImage());
                                    }
                                    if (pageTemplate3.getStickerJson() != null) {
                                        for (StickerJson stickerjson : pageTemplate3.getStickerJson()) {
                                            if (stickerjson.getStickerImage() != null && !stickerjson.getStickerImage().equals("")) {
                                                assetUrlList2.add(stickerjson.getStickerImage());
                                            }
                                        }
                                    }
                                    if (pageTemplate3.getSvgStickerJson() != null) {
                                        for (SvgSticker svgsticker : pageTemplate3.getSvgStickerJson()) {
                                            if (svgsticker.getSvgName() != null && !svgsticker.getSvgName().equals("") && svgsticker.getLayer_index() != null) {
                                                // For SVG stickers the local URI set above is
                                                // collected, not the name.
                                                assetUrlList2.add(svgsticker.getStickerImage());
                                            }
                                        }
                                    }
                                    if (pageTemplate3.getFrameJson() != null && pageTemplate3.getFrameJson().getFrameImage() != null && !pageTemplate3.getFrameJson().getFrameImage().equals("")) {
                                        assetUrlList2.add(pageTemplate3.getFrameJson().getFrameImage());
                                    }
                                    if (pageTemplate3.getSampleImg() != null && pageTemplate3.getSampleImg() != null && !pageTemplate3.getSampleImg().equals("")) {
                                        assetUrlList2.add(pageTemplate3.getSampleImg());
                                    }
                                    if (pageTemplate3.getPlannerJson() != null) {
                                        for (PlannerSticker plannerdata : pageTemplate3.getPlannerJson()) {
                                            if (plannerdata.getSvgUrl() != null && !plannerdata.getSvgUrl().equals("")) {
                                                assetUrlList2.add(plannerdata.getSvgUrl());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // totalCount now counts preload requests; each one is sent with IMMEDIATE
                        // priority, with callback objects bound to this fragment.
                        totalCount = assetUrlList2.size();
                        for (String sAssetUrl : assetUrlList2) {
                            // The loader is rebuilt here if onDestroy dropped it.
                            if (imageLoader == null) {
                                imageLoader = new BitmapPool(activity, 10);
                            }
                            imageLoader.loadWithTransitions(sAssetUrl,
                                    new ImageLoadCallback2(this, 6), new ErrorHandler(this, 3),
                                    true,
                                    Priority.IMMEDIATE);
                        }
                    }
                }
                // The call that starts the preload pass is not counted against it.
                return;
            }
        }
        // Every other call is counted here, whatever its argument.
        // finishLoading runs once imageLoadCount reaches a totalCount that differs from
        // fontLoadCount, for example on the fourth call with totalCount 4 and fontLoadCount 1.
        ++imageLoadCount;
        int i = imageLoadCount;
        if (i == totalCount && totalCount != fontLoadCount) {
            finishLoading();
        }
    }

    public final void finishLoading() {
        // The progress dialog is dismissed first, whichever branch follows.
        dismissProgressDialog();
        // With a pending navigation, the flag is cleared and the parent's search fragment is
        // refreshed on its activity's UI thread instead. Nothing more happens if the parent is not
        // a CollectionListener or the search fragment is not alive and added.
        if (pendingNavigation) {
            pendingNavigation = false;
            if (getParentFragment() instanceof CollectionListener) {
                ElementSearchFragment searchFragment =
                        ((CollectionListener) getParentFragment()).elementSearchFragment;
                if (searchFragment != null && AppUtils2.isContextAlive(searchFragment.baseActivity) && searchFragment.isAdded()) {
                    searchFragment.baseActivity.runOnUiThread(new SearchRefreshAction(searchFragment, 0));
                    return;
                }
                return;
            }
            return;
        }
        // Otherwise the retry view is made visible while the activity is alive.
        if (AppUtils2.isContextAlive(activity)) {
            if (retryLayout != null) {
                retryLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void requestJsonTemplate(int jsonId) {
        // Without a session token, the guest login fallback runs with jsonId in place of a page
        // number.
        String sSessionToken = AppPreferences.getInstance().getSessionToken();
        if (sSessionToken == null || sSessionToken.length() == 0) {
            loadCatalogPageFallback(jsonId);
            return;
        }
        // The request body carries only the json id and the caching flag.
        CatalogRequestBody b = new CatalogRequestBody();
        b.setJsonId(jsonId);
        if (AppPreferences.getInstance() != null) {
            b.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        } else {
            b.setIsCacheEnable(1);
        }
        String reqJson = JsonUtils.getGson().toJson(b, CatalogRequestBody.class);

        String url = ApiConstants.JSON_BY_ID_URL;

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sSessionToken);

        // The request is kept in jsonRequest, its success listener also receives the request body
        // and the URL, and the response is not cached.
        jsonRequest = new ApiRequest(url, reqJson, ApiResponse5.class, headers, new JsonTemplateListener(this, reqJson, url),
                new JsonTemplateErrorListener(this, jsonId));
        jsonRequest.setShouldCache(false);
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0f));
        MultiTypeWrapper.getInstance(activity).addToRequestQueue(jsonRequest);
    }

    public final void openSelectedTemplate() {
        PageTemplate templatePojo = template;
        if (templatePojo != null) {
            // A page sequence such as "3,1,2" becomes ["3", "1", "2"]; a null or empty sequence
            // gives an empty list.
            String sMultipageSequence = templatePojo.getPagesSequence();
            ArrayList<String> arrListMultiPages = new ArrayList<>();
            if (sMultipageSequence != null && !sMultipageSequence.isEmpty()) {
                arrListMultiPages =
                        new ArrayList<>(Arrays.asList(sMultipageSequence.split(",")));
            }
            String sMultiImgLayer = template.getMultipleImages();
            // An offline template (isOffline 1) opens at once with json id 0. An online one needs
            // a network connection and shows a snackbar without it; otherwise it is serialised
            // with the template Gson and passed with its real json id.
            if (template.getIsOffline().intValue() == 1) {
                openEditor(1, 0, GsonProvider.getGson().toJson(template, PageTemplate.class), template.getSampleImg(),
                        template.getWidth(), template.getHeight(), sMultiImgLayer, arrListMultiPages, template.getIsFree(),
                        template.getTemplateName(), template.getTemplateDescription(), template.getIsPortrait(), template.getCoverImg());
                return;
            } else if (!AppUtils2.isNetworkAvailable(activity)) {
                showError(getString(com.planner.journal.R.string.err_no_unable_to_connect));
                return;
            } else {
                String tempObj = GsonProvider.getGson().toJson(template, PageTemplate.class);
                openEditor(0, template.getJsonId(), tempObj, template.getSampleImg(), template.getWidth(),
                        template.getHeight(), sMultiImgLayer, arrListMultiPages, template.getIsFree(), template.getTemplateName(), template.getTemplateDescription(), template.getIsPortrait(), template.getCoverImg());
                return;
            }
        }
    }

    /**
     * i is the offline flag and i2 the json id. A non-empty cover image sends the data as a Bundle
     * with journal_type 2 to the parent, if the parent is a CollectionListener, and stops there.
     * Otherwise the same values go into an Intent with journal_type 1, which is handed to
     * PagesFromBookDialog, and the dialog then fetches the pages for i2.
     */
    public final void openEditor(int i, int i2, String obj, String sampleImg, float width, float height, String multiImagesLayout, ArrayList<String> arrListMultiPages, int isFree, String templateName, String templateDesc, int isPortrait, String coverimg) {
        Bundle extras;
        Intent intent;
        ArrayList<String> arrListMultiPages2 = arrListMultiPages;
        Objects.toString(arrListMultiPages2);
        try {
            if (!AppUtils2.isContextAlive(activity)) {
                return;
            }
            // With a cover image the method returns here even when the parent is not a
            // CollectionListener.
            if (coverimg != null && !coverimg.isEmpty()) {
                if (getParentFragment() instanceof CollectionListener) {
                    extras = new Bundle();
                    extras.putInt("orientation", ApiConstants.MIN_COUNT);
                    extras.putString("json_obj", obj);
                    extras.putInt("is_offline", i);
                    extras.putInt("is_custom_ratio", 0);
                    extras.putInt("is_my_design", 0);
                    extras.putInt("json_id", i2);
                    extras.putString("sample_img", sampleImg);
                    extras.putFloat("sample_width", width);
                    extras.putFloat("sample_height", height);
                    extras.putString("multiple_images_obj", multiImagesLayout);
                    extras.putStringArrayList("multiple_img_sequence", arrListMultiPages2);
                    extras.putInt("is_free_template", isFree);
                    extras.putString("template_description", templateDesc);
                    extras.putString("template_name", templateName);
                    extras.putInt("is_portrait", isPortrait);
                    extras.putInt("journal_type", 2);
                    extras.putString("cover_img", coverimg);
                    extras.putString("catalog_name", categoryName);
                    extras.putInt("catalog_id", catalogId);
                    ((CollectionListener) getParentFragment()).openWithBundle(extras);
                }
                return;
            }
            // jsonId is recorded before the premium check, so onError can report it even when the
            // editor does not open.
            jsonId = i2;
            // A non-free template stops here without notice when billing is not supported; this
            // check reads the template field, not a parameter.
            if (template.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported()) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        try {
            if (AppUtils2.isContextAlive(activity)) {
                intent = new Intent();
                intent.putExtra("orientation", ApiConstants.MIN_COUNT);
                intent.putExtra("json_obj", obj);
                intent.putExtra("is_offline", i);
                intent.putExtra("is_custom_ratio", 0);
                intent.putExtra("is_my_design", 0);
                intent.putExtra("json_id", i2);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", width);
                intent.putExtra("sample_height", height);
                intent.putExtra("multiple_images_obj", multiImagesLayout);
                intent.putExtra("multiple_img_sequence", arrListMultiPages2);
                intent.putExtra("is_free_template", isFree);
                intent.putExtra("template_description", templateDesc);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_portrait", isPortrait);
                intent.putExtra("journal_type", 1);
                intent.putExtra("cover_img", coverimg);
                intent.putExtra("catalog_name", categoryName);
                intent.putExtra("catalog_id", catalogId);
                // The dialog gets this fragment as both its selection listener and its callback,
                // and the intent built above travels with it.
                PagesFromBookDialog dialog = PagesFromBookDialog.newInstance(activity);
                dialog.sourcePage = null;
                dialog.sourceBook = null;
                dialog.selectionListener = this;
                dialog.setCancelable(true);
                dialog.setIntentData(intent);
                dialog.callback = this;
                dialog.initData(false);
                dialog.showLoadingAndFetch(i2);
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    public final void showError(String errorMsg) {
        try {
            // Every condition must hold; otherwise the message is dropped without notice.
            if (AppUtils2.isContextAlive(activity) && isAdded() && anchorView != null && errorMsg != null && !errorMsg.isEmpty() && getView() != null && getView().getRootView() != null) {
                AppUtils2.showAnchoredSnackbar(activity, getView().getRootView(), anchorView, errorMsg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showEmptyState() {
        // A non-empty list only hides the error and empty views.
        if (items != null && !items.isEmpty()) {
            hideErrorViews();
            return;
        }
        // Favorites mode shows its own empty layout; other modes show the error view with its
        // progress bar hidden.
        if (logoStickerType == 37) {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else if (errorLayout != null && errorProgressBar != null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorProgressBar.setVisibility(View.GONE);
        }
        // Being offline also adds the connection snackbar.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            showError(getString(com.planner.journal.R.string.err_no_unable_to_connect));
        }
    }

    public final void hideErrorViews() {
        if (errorLayout != null && errorProgressBar != null) {
            errorLayout.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public final void showProgressDialog() {
        try {
            // The dialog is created once and then reused; the user cannot cancel it, so
            // dismissProgressDialog must be called to close it.
            if (AppUtils2.isContextAlive(baseActivity)) {
                Dialog dialog = progressDialog;
                if (dialog == null) {
                    progressDialog = new ProgressDialog(baseActivity, com.planner.journal.R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(com.planner.journal.R.string.please_wait));
                    progressDialog.setProgressStyle(0);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (!dialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void dismissProgressDialog() {
        // The reference is kept after dismissal, so showProgressDialog can show the same dialog
        // again.
        Dialog progressDialog2 = progressDialog;
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Takes the fragment, the page that arrived and whether it is the last page. The spinner and
     * any trailing placeholder or null row are cleared first.
     */
    public static void applyLoadResult(TemplateFragment fragment, final int pageId, final boolean isLastPage) {
        fragment.stopRefreshAndTrim();

        fragment.removeTrailingPlaceholder();

        // Only page 1 arriving into an empty list enters this branch.
        if (pageId == 1) {
            ArrayList currentItems = fragment.items;
            if (currentItems == null || currentItems.size() == 0) {
                ArrayList arrayList = new ArrayList();
                ImageListResponse imageListResponse = (ImageListResponse) GsonProvider.fromJson(GsonProvider.getGson(), ImageListResponse.class, fragment.bgImageRes);

                if (imageListResponse != null && imageListResponse.getImageList() != null) {
                    imageListResponse.getImageList().size();
                }
                if (arrayList.size() > 0) {
                    fragment.items.addAll(arrayList);
                    fragment.gridAdapter.l(fragment.gridAdapter.dataList.size());
                    fragment.itemsLoaded = true;
                } else {
                    fragment.showEmptyState();
                }
            }
        }

        // The last page clears the grid adapter's hasMoreData flag and then posts DeferredAction6
        // with mode 0 to the RecyclerView's queue.
        if (isLastPage) {
            if (fragment.gridAdapter != null) {
                fragment.gridAdapter.hasMoreData = Boolean.FALSE;
            }
            if (fragment.recyclerView != null) {
                fragment.recyclerView.post(new DeferredAction6(fragment, 0));
            }
        }
    }


    /** The error view's progress bar, shown while a retry reloads the list. */
    public ProgressBar loadingView;

    /** Reloads the list from page 1 ({@link #reloadItems()}), as the error view's retry does. */
    public final void refreshTemplates() {
        reloadItems();
    }

    /** Reloads the template list (reloadItems), as after a change elsewhere. */
    public final void reloadTemplates() {
        reloadItems();
    }
}
