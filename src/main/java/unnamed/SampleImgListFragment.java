/*
 * Shows a paged, staggered grid of page and planner templates for one catalog and opens the editor
 * or the purchase screen when one is tapped. A factory method packs the catalog data into the
 * arguments bundle, onCreate reads it back, onCreateView binds the views, and onViewCreated builds
 * the layout manager and adapter and requests page 1. fetchItemsPage picks one of three Volley
 * requests: guest login when there is no session token, catalog search for catalog id -999 or a
 * virtual catalog, and the plain catalog listing otherwise. The response and error listener
 * objects get this fragment and the page number. The static helpers handleLoadFinished,
 * filterNewItems and handleLoadError then work on the shared items list. That list is the same
 * instance the adapter was built with, so every change to it is followed by an adapter notify
 * call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class SampleImgListFragment extends ProgressFragment implements OnLoadMoreListener {

    public static final int INITIAL_VALUE = 0;
    public Activity activity;
    public Category catalogItem;
    public Handler handler;
    /**
     * Created in onCreate with code 2 and posted through handler; onDestroy removes it from
     * handler before dropping both references.
     */
    public SampleListRunnable delayedRunnable;
    public int catalogId;
    public String catalogName;
    public String originalCatalogName;
    public RecyclerView recyclerView;
    public RelativeLayout rootLayout;
    public PopupWindow popupWindow;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public View anchorView;
    public View inflatedView;
    public LinearLayout userTagLayout;
    public String tag = SampleImgListFragment.class.getSimpleName();
    public boolean isCustomMode;
    public String bgImageRes;
    /**
     * The adapter holds this same list, so adding or removing here without a notify call leaves
     * the grid out of step. Besides templates, it may hold a trailing null entry, which
     * stopRefreshing removes, and an entry whose json id is -11, which removeLoadingItem removes.
     */
    public ArrayList items = new ArrayList<>();
    /**
     * Reset to false in onViewCreated before the first request; handleLoadError uses it to decide
     * whether to try the fallback items.
     */
    public boolean isDataLoaded = false;
    public TemplateCardAdapter adapter;
    /**
     * The template last tapped, set in handleTemplateClick and read by openEditor and
     * openTemplateEditor; onDestroyView sets it back to null.
     */
    public PageDesign template;
    /**
     * Filled in onAttach by parsing a string resource, so that resource must hold a plain integer
     * or Integer.parseInt throws NumberFormatException.
     */
    public int subCategoryId = 0;
    /**
     * Billing state as seen at onCreate; onResume compares it with the live preference to know
     * when the pro badges need a redraw.
     */
    public boolean isUserPro = false;
    public ArrayList pendingItems = new ArrayList<>();
    public boolean isRefreshPending;
    /**
     * Set only by newFolderInstance and never written to the arguments bundle, so it is not
     * restored when the framework re-creates the fragment from its arguments.
     */
    public EventCallback folder;
    public boolean isFromFolder;
    public String folderLinkId;
    public boolean isFeaturedMode = false;
    /**
     * Multiplied by 10 in onItemPositionReached to get the position that triggers the parent's
     * next page; it may be replaced from a remote config value.
     */
    public int loadMoreThreshold = 3;
    /**
     * onItemPositionReached casts this to CoverRatioBinder, so whatever is assigned here must
     * implement that type.
     */
    public Fragment parentFragment;

    /**
     * The framework re-creates fragments through this no-argument constructor. After re-creation
     * only the values onCreate reads back from the arguments are restored, not the fields the
     * factories set directly.
     */
    public SampleImgListFragment() {
    }

    /**
     * The int argument is not used; the factory methods create instances through this constructor.
     */
    public SampleImgListFragment(int ignored) {
    }

    /**
     * Builds a featured-mode instance. isFeaturedMode is set on the object, and is_featured=1 is
     * also stored so that onCreate sets it again after re-creation. bg_image_res always starts as
     * the JSON text "{}".
     */
    public static SampleImgListFragment newInstance(final int orientation, final int index, final String id, final String tag) {
        SampleImgListFragment listFragment = new SampleImgListFragment(0);
        listFragment.isFeaturedMode = true;
        final Bundle bundle = new Bundle();
        bundle.putString("bg_image_res", "{}");
        bundle.putInt("orientation", orientation);
        bundle.putInt("catalog_id", index);
        bundle.putString("catalog_name", id);
        bundle.putString("template_come_from", tag);
        bundle.putInt("is_featured", 1);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * Non-featured instance that carries the catalog both as a field and as a serializable
     * argument, so catalogItem survives re-creation through onCreate.
     */
    public static SampleImgListFragment newInstanceWithListener(final int orientation, final int index, final String id, final String tag, final Category category2) {
        SampleImgListFragment listFragment = new SampleImgListFragment(0);
        final Bundle bundle = new Bundle();
        bundle.putString("bg_image_res", "{}");
        bundle.putInt("orientation", orientation);
        bundle.putInt("catalog_id", index);
        bundle.putString("catalog_name", id);
        bundle.putString("template_come_from", tag);
        bundle.putInt("is_featured", 0);
        bundle.putSerializable("catalog_item", category2);
        listFragment.catalogItem = category2;
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * Folder instance: the listener is kept only as a field, while is_from_folder and
     * folder_link_id go into the bundle. When id is given, the tag gets a suffix made from it, so
     * "My Plans" gives "SampleImgListFragment_My_Plans". The tag is not rebuilt on re-creation.
     */
    public static SampleImgListFragment newFolderInstance(
            final EventCallback listener,
            final int orientation,
            final int index,
            final String id,
            final String tag,
            final Category category2,
            final String folderLinkId) {

        SampleImgListFragment listFragment = new SampleImgListFragment(0);
        listFragment.folder = listener;
        final Bundle bundle = new Bundle();
        bundle.putString("bg_image_res", "{}");
        bundle.putInt("orientation", orientation);
        bundle.putInt("catalog_id", index);
        bundle.putString("catalog_name", id);
        bundle.putString("template_come_from", tag);
        bundle.putInt("is_featured", 0);
        bundle.putString("folder_link_id", folderLinkId);
        bundle.putSerializable("catalog_item", category2);
        bundle.putBoolean("is_from_folder", true);
        listFragment.catalogItem = category2;
        listFragment.isFromFolder = true;
        if (id != null) {
            listFragment.tag = listFragment.tag + "_" + id.replaceAll(" ", "_");
        }
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * Finishes a page load: clears loading state and shows the error view when nothing was loaded.
     */
    public static void handleLoadFinished(SampleImgListFragment fragment, int page, boolean noMoreData) {
        ArrayList items = fragment.items;
        // Both clean-up calls run before the emptiness test so that a trailing null entry and the
        // -11 entry do not count as loaded items.
        fragment.stopRefreshing();
        fragment.removeLoadingItem();
        // The empty-list handling only applies to the first page; an empty later page keeps what
        // is already shown.
        if (page == 1 && (items == null || items.size() == 0)) {
            ArrayList defaultItems = new ArrayList<>();
            // bg_image_res comes from the arguments, which every factory sets to "{}".
            ImageListResponse response = GsonProvider.getGson().fromJson(fragment.bgImageRes, ImageListResponse.class);
            if (response != null && response.getImageList() != null) {
                response.getImageList().size();
            }
            if (defaultItems.size() > 0) {
                items.addAll(defaultItems);
                TemplateCardAdapter adapter = fragment.adapter;
                adapter.notifyItemInserted(adapter.items.size());
                fragment.isDataLoaded = true;
            } else if (items != null && items.size() != 0) {
                fragment.hideErrorView();
            } else {
                // Shows the error view, which onViewCreated made tappable, and hides its progress
                // bar so the retry message is visible.
                View errorView = fragment.errorView;
                if (errorView != null && fragment.errorProgressBar != null) {
                    errorView.setVisibility(View.VISIBLE);
                    fragment.errorProgressBar.setVisibility(View.GONE);
                }
            }
        }
        // Once the server reports no more data, the adapter's loading flag is cleared. Runnable
        // code 3 is posted to the RecyclerView, so it runs on the main thread after the current
        // callback returns and not during a layout pass.
        if (noMoreData) {
            TemplateCardAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.isLoading = Boolean.FALSE;
            }
            View recyclerView = fragment.recyclerView;
            if (recyclerView != null) {
                recyclerView.post(new SampleListRunnable(fragment, 3));
            }
        }
    }

    /**
     * Shows the message only while the fragment is visible to the user and its activity is alive.
     * Folder mode anchors the snackbar to the root view of the inflated layout; otherwise it is
     * anchored to the RecyclerView. Any exception is printed and not thrown.
     */
    public static void showMessage(SampleImgListFragment fragment, String message) {
        try {
            if (fragment.getUserVisibleHint() && AppUtils2.isContextAlive(fragment.activity)) {
                View anchorView = fragment.anchorView;
                if (anchorView != null) {
                    if (fragment.isFromFolder) {
                        View view = fragment.inflatedView;
                        if (view != null && view.getRootView() != null) {
                            AppUtils2.showAnchoredSnackbar(fragment.activity, fragment.inflatedView.getRootView(), fragment.anchorView, message);
                        }
                    } else {
                        RecyclerView recyclerView = fragment.recyclerView;
                        if (recyclerView != null) {
                            AppUtils2.showAnchoredSnackbar(fragment.activity, recyclerView, anchorView, message);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the items of the given list whose json id is not already in the fragment's list.
     */
    public static ArrayList filterNewItems(SampleImgListFragment fragment, ArrayList newItems) {
        ArrayList result = new ArrayList<>();
        ArrayList items = fragment.items;
        // With nothing shown yet, every incoming item is kept unchanged and no comparison is made.
        if (items.size() == 0) {
            result.clear();
            result.addAll(newItems);
            return result;
        }
        // Each new item is compared with every existing entry by json id, and entries that are
        // null or have a null id are skipped. Items repeated within newItems itself are all kept.
        // Example: existing ids [5, 7] and new ids [7, 9, 9] give [9, 9].
        if (newItems != null && newItems.size() != 0) {
            for (PageDesign item : (ArrayList<PageDesign>) newItems) {
                int jsonId = item.getJsonId();
                boolean isDuplicate = false;
                for (PageDesign existing : (ArrayList<PageDesign>) items) {
                    if (existing != null && existing.getJsonId() != null && existing.getJsonId().intValue() == jsonId) {
                        isDuplicate = true;
                    }
                }
                if (!isDuplicate) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Called on a failed request; it clears the spinner and placeholder entries like
     * handleLoadFinished but does not show the error view.
     */
    public static void handleLoadError(SampleImgListFragment fragment) {
        fragment.stopRefreshing();
        fragment.removeLoadingItem();
        // Only tries the fallback items while nothing has been marked as loaded, so a failed later
        // page leaves the earlier pages as they are.
        if (!fragment.isDataLoaded) {
            ArrayList defaultItems = new ArrayList<>();
            ImageListResponse response = GsonProvider.getGson().fromJson(fragment.bgImageRes, ImageListResponse.class);
            if (response != null && response.getImageList() != null) {
                response.getImageList().size();
            }
            if (defaultItems.size() > 0) {
                fragment.items.addAll(defaultItems);
                TemplateCardAdapter adapter = fragment.adapter;
                adapter.notifyItemInserted(adapter.itemList.size());
                fragment.isDataLoaded = true;
            }
        }
    }

    /**
     * Opens the editor directly for the selected template.
     */
    public final void openEditor() {
        // Falls back to getActivity when onAttach has not yet stored the activity; nothing happens
        // if the context is dead or the fragment is detached.
        Activity currentActivity = activity != null ? activity : getActivity();
        if (!AppUtils2.isContextAlive(currentActivity) || !isAdded()) return;

        if (template != null) {
            // The comma-separated page order becomes a list of strings without trimming, so
            // "1,3,2" gives ["1","3","2"] and "1, 3" gives ["1"," 3"]. A null or empty value gives
            // an empty list.
            String pagesSequence = template.getPagesSequence();
            ArrayList multipleImageSequence = new ArrayList<>();
            if (pagesSequence != null && !pagesSequence.isEmpty())
                multipleImageSequence = new ArrayList<>(Arrays.asList(pagesSequence.split(",")));

            // Prefers the template's own catalog name, then the name from the arguments, and
            // otherwise sends null.
            String categoryName = template.getCatalogName() != null && !template.getCatalogName().isEmpty()
                    ? template.getCatalogName() : (originalCatalogName != null && !originalCatalogName.isEmpty() ? originalCatalogName : null);

            // A non-empty cover image marks a planner (2); anything else is a single page (1). The
            // value is sent both as template_type and as journal_type.
            int journalType = template.getCoverImg() != null && !template.getCoverImg().isEmpty() ?
                    2 : 1;

            String isFrom = isFromFolder ?
                    (journalType == 2 ? "new_planner" : "new_page")
                    : "templates_tab";

            Intent intent = new Intent(currentActivity, PW_EditorActivity.class);
            intent.putExtra("is_from", isFrom);
            intent.putExtra("template_name", template.getTemplateName());
            // getIsFree is passed through as is_pro unchanged, with 1 used when it is null.
            intent.putExtra("is_pro", template.getIsFree() != null ? template.getIsFree() : 1);
            intent.putExtra("template_type", journalType);
            intent.putExtra("category_name", categoryName);
            intent.putExtra("json_id", template.getJsonId() != null ? template.getJsonId() : 0);
            intent.putExtra("multiple_images_obj", template.getMultipleImages());
            intent.putExtra("multiple_img_sequence", multipleImageSequence);
            intent.putExtra("template_description", template.getTemplateDescription());
            intent.putExtra("template_name", template.getTemplateName());
            intent.putExtra("journal_type", journalType);
            intent.putExtra("cover_img", template.getCoverImg());

            // The presenter needs a view to attach to, so this tries the list, the inflated root,
            // the fragment view and finally the activity content view, in that order.
            View anchor = recyclerView;
            if (anchor == null) anchor = inflatedView;
            if (anchor == null) anchor = getView();
            if (anchor == null) anchor = currentActivity.findViewById(R.id.content);

            // The intent is handed to JournalLoadPresenter.init together with the anchor view;
            // this method does not call startActivity itself.
            new JournalLoadPresenter().init(currentActivity, intent, anchor);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Snapshot taken for onResume, which compares it with the live billing flag.
        isUserPro = AppPreferences.getInstance().isBillingEnabled();
        Bundle arguments = getArguments();
        if (arguments != null) {
            bgImageRes = arguments.getString("bg_image_res");
            catalogId = arguments.getInt("catalog_id");
            catalogName = arguments.getString("catalog_name");
            arguments.getString("template_come_from");
            folderLinkId = arguments.getString("folder_link_id");
            originalCatalogName = catalogName;
            // Featured mode is recomputed from the stored flag, so it holds even after the
            // fragment is re-created through the no-argument constructor.
            isFeaturedMode = arguments.getInt("is_featured") == 1;
            isFromFolder = arguments.getBoolean("is_from_folder");
            catalogItem = (Category) arguments.getSerializable("catalog_item");
        }
        // The handler is bound to the main looper, so anything posted on it runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        delayedRunnable = new SampleListRunnable(this, 2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        inflatedView = inflater.inflate(R.layout.pw_fragment_sample_img_list, container, false);
        ViewUtils.setupAnchor(inflatedView.findViewById(R.id.listAllImgByCat), null, inflatedView.findViewById(R.id.anchorView));

        rootLayout = inflatedView.findViewById(R.id.rootView);
        recyclerView = inflatedView.findViewById(R.id.listAllImgByCat);
        swipeRefreshLayout = inflatedView.findViewById(R.id.swipeRefresh);
        // The pull gesture is turned off, but the fetch methods still call setRefreshing so the
        // layout serves as a loading spinner.
        swipeRefreshLayout.setEnabled(false);
        errorView = inflatedView.findViewById(R.id.errorView);
        anchorView = inflatedView.findViewById(R.id.anchorView);
        userTagLayout = inflatedView.findViewById(R.id.layUserTag);

        TextView labelError = inflatedView.findViewById(R.id.labelError);
        errorProgressBar = inflatedView.findViewById(R.id.errorProgressBar);

        // The error text is a format string; the app name is inserted into its placeholder.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));
        return inflatedView;
    }

    /**
     * Sets up the list, its layout manager and adapter, and requests the first page.
     *
     * @param view               The view returned by onCreateView.
     * @param savedInstanceState If the fragment's state was being re-created, this parameter provides the previously saved state.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Local alias of the same list that is later given to the adapter; clearing it also
        // empties the adapter's data.
        ArrayList items = this.items;
        super.onViewCreated(view, savedInstanceState);

        //Hide User Tag
        if (userTagLayout != null)
            userTagLayout.setVisibility(View.GONE);

        if (swipeRefreshLayout != null) {
            // Uses activity, which onAttach has already set by the time the view is created.
            swipeRefreshLayout.setColorSchemeColors(ColorUtils.getColor(activity, R.color.colorStart),
                    ColorUtils.getColor(activity, R.color.colorAccent),
                    ColorUtils.getColor(activity, R.color.colorEnd));
            swipeRefreshLayout.setOnRefreshListener(new CallbackHandler(this, 3));
        }
        if (errorView != null) {
            errorView.setOnClickListener(new ClickAction(this, 23));
        }

        items.clear();

        // Tablets get 3 columns in landscape and 2 in portrait, and phones always get 1. On a
        // tablet whose orientation is neither value, no layout manager is set here.
        if (AppUtils2.isTablet(activity)) {
            final int newOrientation = getResources().getConfiguration().orientation;
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
            } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
            }
        } else {
            final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }

        /* ImageLoader */
        adapter = new TemplateCardAdapter(activity, recyclerView, new ImageLoader(activity.getApplicationContext()), items, catalogItem, isFeaturedMode);

        recyclerView.setAdapter(adapter);

        // Inside PW_YourPlannerEditActivity or in custom mode, taps go to the planner listener;
        // otherwise the ratio binder and the item action listener are set. onDestroyView only
        // clears the ratio binder.
        if (activity instanceof PW_YourPlannerEditActivity || isCustomMode) {
            adapter.plannerClickListener = new CallbackDispatcher(this, 6);
        } else {
            adapter.ratioBinder = new ActionDispatcher(this, 2);
            adapter.itemActionListener = new ActionDispatcher2(this, 11);
        }

        adapter.spacingHelper = this;

        // Clears the list again and resets the loaded flag right before the first request, so page
        // 1 always starts from an empty grid and shows the spinner.
        items.clear();
        isDataLoaded = false;

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        /* Making first API call */
        fetchItemsPage(1);
    }

    /**
     * Sends the guest request used when no session token is available.
     *
     * @param pageIndex The page number passed on to the response listeners
     */
    public final void fetchDefaultItems(final int pageIndex) {
        // Guest path: posts an empty JSON body to the guest login URL, and the listeners receive
        // pageIndex so they can continue with the page that was asked for.
        final String apiUrl = AppConstants.doLoginForGuestUrl;

        final Request request = new CachedJsonRequest(apiUrl, "{}", ApiResponse.class, null, new GuestTokenResponseListener(this, pageIndex), new GuestTokenErrorListener(this, pageIndex));
        // The request object is built first but is only queued when the activity is alive and the
        // fragment is still added.
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;

        request.setShouldCache(false);
        // Volley retry policy: the app timeout, one retry, and a backoff multiplier of 1.0, so the
        // retry uses the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0f));
        MultiTypeWrapper.getInstance(activity).addRequest(request);

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stores the baseActivity field inherited from ProgressFragment; most methods here use
        // this field rather than getActivity.
        this.activity = baseActivity;
        subCategoryId = Integer.parseInt(getString(R.string.sticker_sub_cat_id));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (recyclerView != null) {
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (adapter != null) {
            adapter.ratioBinder = null;
            adapter.spacingHelper = null;
            adapter = null;
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }

        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (template != null) {
            template = null;
        }

        if (popupWindow != null) {
            popupWindow = null;
        }

        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
    }

    public final void fetchItemsPage(final Integer page) {

        // Removes any -11 entry before a new request, so at most one of them sits in the list.
        removeLoadingItem();
        final String sessionToken = AppPreferences.getInstance().getSessionToken();
        if (sessionToken != null && sessionToken.length() != 0) {

            // Catalog id -999 or a virtual catalog is sent to the search endpoint; any other
            // catalog is listed by id, 10 items per page.
            if (catalogId != -999 && (catalogItem == null || !catalogItem.isVirtual())) {

                CatalogInfo requestBody = new CatalogInfo();
                requestBody.setPage(page);
                requestBody.setCatalogId(catalogId);
                requestBody.setItemCount(10);

                requestBody.setSubCategoryId(subCategoryId);
                requestBody.setLastSyncTime("0");
                AppPreferences.getInstance().getParameterUserType();
                requestBody.setUserType(AppPreferences.getInstance().getParameterUserType());

                if (AppPreferences.getInstance() != null) {
                    requestBody.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
                } else {
                    requestBody.setIsCacheEnable(1);
                }

                final String needMoreItems = GsonProvider.getGson().toJson(requestBody, CatalogInfo.class);
                // The spinner only appears for a first page into an empty grid; later pages rely
                // on the adapter's own loading state.
                if (page.intValue() == 1 && items.size() == 0) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                }
                if (adapter != null) {
                    adapter.showEmptyItem = Boolean.valueOf(false);
                }

                String url = AppConstants.templateWithCatalogsUrl;

                HashMap headers = new HashMap();
                headers.put("Authorization", "Bearer " + sessionToken);
                // The error listener also receives the serialized body, besides the page number.
                CachedJsonRequest currentActivityClient = new CachedJsonRequest(url, needMoreItems, TemplatesResponse.class, headers, new TemplatesResponseListener(this, page), new TemplatesErrorListener(this, needMoreItems, page));
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    currentActivityClient.addParam("api_name", url);
                    // When applyCacheSettings returns true, the request uses a soft TTL. Otherwise
                    // the cached entry for this key is soft-expired through Volley's
                    // Cache.invalidate with fullExpire false, so the stored copy may still be used
                    // while a refresh is fetched.
                    if (AppUtils.applyCacheSettings(currentActivityClient, "request_json", needMoreItems, true)) {
                        currentActivityClient.enableSoftTtl();
                    } else {
                        MultiTypeWrapper.getInstance(activity).getRequestQueue().getCache().invalidate(currentActivityClient.getCacheKey(), false);
                    }
                    currentActivityClient.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, 1, 1.0f));
                    MultiTypeWrapper.getInstance(activity).addRequest(currentActivityClient);
                }
                // Returns here so the catalog path never also runs the search request below.
                return;
            }

            fetchSearchResults(page);

        } else {
            fetchDefaultItems(page);
        }
    }

    /**
     * Fetches a page of search results for the catalog name.
     *
     * @param page The page number to fetch (1-based).
     */
    public final void fetchSearchResults(final Integer page) {
        // This method repeats the token check itself because it is also reached from places other
        // than fetchItemsPage; with no token it also goes to the guest request.
        removeLoadingItem();
        final String sessionToken = AppPreferences.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            fetchDefaultItems(page);
            return;
        }

        CatalogInfo requestBody = new CatalogInfo();
        requestBody.setPage(page);
        // Searches by the current catalog name and falls back to the name read at onCreate when
        // the current one is null or empty.
        requestBody.setSearchCategory(catalogName != null && !catalogName.isEmpty() ? catalogName : originalCatalogName);
        requestBody.setSubCategoryId(subCategoryId);
        requestBody.setItemCount(10);
        requestBody.setPlatform(AppConstants.platform);
        requestBody.setCountryCode(DeviceInfo.getInstance().getCountryCode());
        if (AppPreferences.getInstance() != null) {
            requestBody.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        } else {
            requestBody.setIsCacheEnable(1);
        }

        final String needMoreItems = GsonProvider.getGson().toJson(requestBody, CatalogInfo.class);
        // Same spinner rule as fetchItemsPage: only page 1 into an empty list.
        if (page.intValue() == 1 && items.size() == 0) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        if (adapter != null) {
            adapter.showEmptyItem = false;
        }

        String url = AppConstants.searchCardsUrl;
        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + sessionToken);
        // The response is parsed as SearchResponse and goes to the search listeners, which receive
        // this fragment and the page number.
        CachedJsonRequest currentActivityClient = new CachedJsonRequest(url, needMoreItems, SearchResponse.class, headers, new SearchResponseListener(this, page), new SearchErrorListener(this, needMoreItems, page));
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            currentActivityClient.addParam("api_name", url);
            // Same cache handling as the catalog request: soft TTL when applyCacheSettings allows
            // it, otherwise the cache entry is soft-expired.
            if (AppUtils.applyCacheSettings(currentActivityClient, "request_json", needMoreItems, true)) {
                currentActivityClient.enableSoftTtl();
            } else {
                MultiTypeWrapper.getInstance(activity).getRequestQueue().getCache().invalidate(currentActivityClient.getCacheKey(), false);
            }
            currentActivityClient.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.timeoutMillis,
                    1,
                    1.0f
            ));
            MultiTypeWrapper.getInstance(activity).addRequest(currentActivityClient);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed runnable from the main-thread handler so it cannot run
        // against a destroyed fragment. Runnables posted to the RecyclerView are not affected
        // here.
        if (handler != null && delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
            handler = null;
            delayedRunnable = null;
        }

        if (bgImageRes != null) {
            bgImageRes = null;
        }

        List list = pendingItems;
        if (list != null) {
            list.clear();
            pendingItems = null;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Update adapter if pro status changed
        if (isUserPro != AppPreferences.getInstance().isBillingEnabled()) {
            isUserPro = AppPreferences.getInstance().isBillingEnabled();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                return;
            }
        } else if (isFeaturedMode && PW_BusinessCardMainActivity.refreshTemplateList) {
            // In featured mode, refresh the list while the planner tooltip has not been shown
            if (!AppPreferences.getInstance().isPlannerTooltipShown()) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds the editor arguments from template. The catalog name follows the same fallback as
     * openEditor, and the page order is split the same way.
     */
    public final void openTemplateEditor() {
        if (template != null) {
            String pagesSequence = template.getPagesSequence();
            ArrayList multipleImageSequence = new ArrayList<>();
            if (pagesSequence != null && !pagesSequence.isEmpty())
                multipleImageSequence = new ArrayList<>(Arrays.asList(pagesSequence.split(",")));

            // Use catalog name from template response, fallback to original catalog name if empty
            String categoryName = template.getCatalogName() != null && !template.getCatalogName().isEmpty()
                    ? template.getCatalogName() : (originalCatalogName != null && !originalCatalogName.isEmpty() ? originalCatalogName : null);

            String multipleImages = template.getMultipleImages();
            String bundleImages = template.getBundleImages();
            Integer templateNameActive = template.getTemplateNameActive();

            // An offline template is serialized with the default Gson and sent with json id 0. An
            // online one uses the special-float Gson and passes its own json id, which is unboxed
            // to int here.
            if (template.getIsOffline() == 1) {
                String templateObject = GsonProvider.getGson().toJson(template, PageDesign.class);
                startEditorActivity(1, 0, templateObject, template.getSampleImg(), template.getWidth(), template.getHeight(),
                        multipleImages, bundleImages, templateNameActive, multipleImageSequence,
                        template.getIsFree(), template.getTemplateName(), template.getTemplateDescription(), template.getIsPortrait(),
                        template.getCoverImg(), categoryName);
            } else {
                String templateObject = GsonProvider.getSpecialFloatGson().toJson(template, PageDesign.class);
                startEditorActivity(0, template.getJsonId(), templateObject, template.getSampleImg(), template.getWidth(), template.getHeight(),
                        multipleImages, bundleImages, templateNameActive, multipleImageSequence,
                        template.getIsFree(), template.getTemplateName(), template.getTemplateDescription(), template.getIsPortrait(),
                        template.getCoverImg(), categoryName);
            }
        }
    }

    /**
     * Starts PW_EditActivity with every template detail as an extra. A cover image marks a planner
     * (2); otherwise it is a page (1). The editor is only started while the activity is alive, and
     * any failure is printed and not thrown.
     */
    public final void startEditorActivity(final int isOffline, final int jsonId, final String templateJson, final String sampleImgUrl, final float width, final float height,
                                          final String multipleImagesObj, final String bundleImagesObj, final Integer templateNameActive, final ArrayList multipleImageList,
                                          final int isFreeTemplate, final String templateName, final String templateDescription, final int portraitFlag, final String coverImage,
                                          final String catalogNameParam) {
        Objects.toString(multipleImageList);
        try {
            if (AppUtils2.isContextAlive(activity)) {
                int type = 1;
                if (coverImage != null && !coverImage.isEmpty()) {
                    type = 2;
                }
                Intent intent = new Intent(activity, PW_EditActivity.class);
                String isFrom = "";
                // Folder instances report new_planner or new_page depending on the type, and all
                // other instances report templates_tab.
                if (isFromFolder) {
                    if (type == 2) {
                        isFrom = "new_planner";
                    } else {
                        isFrom = "new_page";
                    }

                    intent.putExtra("is_from", isFrom);
                } else {
                    isFrom = "templates_tab";
                    intent.putExtra("is_from", isFrom);
                }

                // category_name carries the resolved name passed in, while catalog_name further
                // down carries this fragment's current catalogName field.
                intent.putExtra("category_name", catalogNameParam);

                intent.putExtra("template_name", templateName);
                intent.putExtra("is_pro", isFreeTemplate);
                intent.putExtra("template_type", type);
                // orientation is taken from the global AppConstants.pageSize and not from the
                // orientation stored in the arguments.
                intent.putExtra("orientation", AppConstants.pageSize);
                intent.putExtra("json_obj", templateJson);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("is_custom_ratio", 0);
                intent.putExtra("is_my_design", 0);
                intent.putExtra("json_id", jsonId);

                intent.putExtra("sample_img", sampleImgUrl);
                intent.putExtra("sample_width", width);
                intent.putExtra("sample_height", height);
                intent.putExtra("multiple_images_obj", multipleImagesObj);
                intent.putExtra("bundle_images_obj", bundleImagesObj);
                intent.putExtra("template_name_active", templateNameActive);
                intent.putExtra("multiple_img_sequence", multipleImageList);
                intent.putExtra("is_free_template", isFreeTemplate);
                intent.putExtra("template_description", templateDescription);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_portrait", portraitFlag);
                intent.putExtra("journal_type", type);
                intent.putExtra("cover_img", coverImage);
                intent.putExtra("folder_link_id", folderLinkId);
                intent.putExtra("catalog_name", catalogName);


                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is hidden only when both references are present, which is not the case after
     * onDestroyView.
     */
    public final void hideErrorView() {
        if (errorView != null && errorProgressBar != null) {
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.GONE);
        }
    }

    public final void removeLoadingItem() {
        ArrayList itemsList = this.items;
        try {
            // Case where the -11 entry is last: it is removed, and the new size equals its old
            // index. For example, with 4 items it sits at index 3, and after removal the size is
            // 3, which is the position reported.
            if (itemsList.size() > 0 && itemsList.get(itemsList.size() - 1) != null && ((PageDesign) itemsList.get(itemsList.size() - 1)).getJsonId() != null && ((PageDesign) itemsList.get(itemsList.size() - 1)).getJsonId().intValue() == -11) {
                itemsList.remove(itemsList.size() - 1);
                adapter.notifyItemRemoved(itemsList.size());
                return;
            }
            // Otherwise the second-to-last entry is checked, which covers one other entry
            // following the -11 entry; deeper positions are not searched, and at most one entry is
            // removed per call.
            if (itemsList.size() <= 1 || itemsList.get(itemsList.size() - 2) == null || ((PageDesign) itemsList.get(itemsList.size() - 2)).getJsonId() == null || ((PageDesign) itemsList.get(itemsList.size() - 2)).getJsonId().intValue() != -11) {
                return;
            }
            // After removal, items.size() - 1 equals the old index of the removed placeholder, so it
            // is the position passed to notifyItemRemoved. For example, with 5 items and the
            // placeholder at index 3, the size becomes 4 and the fourth slot, index 3, is
            // reported.
            itemsList.remove(itemsList.size() - 2);
            adapter.notifyItemRemoved(itemsList.size() - 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void stopRefreshing() {
        ArrayList list = this.items;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // When AppUtils3.getFromEnd(1, list) returns null, the last entry is removed and its old
        // index, which is the new size, is reported to the adapter.
        if (list.size() > 0 && AppUtils3.getFromEnd(1, list) == null) {
            try {
                list.remove(list.size() - 1);
                if (adapter != null) {
                    adapter.notifyItemRemoved(list.size());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Handles a tap on a template: logs it, then opens the editor or the pro screen.
     */
    public final void handleTemplateClick(Object item, boolean openDirectly) {
        boolean fromFolder = isFromFolder;
        // Closes any popup first, so one is never left over the editor or the purchase screen.
        AppUtils2.stopPopupController();
        if (item == null) {
            return;
        }
        try {
            if (!(item instanceof PageDesign)) {
                return;
            }
            PageDesign selected = (PageDesign) item;
            int catalogId = this.catalogId;
            // The fragment's catalog id overrides the template's own, except for 0 and for the
            // search id -999.
            if (catalogId != 0 && catalogId != -999) {
                selected.setCatalogId(catalogId);
            }
            // Stored so that openEditor, openTemplateEditor and the purchase callback all work on
            // the template that was tapped.
            template = selected;
            Bundle bundle = new Bundle();
            int type;
            if (template.getCoverImg() == null) {
                type = 1;
            } else if (template.getCoverImg().isEmpty()) {
                type = 1;
            } else {
                type = 2;
            }
            if (type == 1) {
                bundle.putString("template_type", "Pages");
            } else {
                bundle.putString("template_type", "Planner");
            }
            if (fromFolder) {
                if (type == 2) {
                    bundle.putString("is_from", "new_planner");
                } else {
                    bundle.putString("is_from", "new_page");
                }
            } else {
                bundle.putString("is_from", "templates_tab");
            }
            if (template.getJsonId() != null) {
                bundle.putString("template_id", "" + template.getJsonId());
            }
            if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                bundle.putString("template_name", template.getTemplateName());
            }
            if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                bundle.putString("category_name", template.getCatalogName());
            } else if (originalCatalogName != null && !originalCatalogName.isEmpty()) {
                bundle.putString("category_name", originalCatalogName);
            }
            if (template.getIsFree() != null) {
                // isFree is inverted for analytics: isFree 0 is logged as is_pro "1", and any
                // other value as "0".
                bundle.putString("is_pro", "" + (template.getIsFree().intValue() == 0 ? 1 : 0));
            }
            AnalyticsManager.getInstance().logEvent(bundle, "template_tap");
            // Direct open only applies when the caller asks for it and the preference enables it.
            // It then opens the editor unless the pro gate is on and the template is locked,
            // meaning isFree is 0 and billing is off. Otherwise control falls through to the
            // checks below.
            if (openDirectly) {
                if (AppPreferences.isDirectOpenEditorEnabled()) {
                    boolean isLockedPro = selected.getIsFree() != null && selected.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingEnabled();
                    if (!ProGateConfig.getInstance().isProGateEnabled() || !isLockedPro) {
                        openEditor();
                        return;
                    }
                }
            }
            // A locked pro template opens the purchase screen with analytics extras and a
            // come_from of pro_page or pro_planner. ProUnlockCallback gets openDirectly so it can
            // continue the same way after a purchase.
            if (selected.getIsFree() != null && selected.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingEnabled()) {
                FragmentActivity fragmentActivity = getActivity();
                if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                    Bundle proBundle = new Bundle();
                    int proType;
                    if (template.getCoverImg() != null && !template.getCoverImg().isEmpty()) {
                        proType = 2;
                    } else {
                        proType = 1;
                    }
                    String comeFrom;
                    if (proType == 1) {
                        comeFrom = "pro_page";
                        proBundle.putString("template_type", "Pages");
                    } else {
                        proBundle.putString("template_type", "Planner");
                        comeFrom = "pro_planner";
                    }
                    if (fromFolder) {
                        if (proType == 2) {
                            proBundle.putString("is_from", "new_planner");
                        } else {
                            proBundle.putString("is_from", "new_page");
                        }
                    } else {
                        proBundle.putString("is_from", "templates_tab");
                    }
                    if (template.getJsonId() != null) {
                        proBundle.putString("template_id", "" + template.getJsonId());
                    }
                    if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                        proBundle.putString("template_name", template.getTemplateName());
                    }
                    if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                        proBundle.putString("category_name", template.getCatalogName());
                    } else if (originalCatalogName != null && !originalCatalogName.isEmpty()) {
                        proBundle.putString("category_name", originalCatalogName);
                    }
                    if (template.getIsFree() != null) {
                        proBundle.putString("is_pro", "" + (template.getIsFree().intValue() == 0 ? 1 : 0));
                    }
                    if (!comeFrom.isEmpty()) {
                        proBundle.putString("come_from", comeFrom);
                    }
                    PurchaseScreenManager.getInstance().open(fragmentActivity, proBundle, new ProUnlockCallback(this, openDirectly, 2));
                }
                return;
            }
            // Free templates, or any template for a paying user, open the editor right away when
            // the activity is alive and the fragment is added.
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                openTemplateEditor();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void onItemPositionReached(int position) {
        // Does nothing unless the AI assistant remote flag is on.
        if (RemoteConfigManager.getInstance().isAiAssistantEnabled()) {
            AiSearchConfig model = CacheHelper.getCompositionCache().getMapCache();
            if (model != null && model.getLoadMoreThreshold() != null) {
                loadMoreThreshold = model.getLoadMoreThreshold();
            }
            // Guards against a missing or non-positive config value; zero would make every
            // position trigger a load.
            if (loadMoreThreshold <= 0) {
                loadMoreThreshold = 3; // fallback default
            }
            // Only load more pages if we're near the end
            if (position >= (loadMoreThreshold * 10)) {
                Fragment parentFragment = this.parentFragment;
                if (parentFragment != null) {
                    ((CoverRatioBinder) parentFragment).loadNextPage();
                }
            }
        }
    }

    @Override
    public final void onLoadMore(int page, Boolean isMoreDataAvailable) {
        // Runnable code 0 is posted first. When more data exists, the page is fetched at once;
        // otherwise code 1 is posted after it, so the two run in that order on the main thread.
        recyclerView.post(new SampleListRunnable(this, 0));
        if (isMoreDataAvailable) {
            fetchItemsPage(page);
            return;
        }
        recyclerView.post(new SampleListRunnable(this, 1));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!(recyclerView == null || recyclerView.getLayoutManager() == null)) {
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(3);
                }
                adapter.notifyDataSetChanged();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (!(recyclerView == null || recyclerView.getLayoutManager() == null)) {
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(2);
                }
                adapter.notifyDataSetChanged();
            }

        }
        // Popups are closed on every configuration change, tablet or not.
        AppUtils2.stopPopupController();
    }

}
