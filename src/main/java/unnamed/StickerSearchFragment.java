/*
 * Lets a user search a sticker catalog. It loads popular tags for one sub-category into a wrapping
 * tag list and pages keyword matches into a sticker grid. Every request goes through
 * CachedJsonRequest on the MultiTypeWrapper queue with a bearer session token; when no token is
 * stored, loadDefaultTags fetches one first and hands the page, refresh flag and keyword to its
 * listeners. onCreate must read the arguments (orientation, sticker type, sub-category ids) before
 * onViewCreated builds the two adapters, which share the fragment's tagItems and stickerItems
 * lists, so each edit to those lists here is followed by an adapter notification. A picked or
 * cropped image either goes to stickerCallback or finishes the host activity with RESULT_OK and an
 * "img_path" extra.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.planner.journal.R;
import com.ui.activity.PW_EditorActivity;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;

public class StickerSearchFragment extends ProgressFragment implements View.OnClickListener, OnLoadMoreListener {

    public static int sSearchCounter;
    public EditorCallback tagPopup;
    public AutoCompleteTextView searchInput;
    public CardView searchCard;
    public RelativeLayout searchResultLayout, errorLayout, emptyLayout, tagErrorLayout, mainLayout;
    public ScrollView defaultSearchScroll;
    public RecyclerView popularTagsList, stickerResultList;
    public SwipeRefreshLayout tagRefreshLayout, stickerRefreshLayout;
    public ProgressBar stickerLoadingBar, tagLoadingBar;
    public TagAdapter tagAdapter;
    public ImageView searchButton, scrollTopButton, clearButton;
    /**
     * Once onViewCreated runs, this is the same list object as TagAdapter.items. A null entry
     * marks a trailing footer row, removed by removeTagNullFooter. An entry whose id is -11 marks
     * a loading row, removed by removeTagLoadingItem.
     */
    public ArrayList<TagItem> tagItems = new ArrayList<>();
    /**
     * Shared with stickerAdapter.items after onViewCreated, so removing a row here must be paired
     * with notifyItemRemoved on the adapter. A null entry is a footer row and an image id of -11 a
     * loading row.
     */
    public ArrayList<ContentItem> stickerItems = new ArrayList<>();
    /**
     * Cleared together with stickerItems by startNewSearch and resetSearch, so both start empty
     * for each new keyword.
     */
    public ArrayList<ContentItem> stickerBuffer = new ArrayList<>();
    public StickerCardAdapter stickerAdapter;
    public boolean isSearching = false;
    /**
     * The keyword that the search icon and onLoadMore pass to searchStickers. When it is empty,
     * onLoadMore requests no further page; resetSearch sets it back to "".
     */
    public String currentKeyword = "";
    /**
     * Holds the crop result URI as a string, written in onActivityResult just before it is
     * returned to the host as "img_path".
     */
    public String outputImagePath = "";
    public View fragmentView, anchorView;
    public Activity activity;
    public String lastQuery = "";
    /**
     * Numeric sub-category sent by loadStickers for the tag list. onCreate parses it from the
     * string resource that matches stickerType; it stays 0 when the fragment has no arguments.
     */
    public int subCategoryId = 0;
    /**
     * Read from the "orientation" argument and returned with every image result; it keeps the
     * default 1 when no arguments are given.
     */
    public int orientation = 1;
    /**
     * Stays -1 until onCreate reads "logo_sticker_type". It then selects the sub-category order in
     * searchStickers, the pro key, the grid layout and the cell size in onViewCreated.
     */
    public int stickerType = -1;
    /**
     * From the "sticker_replace" argument; onStickerClick logs "Replace" when it is true and "Add"
     * otherwise.
     */
    public boolean replaceSticker = false;
    public String categoryName = "";
    public Boolean defauImgshow = false;
    /**
     * uiHandler and pendingTask are both created in onCreate. releaseResources removes pendingTask
     * from uiHandler's queue so that it cannot run after the fragment is gone.
     */
    public Handler uiHandler;
    public ListUpdateTask pendingTask;
    public boolean hasPendingLoad;
    public ViewModelProvider config;
    /**
     * These ten ids are read from string resources in onCreate only when arguments are present.
     * onCreate parses some of them as ints, so those resources must hold numeric text;
     * searchStickers joins up to seven of them with commas.
     */
    public String bookSubCatId = "";
    public String pageSubCatId = "";
    public String graphicsSubCatId = "";
    public String cardSubCatId = "";
    public String letterSubCatId = "";
    public String washiSubCatId = "";
    public String iconSubCatId = "";
    public String frameSubCatId = "";
    public String paperSubCatId = "";
    public String dividerSubCatId = "";
    public DateFormats dateFormats;

    /**
     * Runs after a tag page arrives. It first stops the tag spinner and drops any null footer or
     * -11 loading row, so neither stays visible once the page is handled. When z is true, it
     * queues ListUpdateTask kind 0 on the tag list with View.post, so the task runs later on the
     * UI thread instead of inside this call.
     */
    public static void appendTagPage(StickerSearchFragment stickerSearchFragment, int i, boolean z) {
        stickerSearchFragment.removeTagNullFooter();
        stickerSearchFragment.removeTagLoadingItem();
        if (i == 1) {
            ArrayList<TagItem> list = stickerSearchFragment.tagItems;
            if (list == null || list.isEmpty()) {
                ArrayList<TagItem> newItems = new ArrayList<>();
                if (newItems.size() > 0) {
                    stickerSearchFragment.tagItems.addAll(newItems);
                    TagAdapter adapter = stickerSearchFragment.tagAdapter;
                    adapter.notifyItemInserted(adapter.items.size());
                    View view = stickerSearchFragment.stickerResultList;
                    if (view != null) {
                        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(view.getContext(), R.anim.layout_animation_from_bottom);
                        stickerSearchFragment.stickerResultList.setLayoutAnimation(layoutAnimationController);
                        stickerSearchFragment.stickerResultList.scheduleLayoutAnimation();
                    }
                } else {
                    stickerSearchFragment.showTagEmptyState();
                }
            }
        }
        if (z) {
            View view = stickerSearchFragment.popularTagsList;
            if (view != null) {
                view.post(new ListUpdateTask(stickerSearchFragment, 0));
            }
        }
    }

    /**
     * Focus is enabled in touch mode and in general before requestFocus, because requestFocus does
     * nothing on a view that cannot take focus. Any exception is caught and dropped, so a missing
     * or detached field never reaches the caller.
     */
    public static void requestSearchFocus(StickerSearchFragment stickerSearchFragment) {
        try {
            if (stickerSearchFragment.searchInput != null) {
                stickerSearchFragment.searchInput.setFocusableInTouchMode(true);
                stickerSearchFragment.searchInput.setFocusable(true);
                stickerSearchFragment.searchInput.requestFocus();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * The sticker-grid counterpart of appendTagPage. It clears the spinner, the progress bar, the
     * footer and the loading rows before anything else. When z is true and both the grid and its
     * adapter exist, it sets hasPremium to false and posts ListUpdateTask kind 4 on the grid.
     */
    public static void appendStickerPage(StickerSearchFragment stickerSearchFragment, int i, boolean z) {
        stickerSearchFragment.removeStickerNullFooter();
        stickerSearchFragment.removeStickerLoadingItem();
        if (i == 1) {
            ArrayList<ContentItem> list = stickerSearchFragment.stickerItems;
            if (list == null || list.size() == 0) {
                ArrayList<ContentItem> newItems = new ArrayList<>();
                if (newItems.size() > 0) {
                    stickerSearchFragment.stickerItems.addAll(newItems);
                    stickerSearchFragment.stickerAdapter.notifyItemInserted(stickerSearchFragment.stickerAdapter.items.size());
                } else {
                    stickerSearchFragment.showStickerEmptyState();
                }
            }
        }
        if (z) {
            View view = stickerSearchFragment.stickerResultList;
            if (view != null) {
                StickerCardAdapter stickerCardAdapter = stickerSearchFragment.stickerAdapter;
                if (stickerCardAdapter != null) {
                    stickerCardAdapter.hasPremium = Boolean.valueOf(false);
                    view.post(new ListUpdateTask(stickerSearchFragment, 4));
                }
            }
        }
    }

    /**
     * Copies the stored id array into a list and tests membership with equals. A null or empty
     * array gives false. For example, stored ids {"12", "40"} with str "40" give true, and with
     * "7" give false.
     */
    public static boolean containsSavedId(String str) {
        String[] savedIds = AppPreferences.getInstance().getSavedIds();
        if (savedIds != null && savedIds.length > 0) {
            ArrayList<String> list = new ArrayList<>();
            Collections.addAll(list, savedIds);
            if (list.size() > 0) {
                return list.contains(str);
            }
        }
        return false;
    }

    /**
     * Maps a sticker type to the key that marks its pro content. Types 23, 24, 33 and 34, and
     * every type outside 25..35, give "", and onStickerClick then leaves out the "come_from" or
     * "is_from" extra. For example, type 28 gives "pro_washi_tap".
     */
    public final String getProFeatureKey(int i) {
        switch (i) {
            case 25:
                return "pro_sticker";
            case 26:
                return "pro_cards";
            case 27:
                return "pro_lettering";
            case 28:
                return "pro_washi_tap";
            case 29:
                return "pro_icons";
            case 30:
                return "pro_frames";
            case 31:
                return "pro_paper_pack";
            case 32:
                return "pro_dividers";
            case 35:
                return "pro_new_washi_tap";
            default:
                return "";
        }
    }

    /**
     * Both onDestroy and onDetach call this, so every step checks for null and then clears the
     * field; the second call finds nothing left to do. Listeners are unhooked from the adapters
     * before the adapters are dropped, so their callbacks no longer point back here.
     */
    public final void releaseResources() {
        if (tagAdapter != null) {
            tagAdapter.tapListener = null;
            tagAdapter = null;
        }
        if (config != null) {
            config = null;
        }
        if (dateFormats != null) {
            dateFormats = null;
        }
        Handler handler = uiHandler;
        if (handler != null) {
            // The handler and task fields are cleared only when a task exists; the removeCallbacks
            // call drops a queued ListUpdateTask before it can touch the cleared lists.
            ListUpdateTask task = pendingTask;
            if (task != null) {
                handler.removeCallbacks(task);
                uiHandler = null;
                pendingTask = null;
            }
        }
        // After this point tagItems, stickerItems and stickerBuffer are null, which is why the
        // row-removal helpers test the lists for null before using them.
        if (tagItems != null) {
            tagItems.clear();
            tagItems = null;
        }
        if (stickerItems != null) {
            stickerItems.clear();
            stickerItems = null;
        }
        if (stickerBuffer != null) {
            stickerBuffer.clear();
            stickerBuffer = null;
        }
        if (stickerAdapter != null) {
            stickerAdapter.clickListener = null;
            stickerAdapter = null;
        }
    }

    /**
     * Posts an "{}" body to the guest-login URL with caching off. The first argument is 0 when
     * loadStickers calls this and 1 when searchStickers does. The success listener receives it
     * along with the page, refresh flag and keyword; the error listener receives the first
     * argument and the page. The request is queued only while the activity is alive.
     */
    public final void loadDefaultTags(int i, int i2, Boolean bool, String str) {
        Request cachedRequest = new CachedJsonRequest(AppConstants.doLoginForGuestUrl, "{}", DefaultResponse.class, null, new DefaultTagsSuccessListener(this, i, i2, bool, str), new DefaultTagsErrorListener(this, i, i2));
        if (AppUtils2.isContextAlive(activity)) {
            cachedRequest.setShouldCache(false);
            // Volley's DefaultRetryPolicy takes the initial timeout, the number of retries and the
            // backoff multiplier. Here that is the app-wide timeout, one retry, and a multiplier
            // of 1.0, so the retry waits as long as the first try.
            cachedRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0f));
            MultiTypeWrapper.getInstance(activity).addRequest(cachedRequest);
        }
    }

    /**
     * Fetches one page of tags for subCategoryId, 40 per page. bool is the refresh flag: when it
     * is true, or when this is page 1 and the list is still empty, the tag spinner is shown before
     * the request. Without a session token, the call turns into a guest token fetch that carries
     * the page and flag on.
     */
    public final void loadStickers(Integer num, Boolean bool) {
        removeTagLoadingItem();
        try {
            // If num or bool is null, unboxing throws, and the catch below only prints it. For
            // example, num 1 with an empty list shows the spinner even when bool is false.
            if (bool.booleanValue() || (num.intValue() == 1 && tagItems != null && tagItems.isEmpty())) {
                if (tagRefreshLayout != null) {
                    tagRefreshLayout.setRefreshing(true);
                }
            }
            String token = AppPreferences.getInstance().getSessionToken();
            if (token != null) {
                if (token.length() != 0) {
                    CatalogInfo2 catalogInfo = new CatalogInfo2();
                    catalogInfo.setSubCategoryId(subCategoryId);
                    catalogInfo.setPage(num);
                    catalogInfo.setItemCount(40);
                    catalogInfo.setIsTemplate(0);
                    if (AppPreferences.getInstance() != null) {
                        // is_cache_enable follows the stored API-caching preference, and falls
                        // back to 1 when no preferences instance is available.
                        catalogInfo.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
                    } else {
                        catalogInfo.setIsCacheEnable(1);
                    }
                    String catalogInfo2Json = GsonProvider.getGson().toJson(catalogInfo, CatalogInfo2.class);
                    String url = AppConstants.searchTagBySubCategoryIdUrl;
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The token goes in the Authorization header as "Bearer " followed by the
                    // token.
                    hashMap.put("Authorization", "Bearer ".concat(token));
                    CachedJsonRequest cachedRequest = new CachedJsonRequest(url, catalogInfo2Json, ItemListResponse.class, hashMap, new StickerLoadSuccessListener(this, num), new StickerLoadErrorListener(this, num, bool));
                    // The request is queued only while the activity is alive and the fragment is
                    // added; otherwise it is built and dropped with no callback.
                    if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        cachedRequest.addParam("api_name", url);
                        cachedRequest.addParam("request_json", catalogInfo2Json);
                        cachedRequest.setShouldCache(true);
                        // With caching on, enableSoftTtl lets a cached answer be used while it is
                        // refreshed. With caching off, Volley's Cache.invalidate is called with
                        // fullExpire false, which soft-expires this request's entry so that the
                        // network is asked again.
                        if (AppPreferences.getInstance().isApiCachingEnabled()) {
                            cachedRequest.enableSoftTtl();
                        } else {
                            MultiTypeWrapper.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(cachedRequest.getCacheKey(), false);
                        }
                        cachedRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0f));
                        MultiTypeWrapper.getInstance(activity.getApplicationContext()).addRequest(cachedRequest);
                    }
                    // Returning here keeps the token-fetch path below for the case where the token
                    // is null or empty.
                    return;
                }
            }
            // No session token yet: fetch one first
            loadDefaultTags(0, num.intValue(), bool, "");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Searches stickers for keyword str, page num, 40 per page, with the same spinner rule,
     * caching and token fallback as loadStickers. The sub-category list sent depends on
     * stickerType. Types 23, 24 and 35 send a single id; the others send seven comma-joined ids.
     */
    public final void searchStickers(Integer num, Boolean bool, String str) {
        try {
            removeStickerLoadingItem();
            if (bool.booleanValue() || (num.intValue() == 1 && stickerItems != null && stickerItems.isEmpty())) {
                if (stickerRefreshLayout != null) {
                    stickerRefreshLayout.setRefreshing(true);
                }
            }
            String token = AppPreferences.getInstance().getSessionToken();
            if (!(token == null || token.isEmpty())) {
                CatalogRecord catalogRequest = new CatalogRecord();
                // While the fragment is detached, no sub-category is set. The isAdded check before
                // queuing also keeps such a request from being sent.
                if (isAdded()) {
                    // The current type's sub-category comes first, followed by the others
                    switch (stickerType) {
                        case 23:
                            catalogRequest.setSubCategoryId(bookSubCatId);
                            break;
                        case 24:
                            catalogRequest.setSubCategoryId(pageSubCatId);
                            break;
                        case 26:
                            catalogRequest.setSubCategoryId("".concat(cardSubCatId).concat(",").concat(letterSubCatId).concat(",").concat(iconSubCatId).concat(",").concat(frameSubCatId).concat(",").concat(paperSubCatId).concat(",").concat(dividerSubCatId).concat(",").concat(graphicsSubCatId));
                            break;
                        case 27:
                            catalogRequest.setSubCategoryId("".concat(letterSubCatId).concat(",").concat(iconSubCatId).concat(",").concat(frameSubCatId).concat(",").concat(paperSubCatId).concat(",").concat(dividerSubCatId).concat(",").concat(graphicsSubCatId).concat(",").concat(cardSubCatId));
                            break;
                        // For example, type 29 sends icon, frame, paper, divider, graphics, card
                        // and letter ids in that order, each separated by a comma.
                        case 29:
                            catalogRequest.setSubCategoryId("".concat(iconSubCatId).concat(",").concat(frameSubCatId).concat(",").concat(paperSubCatId).concat(",").concat(dividerSubCatId).concat(",").concat(graphicsSubCatId).concat(",").concat(cardSubCatId).concat(",").concat(letterSubCatId));
                            break;
                        case 30:
                            catalogRequest.setSubCategoryId("".concat(frameSubCatId).concat(",").concat(paperSubCatId).concat(",").concat(dividerSubCatId).concat(",").concat(graphicsSubCatId).concat(",").concat(cardSubCatId).concat(",").concat(letterSubCatId).concat(",").concat(iconSubCatId));
                            break;
                        case 31:
                            catalogRequest.setSubCategoryId("".concat(paperSubCatId).concat(",").concat(dividerSubCatId).concat(",").concat(graphicsSubCatId).concat(",").concat(cardSubCatId).concat(",").concat(letterSubCatId).concat(",").concat(iconSubCatId).concat(",").concat(frameSubCatId));
                            break;
                        case 32:
                            catalogRequest.setSubCategoryId("".concat(dividerSubCatId).concat(",").concat(graphicsSubCatId).concat(",").concat(cardSubCatId).concat(",").concat(letterSubCatId).concat(",").concat(iconSubCatId).concat(",").concat(frameSubCatId).concat(",").concat(paperSubCatId));
                            break;
                        case 35:
                            catalogRequest.setSubCategoryId(washiSubCatId);
                            break;
                        // Type 25, type 28 and any unmapped type, including the default -1, start
                        // the list with the graphics id.
                        default:
                            catalogRequest.setSubCategoryId("".concat(graphicsSubCatId).concat(",").concat(cardSubCatId).concat(",").concat(letterSubCatId).concat(",").concat(iconSubCatId).concat(",").concat(frameSubCatId).concat(",").concat(paperSubCatId).concat(",").concat(dividerSubCatId));
                            break;
                    }
                }
                // Besides keyword and page, the body carries the app's platform code and the
                // device country code from DeviceInfo.
                catalogRequest.setSearchCategory(str);
                catalogRequest.setPage(num);
                catalogRequest.setItemCount(40);
                catalogRequest.setPlatform(AppConstants.platformCode);
                catalogRequest.setCountryCode(DeviceInfo.getInstance().getCountryCode());
                if (AppPreferences.getInstance() != null) {
                    catalogRequest.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
                } else {
                    catalogRequest.setIsCacheEnable(1);
                }
                String requestJson = GsonProvider.getGson().toJson(catalogRequest, CatalogRecord.class);
                // hasFreeAccess is set back to false before each search request goes out,
                // including load-more pages.
                if (stickerAdapter != null) {
                    stickerAdapter.hasFreeAccess = Boolean.valueOf(false);
                }
                String url = AppConstants.searchNormalImagesUrl;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("Authorization", "Bearer ".concat(token));
                // The success listener receives the page. The error listener receives the page,
                // the refresh flag and the keyword, which is enough to repeat the same search.
                CachedJsonRequest cachedRequest = new CachedJsonRequest(url, requestJson, CoverImageResponse.class, hashMap, new ElementSearchListener(this, num), new GraphicsErrorListener(this, num, bool, str));
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    cachedRequest.addParam("api_name", url);
                    cachedRequest.addParam("request_json", requestJson);
                    cachedRequest.setShouldCache(true);
                    if (AppPreferences.getInstance().isApiCachingEnabled()) {
                        cachedRequest.enableSoftTtl();
                    } else {
                        MultiTypeWrapper.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(cachedRequest.getCacheKey(), false);
                    }
                    cachedRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0f));
                    // Unlike loadStickers, this gets the queue wrapper with the activity rather
                    // than its application context.
                    MultiTypeWrapper.getInstance(activity).addRequest(cachedRequest);
                }
                return;
            }
            // No session token yet: fetch one first
            loadDefaultTags(1, num.intValue(), bool, str);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Acts only when all three views exist, so after onDestroyView, when they have been nulled, it
     * does nothing.
     */
    public final void hideEmptyAndError() {
        if (!(emptyLayout == null || errorLayout == null || stickerLoadingBar == null)) {
            emptyLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            stickerLoadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the grid and hides the error view and progress bar. Like the other view helpers, it
     * does nothing unless every view it touches is still bound.
     */
    public final void showStickerList() {
        if (!(errorLayout == null || stickerLoadingBar == null || stickerResultList == null)) {
            stickerResultList.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            stickerLoadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the soft keyboard through InputMethodManager using the search field's window token. It
     * does nothing once the activity is gone or the field has been cleared by onDestroyView.
     */
    public final void hideKeyboard() {
        if (AppUtils2.isContextAlive(activity)) {
            if (searchInput != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        }
    }

    // Removes the item with id -11 from the end (or the one before it) of the tag list
    public final void removeTagLoadingItem() {
        try {
            // The last row is checked first. For example, with 10 tags whose last id is -11, the
            // row is removed, leaving 9, and notifyItemRemoved(9) names the removed position.
            if (tagItems != null && !tagItems.isEmpty() && tagItems.get(tagItems.size() - 1) != null && tagItems.get(tagItems.size() - 1).getId() == -11) {
                tagItems.remove(tagItems.size() - 1);
                // After the removal, size() equals the removed row's index only when it was last;
                // in the second-to-last case below, the removed row sat at size() - 1.
                tagAdapter.notifyItemRemoved(tagItems.size());
                return;
            }
            // Only the last two positions are checked, so a -11 row higher up in the list stays.
            if (tagItems != null && tagItems.size() > 1) {
                if (tagItems.get(tagItems.size() - 2) != null && tagItems.get(tagItems.size() - 2).getId() == -11) {
                    tagItems.remove(tagItems.size() - 2);
                    tagAdapter.notifyItemRemoved(tagItems.size() - 1);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Removes the item with image id -11 from the end (or the one before it) of the sticker list
    public final void removeStickerLoadingItem() {
        // getImgId is tested for null before intValue, so a row without an image id is skipped
        // instead of throwing. The removal and notification follow the same index rule as
        // removeTagLoadingItem.
        try {
            if (stickerItems == null) {
                return;
            }
            if (stickerItems.size() > 0 && stickerItems.get(stickerItems.size() - 1) != null && stickerItems.get(stickerItems.size() - 1).getImgId() != null && stickerItems.get(stickerItems.size() - 1).getImgId().intValue() == -11) {
                stickerItems.remove(stickerItems.size() - 1);
                // For example, with 5 rows whose last image id is -11, the row at index 4 is
                // removed and notifyItemRemoved(4) is sent.
                stickerAdapter.notifyItemRemoved(stickerItems.size());
                return;
            }
            if (stickerItems.size() > 1) {
                if (stickerItems.get(stickerItems.size() - 2) != null && stickerItems.get(stickerItems.size() - 2).getImgId() != null && stickerItems.get(stickerItems.size() - 2).getImgId().intValue() == -11) {
                    stickerItems.remove(stickerItems.size() - 2);
                    stickerAdapter.notifyItemRemoved(stickerItems.size() - 1);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Stops the tag spinner even when there is no footer to remove, so a finished load always ends
     * the refresh animation.
     */
    public final void removeTagNullFooter() {
        if (tagRefreshLayout != null) {
            tagRefreshLayout.setRefreshing(false);
        }
        try {
            if (tagItems != null) {
                if (!tagItems.isEmpty()) {
                    // Only a null last row counts as the footer; a null entry earlier in the list
                    // is left in place.
                    if (tagItems.get(tagItems.size() - 1) == null) {
                        tagItems.remove(tagItems.size() - 1);
                        tagAdapter.notifyItemRemoved(tagItems.size());
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Besides the spinner, it also hides the base fragment's default progress bar. A last row that
     * AppUtils3.getFromEnd(1, …) reports as null is removed and announced at its old index.
     */
    public final void removeStickerNullFooter() {
        if (stickerRefreshLayout != null) {
            stickerRefreshLayout.setRefreshing(false);
        }
        hideDefaultProgressBar();
        if (stickerItems != null && stickerItems.size() > 0) {
            if (AppUtils3.getFromEnd(1, stickerItems) == null) {
                try {
                    stickerItems.remove(stickerItems.size() - 1);
                    stickerAdapter.notifyItemRemoved(stickerItems.size());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the tag list's refresh layout and hides the tag error view and loading bar, but only
     * while all three are bound.
     */
    public final void showTagResults() {
        if (!(tagErrorLayout == null || tagLoadingBar == null || tagRefreshLayout == null)) {
            tagErrorLayout.setVisibility(View.GONE);
            tagLoadingBar.setVisibility(View.GONE);
            tagRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the shared tag list and announces the removal of the old range, then loads page 1
     * with the refresh flag set so that the spinner shows. For example, 12 tags lead to
     * notifyItemRangeRemoved(0, 12) before the new request goes out.
     */
    public final void reloadTags() {
        if (tagItems != null) {
            boolean notEmpty = !tagItems.isEmpty();
            // The non-short-circuit & evaluates both sides; since notEmpty is already a local
            // value, this only matters in that both must be true for the list to be cleared.
            if ((tagAdapter != null) & notEmpty) {
                int size = tagItems.size();
                tagItems.clear();
                // The adapter's viewMode is set to 1 here, the same value onViewCreated gives it.
                tagAdapter.viewMode = 1;
                tagAdapter.notifyItemRangeRemoved(0, size);
            }
        }
        loadStickers(Integer.valueOf(1), Boolean.valueOf(true));
    }

    /**
     * Shows the error view in place of the grid when the list is null or empty; otherwise it shows
     * the grid again.
     */
    public final void showStickerEmptyState() {
        if (stickerItems == null || stickerItems.isEmpty()) {
            if (!(errorLayout == null || stickerLoadingBar == null || stickerResultList == null)) {
                stickerResultList.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                stickerLoadingBar.setVisibility(View.GONE);
            }
        } else {
            showStickerList();
        }
    }

    /**
     * Shows str as a snackbar anchored to anchorView in the root view. A null or empty message, a
     * dead activity, or a missing root or anchor view skips it silently.
     */
    public final void showMessage(String str) {
        try {
            if (AppUtils2.isContextAlive(activity)) {
                if (!(str == null || str.isEmpty() || fragmentView == null || fragmentView.getRootView() == null || anchorView == null)) {
                    AppUtils2.showAnchoredSnackbar(activity, fragmentView.getRootView(), anchorView, str);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Tag-list counterpart of showStickerEmptyState. With no tags, the tag error view replaces the
     * refresh layout; otherwise showTagResults runs.
     */
    public final void showTagEmptyState() {
        if (tagItems == null || tagItems.isEmpty()) {
            if (!(tagErrorLayout == null || tagLoadingBar == null || tagRefreshLayout == null)) {
                tagErrorLayout.setVisibility(View.VISIBLE);
                tagLoadingBar.setVisibility(View.GONE);
                tagRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            showTagResults();
        }
    }

    /**
     * Switches from the default scroll view to the result layout, hides the keyboard and clears
     * the previous results before asking for page 1 with the spinner shown. The row count is taken
     * before clear(), so the range notification covers every old row; for example, 40 rows give
     * notifyItemRangeRemoved(0, 40).
     */
    public final void startNewSearch(String str) {
        if (defaultSearchScroll != null && searchResultLayout != null) {
            defaultSearchScroll.setVisibility(View.GONE);
            searchResultLayout.setVisibility(View.VISIBLE);
        }
        hideKeyboard();
        if (!(this.stickerItems == null || stickerBuffer == null || stickerAdapter == null)) {
            int size = stickerItems.size();
            stickerBuffer.clear();
            stickerItems.clear();
            if (stickerAdapter != null) {
                stickerAdapter.notifyDataSetChanged();
                // The adapter's cached column count is set back to 1 for the new result set.
                stickerAdapter.cachedColumnCount = 1;
                stickerAdapter.notifyItemRangeRemoved(0, size);
            }
        }
        searchStickers(Integer.valueOf(1), Boolean.valueOf(true), str);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 69 and 96 are uCrop's REQUEST_CROP and RESULT_ERROR codes, and -1 is Activity.RESULT_OK.
        if (i == 69) {
            if (i2 == -1) {
                Uri output = UCrop.getOutput(intent);
                Objects.toString(output);
                if (output != null) {
                    try {
                        // A non-empty output URI string becomes outputImagePath and is returned to
                        // the host as "img_path" with the orientation, after which the host
                        // finishes.
                        if (output.toString().length() > 0) {
                            outputImagePath = output.toString();
                            if (AppUtils2.isContextAlive(activity)) {
                                if (!(outputImagePath == null || outputImagePath.trim().isEmpty())) {
                                    if (orientation == 1) {
                                        intent = new Intent();
                                        intent.putExtra("img_path", outputImagePath);
                                        intent.putExtra("orientation", orientation);
                                        activity.setResult(-1, intent);
                                        activity.finish();
                                    } else {
                                        intent = new Intent();
                                        intent.putExtra("img_path", outputImagePath);
                                        intent.putExtra("orientation", orientation);
                                        activity.setResult(-1, intent);
                                        activity.finish();
                                    }
                                }
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            } else if (i2 == 96) {
                try {
                    Throwable error = UCrop.getError(intent);
                    if (error != null && error.getMessage() != null) {
                        showMessage(getString(R.string.err_no_unable_to_connect));
                        error.getMessage();
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        } else if (i == 1712) {
            if (i2 == -1 && intent != null) {
                Intent editorIntent = new Intent(super.activity, PW_EditorActivity.class);
                editorIntent.putExtra("img_path", intent.getStringExtra("img_path"));
                activity.setResult(-1, editorIntent);
                activity.finish();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is taken from the base class field rather than the context argument.
        activity = super.activity;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_clear) {
            if (id == R.id.search_icon && searchInput != null && AppUtils2.isContextAlive(activity) && !searchInput.getText().toString().trim().isEmpty()) {
                startNewSearch(currentKeyword);
                return;
            }
            return;
        }
        if (searchInput != null) {
            searchInput.setText("");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        config = new ViewModelProvider((FragmentActivity) activity);
        dateFormats = new DateFormats(activity);
        GsonProvider.getGson();
        bundle = getArguments();
        if (bundle != null) {
            orientation = bundle.getInt("orientation");
            // Without arguments, none of this runs: the id fields stay "", subCategoryId stays 0
            // and stickerType stays -1.
            bookSubCatId = getString(R.string.element_book_sub_cat_id);
            pageSubCatId = getString(R.string.element_page_sub_cat_id);
            graphicsSubCatId = getString(R.string.graphics_sub_cat_id);
            cardSubCatId = getString(R.string.element_card_sub_cat_id);
            letterSubCatId = getString(R.string.element_letter_sub_cat_id);
            washiSubCatId = getString(R.string.element_washi_sub_cat_id);
            iconSubCatId = getString(R.string.element_icon_sub_cat_id);
            frameSubCatId = getString(R.string.element_frame_sub_cat_id);
            paperSubCatId = getString(R.string.element_paper_sub_cat_id);
            dividerSubCatId = getString(R.string.element_divider_sub_cat_id);
            stickerType = bundle.getInt("logo_sticker_type");
            // The graphics id is the default, so type 28 and unmapped types fall back to it.
            // Integer.parseInt throws NumberFormatException if the chosen resource is not numeric,
            // and nothing here catches that.
            int parseInt = Integer.parseInt(graphicsSubCatId);
            switch (stickerType) {
                case 23:
                    parseInt = Integer.parseInt(bookSubCatId);
                    break;
                case 24:
                    parseInt = Integer.parseInt(pageSubCatId);
                    break;
                case 25:
                    parseInt = Integer.parseInt(graphicsSubCatId);
                    break;
                case 26:
                    parseInt = Integer.parseInt(cardSubCatId);
                    break;
                case 27:
                    parseInt = Integer.parseInt(letterSubCatId);
                    break;
                case 29:
                    parseInt = Integer.parseInt(iconSubCatId);
                    break;
                case 30:
                    parseInt = Integer.parseInt(frameSubCatId);
                    break;
                case 31:
                    parseInt = Integer.parseInt(paperSubCatId);
                    break;
                case 32:
                    parseInt = Integer.parseInt(dividerSubCatId);
                    break;
                case 35:
                    parseInt = Integer.parseInt(washiSubCatId);
                    break;
                default:
                    break;
            }
            subCategoryId = parseInt;
            bundle.getFloat("sample_width");
            bundle.getFloat("sample_height");
            replaceSticker = bundle.getBoolean("sticker_replace");
            categoryName = bundle.getString("category_name");
        }
        // The handler is bound to the main looper so that the posted task runs on the UI thread;
        // pendingTask is ListUpdateTask kind 1.
        uiHandler = new Handler(Looper.getMainLooper());
        pendingTask = new ListUpdateTask(this, 1);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root view is kept in fragmentView because showMessage uses its root view to host
        // snackbars.
        fragmentView = layoutInflater.inflate(R.layout.pw_sticker_search_fragment, viewGroup, false);
        // On phones only, an AnalyticsTracker built from the tag list, result list, scroll-top
        // button and anchor view is attached to the tag list through ViewCompatHelper.
        if (!AppUtils2.isTablet(activity)) {
            View findViewById = fragmentView.findViewById(R.id.listPopularTags);
            View resultView = fragmentView.findViewById(R.id.listStickerResult);
            View bottomTopView = fragmentView.findViewById(R.id.btnBottomTop);
            View anchor = fragmentView.findViewById(R.id.anchorView);
            if (findViewById != null) {
                AnalyticsTracker tracker = new AnalyticsTracker(findViewById, resultView, bottomTopView, anchor);
                WeakHashMap viewMap = ViewCompatCache.viewMap;
                ViewCompatHelper.attachListener(findViewById, tracker);
            }
        }
        searchInput = (AutoCompleteTextView) fragmentView.findViewById(R.id.searchedTag);
        clearButton = (ImageView) fragmentView.findViewById(R.id.btn_clear);
        scrollTopButton = (ImageView) fragmentView.findViewById(R.id.btnBottomTop);
        defaultSearchScroll = (ScrollView) fragmentView.findViewById(R.id.layDefaultSearch);
        searchResultLayout = (RelativeLayout) fragmentView.findViewById(R.id.laySearchResult);
        mainLayout = (RelativeLayout) fragmentView.findViewById(R.id.mainLayout);
        stickerRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeRefresh);
        // Both refresh layouts are disabled, so the pull gesture never starts a refresh; their
        // spinners are still driven in code through setRefreshing.
        if (stickerRefreshLayout != null) {
            stickerRefreshLayout.setEnabled(false);
        }
        tagRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeTagRafresh);
        if (tagRefreshLayout != null) {
            tagRefreshLayout.setEnabled(false);
        }
        searchCard = (CardView) fragmentView.findViewById(R.id.laySearch);
        searchButton = (ImageView) fragmentView.findViewById(R.id.btnSearch);
        popularTagsList = (RecyclerView) fragmentView.findViewById(R.id.listPopularTags);
        anchorView = fragmentView.findViewById(R.id.anchorView);
        errorLayout = (RelativeLayout) fragmentView.findViewById(R.id.errorView);
        emptyLayout = (RelativeLayout) fragmentView.findViewById(R.id.emptyView);
        stickerLoadingBar = (ProgressBar) fragmentView.findViewById(R.id.errorProgressBar);
        tagLoadingBar = (ProgressBar) fragmentView.findViewById(R.id.errorProgressBar);
        tagErrorLayout = (RelativeLayout) fragmentView.findViewById(R.id.tagerrorView);
        ((TextView) fragmentView.findViewById(R.id.labelError)).setText(String.format(getString(R.string.err_error_list), new Object[]{getString(R.string.app_name)}));
        ((TextView) fragmentView.findViewById(R.id.labelError)).setText(String.format(getString(R.string.err_error_list), new Object[]{getString(R.string.app_name)}));
        // The error label is filled with the error-list format string, with the app name as its
        // argument.
        stickerResultList = (RecyclerView) fragmentView.findViewById(R.id.listStickerResult);
        return fragmentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (searchInput != null) {
            searchInput = null;
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(null);
            clearButton = null;
        }
        if (searchCard != null) {
            searchCard.removeAllViews();
            searchCard = null;
        }
        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(null);
            scrollTopButton = null;
        }
        if (searchResultLayout != null) {
            searchResultLayout.removeAllViews();
            searchResultLayout = null;
        }
        if (stickerLoadingBar != null) {
            stickerLoadingBar = null;
        }
        if (tagErrorLayout != null) {
            tagErrorLayout.removeAllViews();
            tagErrorLayout = null;
        }
        if (popularTagsList != null) {
            popularTagsList.removeAllViews();
            popularTagsList.setAdapter(null);
            popularTagsList = null;
        }
        if (stickerResultList != null) {
            stickerResultList.removeAllViews();
            stickerResultList.setAdapter(null);
            stickerResultList = null;
        }
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
            emptyLayout = null;
        }
        if (errorLayout != null) {
            errorLayout.removeAllViews();
            errorLayout = null;
        }
        if (defaultSearchScroll != null) {
            defaultSearchScroll.removeAllViews();
            defaultSearchScroll = null;
        }
        if (stickerRefreshLayout != null) {
            stickerRefreshLayout = null;
        }
        if (mainLayout != null) {
            mainLayout.removeAllViews();
            mainLayout = null;
        }
        if (tagRefreshLayout != null) {
            tagRefreshLayout = null;
        }
        if (tagLoadingBar != null) {
            tagLoadingBar = null;
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(null);
            searchButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onLoadMore(int i, Boolean bool) {
        if (stickerResultList != null) {
            stickerResultList.post(new ListUpdateTask(this, 2));
            if (bool.booleanValue()) {
                if (!currentKeyword.isEmpty()) {
                    searchStickers(Integer.valueOf(i), Boolean.valueOf(false), currentKeyword);
                    return;
                }
                return;
            }
            this.stickerResultList.post(new ListUpdateTask(this, 3));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (stickerAdapter != null) {
            stickerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (view != null) {
            if (view.getViewTreeObserver() != null) {
                // A LayoutListener of kind 6 is registered for global layout changes of the root
                // view.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(view, 6));
            }
        }
        if (AppUtils2.isTablet(activity)) {
            mainLayout.setBackgroundColor(ColorUtils.getColor(activity, R.color.white));
        }
        if (stickerRefreshLayout != null) {
            // Both spinners use the accent color for all three of their color steps.
            stickerRefreshLayout.setColorSchemeColors(new int[]{ColorUtils.getColor(activity, R.color.colorAccent), ColorUtils.getColor(activity, R.color.colorAccent), ColorUtils.getColor(activity, R.color.colorAccent)});
            stickerRefreshLayout.setOnRefreshListener(new DelegateHolder(this, 5));
        }
        if (tagRefreshLayout != null) {
            tagRefreshLayout.setColorSchemeColors(new int[]{ColorUtils.getColor(activity, R.color.colorAccent), ColorUtils.getColor(activity, R.color.colorAccent), ColorUtils.getColor(activity, R.color.colorAccent)});
            tagRefreshLayout.setOnRefreshListener(new RemoteConfigHolder(this));
        }
        if (searchInput != null) {
            searchInput.setOnClickListener(new PlannerClickListener(this, 2));
            searchInput.addTextChangedListener(new MultiTextWatcher(this, 12));
            searchInput.setOnEditorActionListener(new EditorActionListener(this, 2));
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(new PlannerClickListener(this, 3));
        }
        if (AppUtils2.isContextAlive(activity)) {
            if (popularTagsList != null) {
                // In the flexbox library, direction 0 is ROW, wrap 1 is WRAP and align-items 2 is
                // CENTER, so tags flow left to right, wrap onto new lines and are centered in each
                // line.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
                flexboxLayoutManager.setFlexDirection(0);
                flexboxLayoutManager.setFlexWrap(1);
                flexboxLayoutManager.setAlignItems(2);
                popularTagsList.setLayoutManager(flexboxLayoutManager);
                if (tagItems != null) {
                    // The adapter is given the fragment's own tagItems list, which is why later
                    // edits to that list only need notify calls and no new list.
                    TagAdapter adapter = new TagAdapter(1);
                    new ArrayList<>();
                    adapter.viewMode = 1;
                    adapter.items = tagItems;
                    tagAdapter = adapter;
                    adapter.tapListener = new CallbackHandler(this, 24);
                    popularTagsList.setAdapter(adapter);
                    tagAdapter.clickListener = new AdapterCallback(this, 0);
                }
            }
        }
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (!(stickerResultList == null || stickerItems == null || stickerBuffer == null)) {
                GridLayoutManager gridLayoutManager;
                boolean isLargeScreen = AppUtils2.isTablet(activity);
                // Types 30, 31 and 35 use createGridLayout2, type 32 uses createGridLayout1 and
                // every other type uses createGridLayout3; tablets and phones call the same
                // helper.
                switch (stickerType) {
                    case 30:
                    case 31:
                    case 35:
                        gridLayoutManager = isLargeScreen ? AppUtils2.createGridLayout2(activity) : AppUtils2.createGridLayout2(activity);
                        break;
                    case 32:
                        gridLayoutManager = isLargeScreen ? AppUtils2.createGridLayout1(activity) : AppUtils2.createGridLayout1(activity);
                        break;
                    default:
                        gridLayoutManager = isLargeScreen ? AppUtils2.createGridLayout3(activity) : AppUtils2.createGridLayout3(activity);
                        break;
                }
                if (gridLayoutManager != null) {
                    stickerResultList.setLayoutManager(gridLayoutManager);
                }
                ImageLoader imageLoader = new ImageLoader(activity);
                StickerCardAdapter adapter = new StickerCardAdapter();
                // Every adapter field is set to a start value, then items is replaced by
                // stickerItems, so the grid shows the fragment's list directly.
                adapter.items = new ArrayList<>();
                new ArrayList<>();
                adapter.hasPremium = Boolean.TRUE;
                adapter.hasFreeAccess = Boolean.FALSE;
                adapter.cachedColumnCount = 1;
                adapter.selectedTag = "";
                adapter.screenWidth = 0.0f;
                adapter.availableHeight = 0.0f;
                adapter.availableWidth = 0.0f;
                adapter.activity = activity;
                adapter.imageLoader = imageLoader;
                adapter.items = stickerItems;
                adapter.layoutMode = stickerType;
                adapter.screenWidth = ScreenUtils.getScreenWidth(activity);
                if (AppUtils2.isContextAlive(activity)) {
                    // Item size depends on the sticker type's column count and the screen width
                    float screenWidth = ScreenUtils.getScreenWidth(activity);
                    adapter.screenWidth = screenWidth;
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    float density = metrics.density;
                    // Types 26 and 31 skip the size calculation and keep availableWidth at 0. On
                    // tablets, half the screen width is passed (a third for type 35 on wide
                    // screens). For example, a phone with type 32 calls computeItemSize(16,
                    // density, screenWidth, 1).
                    if (stickerType != 26) {
                        if (stickerType != 35) {
                            switch (stickerType) {
                                case 30:
                                    if (isLargeScreen) {
                                        if (screenWidth > 0.0f) {
                                            adapter.availableWidth = SizeUtils.computeItemSize(24.0f, density, screenWidth / 2.0f, 2.0f);
                                        }
                                        break;
                                    }
                                    if (screenWidth > 0.0f) {
                                        adapter.availableWidth = SizeUtils.computeItemSize(24.0f, density, screenWidth, 2.0f);
                                    }
                                    break;
                                case 31:
                                    break;
                                case 32:
                                    if (isLargeScreen) {
                                        if (screenWidth > 0.0f) {
                                            adapter.availableWidth = SizeUtils.computeItemSize(16.0f, density, screenWidth / 2.0f, 1.0f);
                                        }
                                        break;
                                    }
                                    if (screenWidth > 0.0f) {
                                        adapter.availableWidth = SizeUtils.computeItemSize(16.0f, density, screenWidth, 1.0f);
                                    }
                                    break;
                                default:
                                    if (isLargeScreen) {
                                        if (screenWidth > 0.0f) {
                                            adapter.availableWidth = SizeUtils.computeItemSize(32.0f, density, screenWidth / 2.0f, 3.0f);
                                        }
                                        break;
                                    }
                                    if (screenWidth > 0.0f) {
                                        adapter.availableWidth = SizeUtils.computeItemSize(32.0f, density, screenWidth, 3.0f);
                                    }
                                    break;
                            }
                        } else if (isLargeScreen) {
                            if (AppUtils2.isWideScreen(activity)) {
                                if (screenWidth > 0.0f) {
                                    adapter.availableWidth = SizeUtils.computeItemSize(24.0f, density, screenWidth / 3.0f, 2.0f);
                                }
                            } else if (screenWidth > 0.0f) {
                                adapter.availableWidth = SizeUtils.computeItemSize(24.0f, density, screenWidth / 2.0f, 2.0f);
                            }
                        } else if (screenWidth > 0.0f) {
                            adapter.availableWidth = SizeUtils.computeItemSize(24.0f, density, screenWidth, 2.0f);
                        }
                    }
                    // The height copies the width, so every sized cell is square; types 26 and 31
                    // get 0 for both.
                    adapter.availableHeight = adapter.availableWidth;
                }
                if (stickerResultList != null) {
                    // The span lookup and the paging scroll listener are bound to the same layout
                    // manager and adapter that the grid uses.
                    GridLayoutManager layoutManager = (GridLayoutManager) stickerResultList.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.setSpanSizeLookup(new GridSpanLookup(adapter, layoutManager, 0));
                        stickerResultList.addOnScrollListener(new PagingScrollListener(adapter, layoutManager, 5));
                    }
                }
                // The adapter is stored and given its click listener before it is set on the grid,
                // so no cell is bound without a listener.
                stickerAdapter = adapter;
                adapter.clickListener = new ActionDispatcher(this, 11);
                stickerResultList.setAdapter(adapter);
                stickerAdapter.aspectRatioSizer = new AdapterCallback(this, 1);
                // Setting this as loadMoreListener makes the adapter call onLoadMore when it needs
                // another page.
                stickerAdapter.loadMoreListener = this;
            }
        }
        // Clears any old tags and requests the first tag page now that the tag adapter exists.
        reloadTags();
        scrollTopButton.setOnClickListener(new PlannerClickListener(this, 4));
        // Taps on the error view go to PlannerClickListener kind 0, and taps on the tag error view
        // to kind 1.
        errorLayout.setOnClickListener(new PlannerClickListener(this, 0));
        if (tagErrorLayout != null) {
            tagErrorLayout.setOnClickListener(new PlannerClickListener(this, 1));
        }
        if (clearButton != null) {
            // The clear button reports to onClick on this fragment, which empties the search
            // field.
            clearButton.setOnClickListener(this);
        }
    }

    /** Where a chosen sticker goes: the catalog screen hands on its own callback on each show. */
    public BundleCallback stickerCallback;

    /**
     * Forgets the last search (its keyword and results), so the search screen starts blank when
     * it is shown again.
     */
    public final void resetSearch() {
        // Setting isSearching, currentKeyword and lastQuery back to their start values means no
        // later load-more request repeats the old keyword.
        isSearching = false;
        currentKeyword = "";
        lastQuery = "";
        stickerItems.clear();
        stickerBuffer.clear();
        if (stickerAdapter != null) {
            stickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The screen this search was opened from, as its "is_from" analytics label. Nothing in the
     * tree sets it, so it stays null until an opener does.
     */
    public String openedFrom;

    /** The "is_from" label of a search event: the opener's label, or "" when there is none. */
    public final String getIsFromValue(String from) {
        return from == null ? "" : from;
    }

    /**
     * Whether a locked (isFree 0) sticker of the results counts as unlocked: nothing in the tree
     * records a per-image unlock, so only the stored pro purchase (isBillingSupported) unlocks.
     */
    public static boolean isItemUnlocked(String imageId) {
        return AppPreferences.getInstance().isBillingSupported();
    }

    /**
     * A sticker of the results was tapped (ActionDispatcher kind 11), handled as the sticker list
     * handles its cells (StickerListFragment.onItemClick): a locked sticker (the lock the grid
     * shows: not free, no stored pro purchase, not bought) opens the purchase sheet with this
     * type's pro key; any other is logged as an element tap and its image goes to the catalogue's
     * callback (in a sheet), or else back to the host activity, which finishes with RESULT_OK.
     */
    public final void onStickerClick(ContentItem item) {
        // String.valueOf turns a null image id into the text "null", which is then logged and
        // checked as it stands.
        String imageId = String.valueOf(item.getImgId());
        String proSource = getProFeatureKey(this.stickerType);
        // Any one of three conditions unlocks the item: billing enabled in preferences, isFree
        // equal to 1, or the id found in the adapter's purchased list.
        boolean unlocked = AppPreferences.getInstance().isBillingEnabled() || item.getIsFree() == 1
                || StickerCardAdapter.isInPurchasedList(imageId);
        if (!unlocked) {
            if (AppUtils2.isContextAlive(this.activity)) {
                Bundle bundle = new Bundle();
                // The purchase sheet gets "come_from" only when this type has a pro key, so types
                // such as 23 and 24 open it without a source.
                if (!proSource.isEmpty()) {
                    bundle.putString("come_from", proSource);
                }
                BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) this.activity, bundle);
            }
            return;
        }
        Bundle bundle = new Bundle();
        if (this.categoryName != null && !this.categoryName.isEmpty()) {
            bundle.putString("category_name", this.categoryName);
        }
        if (!proSource.isEmpty()) {
            bundle.putString("is_from", proSource);
        }
        bundle.putString("img_id", imageId);
        // The event carries the category name when there is one, the pro key as "is_from", the
        // image id and whether this is a replace or an add.
        bundle.putString("user_action_type", this.replaceSticker ? "Replace" : "Add");
        Analytics.getInstance().logEvent(bundle, "element_tap");
        String imagePath = item.getCompressedImg();
        // In a sheet (the editor's Elements sheet) the catalogue's callback takes it, as the
        // sticker list hands its cells' picks to the same callback.
        if (this.stickerCallback != null && imagePath != null && !imagePath.trim().isEmpty()) {
            Bundle selection = new Bundle();
            // The bundle carries only the sticker type; the image path goes to the callback as its
            // own argument.
            selection.putInt("logo_sticker_type", this.stickerType);
            this.stickerCallback.onBundleValue(selection, imagePath);
            return;
        }
        if (AppUtils2.isContextAlive(this.activity) && imagePath != null && !imagePath.trim().isEmpty()) {
            // The result intent names PW_StickerActivityPortrait and carries the image path and
            // the orientation. The host then finishes with RESULT_OK, the same way as the crop
            // path in onActivityResult.
            Intent data = new Intent(this.activity, com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait.class);
            data.putExtra("img_path", imagePath);
            data.putExtra("orientation", this.orientation);
            this.activity.setResult(-1, data);
            this.activity.finish();
        }
    }
}
