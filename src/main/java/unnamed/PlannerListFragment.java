/*
 * Shows the home list of the user's planners, books and folders, with banners and a ready-to-use
 * template section, and sends card actions (open, duplicate, move, merge into a folder, delete,
 * export) to editors, sheets, local storage or server requests. onViewCreated builds a
 * RecyclerView over a ConcatAdapter of banner, card, page-state, separator and template-section
 * adapters. updateList refills the shared cards list from the local design store (getDataStore),
 * adding designMap entries when logged in. Server work goes through DesignRequests and Volley
 * ApiRequest objects, whose answers arrive through small callback objects that hold this fragment
 * and call back into its methods. Static hooks are pointed at this instance in onViewCreated, and
 * onDestroy clears only those it still owns; the preference is_your_planner_changed decides
 * whether a reload rebuilds the list and scrolls to the top.
 */
package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.karumi.dexter.Dexter;
import com.smartlook.android.core.api.Smartlook;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.ScholarshipBottomSheetFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import androidx.activity.result.ActivityResultLauncher;

public class PlannerListFragment extends ProgressFragment implements OnLoadMoreListener, View.OnClickListener, BannerClickListener, LifecycleListener {
    public static boolean sEnabled = true;
    /**
     * Static hook other screens use to reach the live list. onViewCreated points it, and
     * refreshListener, at a new DesignCallback for this instance. onDestroy nulls both only while
     * sListener still holds that same object, so an older instance's teardown leaves a newer
     * instance's hook in place.
     */
    public static DesignCallback sListener;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    /**
     * Built lazily by getDataStore. releaseResources sets it to null, and the next getDataStore
     * call builds a fresh store, so code reads it through getDataStore rather than through the
     * field.
     */
    public FilePicker dataStore;
    /**
     * Checks whether a design's local row exists (rowExists on the design URI). onCreate builds it
     * from the activity that onAttach stored before. saveCardId and downloadCard do nothing while
     * it is null, as after releaseResources.
     */
    public RowExistenceChecker cardDatabase;
    public Activity activity;
    public boolean isBusy;
    /**
     * Main-thread handler. releaseResources may set it to null, and getMainHandler creates it
     * again on the next call.
     */
    public Handler mainHandler;
    /**
     * Task that showSurveyDialog hands to showTemplateSheet as the sheet's close action.
     * releaseResources removes any pending post of it from mainHandler.
     */
    public DelayedRunnable refreshTask;
    /**
     * Folder card (journal type 2) that openEditor last sent to the folder editor through
     * editorLauncher.
     */
    public MultiPageJsonList lastCard;
    public ParentSearchFragment pendingJob;
    public LayoutStyleFactory journalDialog;
    /**
     * applyFilter changes the template sections only when both isRefreshed and isFetchComplete are
     * true. fetchPage(1) and resetList set both to false, and showEmptyState sets isFetchComplete.
     */
    public boolean isRefreshed;
    public boolean isFetchComplete;
    /**
     * Template that openPlannerCreate and openTemplateCreate build editor intents from. Both do
     * nothing while it is null, and releaseResources clears it.
     */
    public PageTemplate templateData;
    public PopupWindow popupWindow;
    public MaterialCardView renewCard;
    public MaterialCardView expiredCard;
    public View rootView;
    /**
     * Recomputed by updateFooterPadding, which first sets both banner flags false and then sets at
     * most one of them; the expired banner takes priority over the upgrade banner.
     */
    public boolean showUpgradeBanner;
    public SwipeRefreshLayout swipeRefresh;
    public boolean showExpiredBanner;
    public View mainContainer;
    /**
     * Device and user details sent through NetworkSyncManager when the design total changes.
     * updateDeviceInfo creates the object on first use and refills it on later calls.
     */
    public UpdateUserPreferencesInfo deviceInfo;
    public RecyclerView recyclerView;
    /**
     * Template-section adapter built in onViewCreated over sectionMap. It is the last child of the
     * concatenated adapter.
     */
    public WrapperAdapter headerAdapter;
    /**
     * Adapter over the shared cards list. Notify calls on it use positions inside cards, not
     * positions inside the concatenated list.
     */
    public MyDesignPlannerAdapter cardAdapter;
    /**
     * Card the current menu action works on. syncCardDesign moves it into the chosen folder, and
     * showPageMoverSheet computes move targets against it.
     */
    public MultiPageJsonList selectedCard;
    /**
     * Banner adapter. Its items list holds banner type numbers (1 invite, 2 sync, 3 improve, as
     * updateBanners names them), and each type is added only when it is not already present.
     */
    public CardListAdapter bannerAdapter;
    /**
     * Local id most recently returned by insertDesign in downloadCard or markDownloaded.
     */
    public int lastPosition;
    /**
     * Adapter that fetchDesigns switches into its highlighted state while a fetch runs.
     * onViewCreated builds it with the size of designMap.
     */
    public PlannerPagesAdapter sizeAdapter;
    /**
     * Activity-scoped view model, observed in onActivityCreated. refreshDesigns posts to its
     * plannerChanged.
     */
    public HomePresenter viewModel;
    /**
     * Card whose sync-failed value and upload status updateList copies onto the card with the same
     * local id. updateList drops it whenever the device is offline.
     */
    public MultiPageJsonList pendingCard;
    /**
     * Grid set in onViewCreated: 3 columns on a tablet at orientation 2, otherwise 2 columns.
     * onConfigurationChanged changes the span count in place.
     */
    public StaggeredGridLayoutManager gridLayoutManager;
    public CreateNewDialogFragment optionsDialog;
    public ImageView bottomTopButton;
    public LottieAnimationView aiLottie;
    public TextView aiTooltip;
    public final String TAG = PlannerListFragment.class.getSimpleName();
    /**
     * Banner types the banner adapter starts with. onViewCreated fills the list in the order 2, 1,
     * 3, each only when its condition holds.
     */
    public final ArrayList bannerTypes = new ArrayList<>();
    public long lastClickTime = 0L;
    /**
     * Set when playAiAnimation starts the AI badge, so repeat calls do nothing. onResume clears it
     * once an AI result is ready.
     */
    public boolean isAnimating = false;
    /**
     * Set once refreshAiTooltip has posted its tooltip task, so later taps are stopped by the
     * guard.
     */
    public boolean isAiShown = false;
    /**
     * Scroll threshold in units of ten. onPageScrollStateChanged starts the AI badge when the
     * scroll count reaches maxPages * 10; the default 3 gives 30.
     */
    public int maxPages = 3;
    /**
     * Backing list of cardAdapter: the same object is passed to the adapter's constructor, so
     * updateList refills it in place instead of replacing it. releaseResources sets it to null,
     * which is why most users check for null first.
     */
    public ArrayList cards = new ArrayList<>();
    /**
     * Second list of designs. updateList adds their names to the session's name list, and
     * syncOnRefresh deletes their local copies. releaseResources sets it to null.
     */
    public ArrayList extraCards = new ArrayList<>();
    /**
     * Cleared by syncOnRefresh together with designMap.
     */
    public final ArrayList pendingCards = new ArrayList<>();
    /**
     * Designs that updateList adds after the local ones when logged in. Its size plus the stored
     * design count decides whether any banner shows.
     */
    public final HashMap designMap = new HashMap<>();
    /**
     * Template sections keyed by tag, shown by headerAdapter. applyFilter replaces it with a
     * reordered copy, and resetList and onViewCreated clear it.
     */
    public HashMap sectionMap = new HashMap<>();
    /**
     * Tag sent by searchStickers. Page-one fetches reset it to empty, and fetchPage may set it
     * from the first for_you_tag entry.
     */
    public String searchTag = "";
    /**
     * Results that applyFilter places under the custom tag's section.
     */
    public ArrayList searchTags = new ArrayList<>();
    public ArrayList syncedCards = new ArrayList<>();
    public boolean wasPremium = false;
    /**
     * While logged in, the first onResume only clears this flag instead of calling refreshDesigns.
     * Later resumes refresh.
     */
    public boolean skipResume = true;
    /**
     * Set by markInvited when the invite share opens. onStop then records the invite and thanks
     * the user, and onResume clears the flag.
     */
    public boolean isInvitedInProgress = false;
    public BottomSheetDialog bottomSheetDialog;
    public PageTemplate templateHolder;
    public ArrayList moveList;
    /**
     * Move targets for showPageMoverSheet, refilled on every opening. It is cleared when onResume
     * or showMovePageSheet's fallback dismisses the open sheet.
     */
    public final ArrayList moveListAdapterData;
    /**
     * First page number, 1, used by page-one fetches and copied into pageSize.
     */
    public final int firstPage;
    /**
     * Launcher for the folder editor that openEditor opens. Its results go to PlannerListCallbacks
     * kind 4.
     */
    public final ActivityResultLauncher editorLauncher;
    /**
     * Launcher openFolderEditor uses for PW_FolderEditActivity. Its results go to
     * PlannerListCallbacks kind 7.
     */
    public final ActivityResultLauncher folderLauncher;
    /**
     * Fifteen hex colour strings that randomCoverColor picks from, filled in the constructor.
     */
    public final ArrayList coverColors;
    /**
     * Launcher registered with ResultContract(0); its results go to PlannerListCallbacks kind 10.
     */
    public final ActivityResultLauncher launcher;
    /**
     * Default-network callback registered in onViewCreated and unregistered in onDestroyView.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * The objects this instance last put into the static hooks. onDestroy compares each hook with
     * them and clears only the hooks that still match.
     */
    private FragmentAction sharedHandlerRef;
    private DesignCallback designListenerRef;
    private DesignUploadHandler designUploaderRef;
    private CoverGestureHandler moveCallbackRef;

    /**
     * Activity-result launchers are registered here, during construction, because androidx
     * requires registration before the fragment is created. The kind number given to each
     * PlannerListCallbacks selects how that result is handled.
     */
    public PlannerListFragment() {
        new ArrayList<>();
        bottomSheetDialog = null;
        templateHolder = null;
        moveList = new ArrayList<>();
        moveListAdapterData = new ArrayList<>();
        firstPage = 1;
        // pageSize is a final field, so it gets its value here: firstPage, which is 1.
        pageSize = firstPage;
        editorLauncher = registerForActivityResult(new ResultContract(3), new PlannerListCallbacks(this, 4));
        folderLauncher = registerForActivityResult(new ResultContract(3), new PlannerListCallbacks(this, 7));
        registerForActivityResult(new ResultContract(3), new PlannerListCallbacks(this, 9));
        coverColors = new ArrayList<>();
        BundleUtils2.addAll(coverColors, "#FFD1DC", "#B1E1C1", "#AEDFF7", "#D8C4E8");
        BundleUtils2.addAll(coverColors, "#E2725B", "#8D964B", "#E7D5B4", "#6E7F80");
        BundleUtils2.addAll(coverColors, "#B0AFAF", "#333333", "#D4AF37", "#3F8CBD");
        coverColors.add("#FF6F61");
        coverColors.add("#50C878");
        coverColors.add("#001F3F");
        launcher = registerForActivityResult(new ResultContract(0), new PlannerListCallbacks(this, 10));
        registerForActivityResult(new ResultContract(3), new PlannerListCallbacks(this, 11));
    }

    /**
     * Opens a card from the calendar side. Journal types 1 and 4 open PW_EditorActivity; type 2
     * opens PW_YourPlannerEditActivity only while the activity is alive; any other type returns
     * without opening anything. A non-null reminder adds its page id, planner index and label
     * index, and the folder link id is sent on both paths.
     */
    public static void openJournalCard(PlannerListFragment fragment, MultiPageJsonList data, Reminder reminder) {
        if (data.getJournalType() != 1 && data.getJournalType() != 4) {
            if (data.getJournalType() == 2 && AppUtils2.isContextAlive(fragment.activity)) {
                Intent intent = new Intent(fragment.activity, PW_YourPlannerEditActivity.class);
                intent.putExtra("is_come_from_my_design", true);
                intent.putExtra("re_edit_id", data.getReEdit_Id());
                intent.putExtra("template_name", data.getTemplateName());
                intent.putExtra("uuid", data.getUniqueID());
                if (reminder != null) {
                    intent.putExtra("page_id", reminder.getPage_id());
                    intent.putExtra("planner_index", reminder.getPlanner_index());
                    intent.putExtra("label_index", reminder.getLabel_index());
                }
                intent.putExtra("folder_link_id", data.getFolderLinkId());
                fragment.startActivity(intent);
            }
            return;
        }
        // For types 1 and 4, everything except folder_link_id goes into the nested "bundle" extra;
        // folder_link_id is set on the intent itself.
        int orientation = ApiConstants.MIN_COUNT;
        Intent intent = new Intent(fragment.activity, PW_EditorActivity.class);
        Bundle bundle = BundleUtils.createBundle(orientation, "orientation");
        bundle.putInt("re_edit_id", data.getReEdit_Id());
        bundle.putBoolean("is_fresh_card", false);
        bundle.putBoolean("is_come_from_my_design", true);
        bundle.putInt("journal_type", data.getJournalType());
        bundle.putString("cover_img", data.getCoverImg());
        bundle.putString("template_name", data.getTemplateName());
        bundle.putString("cover_color", data.getCoverColor());
        if (reminder != null) {
            bundle.putString("page_id", reminder.getPage_id());
            bundle.putString("planner_index", reminder.getPlanner_index());
            bundle.putString("label_index", reminder.getLabel_index());
        }
        intent.putExtra("folder_link_id", data.getFolderLinkId());
        bundle.putString("is_from", "calendar_tab");
        intent.putExtra("bundle", bundle);
        fragment.startActivity(intent);
    }

    /**
     * Handles a tap on the AI tooltip. isAiShown is set before the task is posted, so any later
     * call fails the guard and PlannerListTask kind 1 is posted at most once.
     */
    public static void refreshAiTooltip(PlannerListFragment fragment) {
        // Ignore taps that come within 2 seconds of the last one
        if (fragment.aiTooltip != null && System.currentTimeMillis() - fragment.lastClickTime >= 2000L
                && fragment.aiTooltip.getVisibility() == View.VISIBLE && !fragment.isAiShown) {
            if (fragment.aiTooltip != null && fragment.aiTooltip.getVisibility() == View.VISIBLE) {
                fragment.isAiShown = true;
                fragment.aiTooltip.post(new PlannerListTask(fragment, 1));
                return;
            }
            if (fragment.aiLottie != null && fragment.aiLottie.getVisibility() == View.VISIBLE && !fragment.aiLottie.isAnimating()) {
                fragment.aiLottie.playAnimation();
            }
        }
    }

    /**
     * Opens the planner editor for templateData through JournalEditorLauncher. It needs an alive
     * activity (the stored one, else getActivity) and an attached fragment, and does nothing while
     * templateData is null.
     */
    public static void openPlannerCreate(PlannerListFragment fragment) {
        Activity activity = fragment.activity;
        if (activity == null) {
            activity = fragment.getActivity();
        }
        if (AppUtils2.isContextAlive(activity) && fragment.isAdded()) {
            PageTemplate template = fragment.templateData;
            if (template != null) {
                String pagesSeq = template.getPagesSequence();
                // The comma-separated page sequence becomes a list; for example "4,1,2" gives
                // ["4","1","2"], and null or empty gives an empty list.
                ArrayList seqList = pagesSeq != null && !pagesSeq.isEmpty()
                        ? new ArrayList<>(Arrays.asList(pagesSeq.split(","))) : new ArrayList<>();
                // The catalog name is preferred, then the category name. When both are null or
                // empty, the category name sent is null.
                String categoryName = fragment.templateData.getCatalogName() != null && !fragment.templateData.getCatalogName().isEmpty()
                        ? fragment.templateData.getCatalogName()
                        : fragment.templateData.getCategoryName() != null && !fragment.templateData.getCategoryName().isEmpty()
                        ? fragment.templateData.getCategoryName() : null;
                String coverImg = fragment.templateData.getCoverImg();
                int defaultIsPro = 1;
                int templateType;
                // Template type 2 means the template has a cover image, 1 means it has none. The
                // same number is also sent as journal_type.
                if (coverImg != null && !fragment.templateData.getCoverImg().isEmpty()) {
                    templateType = 2;
                } else {
                    templateType = 1;
                }
                Intent intent = new Intent(activity, PW_EditorActivity.class);
                intent.putExtra("is_from", "planners_tab");
                intent.putExtra("template_name", fragment.templateData.getTemplateName());
                // is_pro carries the template's isFree value, or 1 when that value is null.
                intent.putExtra("is_pro", fragment.templateData.getIsFree() != null ? fragment.templateData.getIsFree().intValue() : defaultIsPro);
                intent.putExtra("template_type", templateType);
                intent.putExtra("category_name", categoryName);
                intent.putExtra("json_id", fragment.templateData.getJsonId() != null ? fragment.templateData.getJsonId().intValue() : 0);
                intent.putExtra("multiple_images_obj", fragment.templateData.getMultipleImages());
                intent.putExtra("multiple_img_sequence", seqList);
                intent.putExtra("template_description", fragment.templateData.getTemplateDescription());
                intent.putExtra("template_name_active", fragment.templateData.getTemplateNameActive());
                intent.putExtra("template_name", fragment.templateData.getTemplateName());
                intent.putExtra("journal_type", templateType);
                intent.putExtra("cover_img", fragment.templateData.getCoverImg());
                // The launcher needs an anchor view. It tries recyclerView, then rootView, then
                // the fragment's view, then the activity's content view.
                View anchorView = fragment.recyclerView;
                if (anchorView == null) {
                    anchorView = fragment.rootView;
                    if (anchorView == null) {
                        if (fragment.getView() != null) {
                            anchorView = fragment.getView();
                        } else {
                            anchorView = activity.findViewById(com.planner.journal.R.id.content);
                        }
                    }
                }
                new JournalEditorLauncher().launch(activity, intent, anchorView);
            }
        }
    }

    /**
     * Opens the page editor for templateData along one of three paths. Offline templates
     * (isOffline 1) pass offline flag 1 with their reEdit id, or -1 when it is null. Templates
     * with a local reEdit id other than -1 pass offline flag 0 with that id. All others pass their
     * jsonId with reEdit id -1. The first two paths do nothing when GsonProvider has no Gson, and
     * each path sends the template serialized as JSON.
     */
    public static void openTemplateCreate(PlannerListFragment fragment) {
        PageTemplate template = fragment.templateData;
        if (template != null) {
            String pagesSeq = template.getPagesSequence();
            fragment.templateData.getIsPortrait();
            ArrayList seqList = pagesSeq != null && !pagesSeq.isEmpty()
                    ? new ArrayList<>(Arrays.asList(pagesSeq.split(","))) : new ArrayList<>();
            String multiImg = fragment.templateData.getMultipleImages();
            String bundleImg = fragment.templateData.getBundleImages();
            Integer templateNameActive = fragment.templateData.getTemplateNameActive();
            String categoryName;
            if (fragment.templateData.getCatalogName() != null && !fragment.templateData.getCatalogName().isEmpty()) {
                categoryName = fragment.templateData.getCatalogName();
            } else if (fragment.templateData.getCategoryName() != null && !fragment.templateData.getCategoryName().isEmpty()) {
                categoryName = fragment.templateData.getCategoryName();
            } else {
                categoryName = null;
            }
            int isOffline = fragment.templateData.getIsOffline();
            int defaultReEditId = -1;
            if (isOffline == 1) {
                if (GsonProvider.getGson() != null) {
                    String objJSON = GsonProvider.getGson().toJson(fragment.templateData, PageTemplate.class);
                    fragment.templateData.getSampleImg();
                    fragment.templateData.getWidth();
                    fragment.templateData.getHeight();
                    fragment.startEditor(1, 0, objJSON,
                            fragment.templateData.getReEdit_Id() != null ? fragment.templateData.getReEdit_Id().intValue() : defaultReEditId,
                            multiImg, seqList, fragment.templateData.getIsFree(), fragment.templateData.getTemplateName(),
                            fragment.templateData.getTemplateDescription(), fragment.templateData.getIsPortrait(),
                            fragment.templateData.getCoverImg(), categoryName, bundleImg, templateNameActive);
                    return;
                }
            } else if (fragment.templateData.getReEdit_Id() != null && fragment.templateData.getReEdit_Id().intValue() != -1) {
                if (GsonProvider.getGson() != null) {
                    String objJSON = GsonProvider.getGson().toJson(fragment.templateData, PageTemplate.class);
                    fragment.templateData.getSampleImg();
                    fragment.templateData.getWidth();
                    fragment.templateData.getHeight();
                    fragment.startEditor(0, 0, objJSON, fragment.templateData.getReEdit_Id(), multiImg, seqList,
                            fragment.templateData.getIsFree(), fragment.templateData.getTemplateName(),
                            fragment.templateData.getTemplateDescription(), fragment.templateData.getIsPortrait(),
                            fragment.templateData.getCoverImg(), categoryName, bundleImg, templateNameActive);
                    return;
                }
            } else {
                String objJSON = GsonProvider.getGson().toJson(fragment.templateData, PageTemplate.class);
                int jsonId = fragment.templateData.getJsonId();
                fragment.templateData.getSampleImg();
                fragment.templateData.getWidth();
                fragment.templateData.getHeight();
                fragment.startEditor(0, jsonId, objJSON, -1, multiImg, seqList, fragment.templateData.getIsFree(),
                        fragment.templateData.getTemplateName(), fragment.templateData.getTemplateDescription(),
                        fragment.templateData.getIsPortrait(), fragment.templateData.getCoverImg(), categoryName, bundleImg,
                        templateNameActive);
            }
        }
    }

    /**
     * Opens the rename and cover dialog for a card. A design on the server (hasDesignId) needs a
     * connection, so offline the user sees the connection error instead. The dialog gets the whole
     * cards list, cannot be dismissed by back or an outside touch, and reports through
     * MoveDialogCallback. Any exception while showing it is printed and dropped.
     */
    public static void showMoveDialog(PlannerListFragment fragment, MultiPageJsonList data, boolean moveAtStart, boolean isComingFromList) {
        data.getDesignId();
        data.getReEdit_Id();
        data.getJournalType();
        if (hasDesignId(data) && !NetworkUtils.isConnected()) {
            AppUtils.showConnectionError(fragment.requireActivity());
            return;
        }
        try {
            RenameCoverDialog renameCoverDialog = new RenameCoverDialog(fragment.cards, data, moveAtStart, isComingFromList);
            renameCoverDialog.setCancelable(false);
            renameCoverDialog.gestureListener = new MoveDialogCallback(fragment);
            renameCoverDialog.show(fragment.getChildFragmentManager(), RenameCoverDialog.TAG);
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Removes one entry from the pinned list stored comma-joined under pinned_Designs_Unique_Id.
     * The server design id is tried first; the local reEdit id, as a string, is used only when the
     * design id is missing or not pinned. For example, pinned "x9,7" with designId "z1" and
     * reEditId "7" removes "7" and stores "x9". Callers pass String.valueOf of an Integer, so a
     * null local id arrives as the text "null".
     */
    public static void removePinnedDesign(String designId, String reEditId) {
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        if (designId != null && !designId.trim().isEmpty() || !reEditId.trim().isEmpty()) {
            AppPreferences prefs = AppPreferences.getInstance();
            ArrayList list = prefs.getPinnedDesignIds();
            // First try the design id, then fall back to the local re-edit id
            String valueToCheck;
            if (designId != null && !designId.trim().isEmpty()) {
                valueToCheck = designId.trim();
                if (!list.contains(valueToCheck)) {
                    valueToCheck = null;
                }
            } else {
                valueToCheck = null;
            }
            if (valueToCheck == null && !reEditId.trim().isEmpty()) {
                String tempReEdit = reEditId.trim();
                if (list.contains(tempReEdit)) {
                    valueToCheck = tempReEdit;
                }
            }
            // list.remove returns false when the value is absent, which skips the write.
            if (valueToCheck != null && list.remove(valueToCheck)) {
                String joinedList = TextUtils.join(",", list);
                list.size();
                ((SharedPreferences.Editor) prefs.editor).putString("pinned_Designs_Unique_Id", joinedList).apply();
                list.size();
            }
        }
    }

    /**
     * Duplicates a card under a unique name that TemplateSession builds from the card's name plus
     * "-copy". The card passed in is renamed in place before either path runs. A logged-in user
     * with a server design that is not uploading gets a server clone through
     * DesignRequests.cloneDesign, answered by DuplicateCallback. Every other case makes the copy
     * locally through DuplicateTask after 250 ms on the main looper. Both paths show the progress
     * bar first.
     */
    public static void duplicateCard(PlannerListFragment fragment, MultiPageJsonList data) {
        if (data != null) {
            TemplateSession.getInstance().makeUniqueName(data.getTemplateName() + "-copy", true);
            data.setTemplateName((String) TemplateSession.getInstance().copyName);
        }
        if (data != null) {
            if (AppPreferences.getInstance().isLoggedIn() && data.uploadStatus != UploadStatus.UPLOADING && data.getDesignId() != null && !data.getDesignId().isEmpty()) {
                fragment.showDefaultProgressBarWithoutHide();
                Activity activity = fragment.activity;
                String designId = data.getDesignId();
                String templateName = data.getTemplateName();
                DesignRequests.cloneDesign(new DuplicateCallback(fragment, data), activity, designId, templateName);
                return;
            }
            fragment.showDefaultProgressBarWithoutHide();
            new Handler(Looper.getMainLooper()).postDelayed(new DuplicateTask(4, fragment, data), 250L);
        }
    }

    /**
     * Shows the sheet listing folders a card can be moved into. The list starts with a placeholder
     * row, MultiPageJsonList(-22), which is the add-folder row. Targets from
     * AppUtils2.getMoveTargets follow, taken from the loaded cards when logged in and from the
     * local store otherwise. With only the placeholder there is nowhere to move, so the card goes
     * to offerAsNewCard and any open move sheet is dismissed and its targets cleared.
     */
    public static void showMovePageSheet(PlannerListFragment fragment, MultiPageJsonList data) {
        ArrayList plannerList = new ArrayList<>();
        plannerList.add(new MultiPageJsonList(-22));
        if (AppPreferences.getInstance().isLoggedIn()) {
            plannerList.addAll(AppUtils2.getMoveTargets(fragment.activity, fragment.cards, data, 3));
        } else {
            plannerList.addAll(AppUtils2.getMoveTargets(fragment.activity, fragment.getDataStore().loadExternalDesigns(), data, 3));
        }
        // The placeholder makes the list non-empty, so a size above 1 is what shows that at least
        // one real target exists.
        boolean empty = plannerList.isEmpty();
        int defaultJournalType = 0;
        if (!empty && plannerList.size() > 1) {
            View view = fragment.getLayoutInflater()
                    .inflate(com.planner.journal.R.layout.pw_bottom_sheet_your_planner_move_page, null);
            // The field is reset before building, so when the activity is dead no stale sheet
            // remains for onResume to dismiss.
            fragment.bottomSheetDialog = null;
            if (AppUtils2.isActivityAlive(fragment.activity)) {
                (fragment.bottomSheetDialog = new BottomSheetDialog(fragment.activity, com.planner.journal.R.style.AppBottomSheetDialogTheme)).setContentView(view);
                fragment.bottomSheetDialog.setCanceledOnTouchOutside(false);
                View bottomSheet = fragment.bottomSheetDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    bottomSheet.post(new BottomSheetStateTask(fragment, bottomSheet, 0));
                }
                Window dialogWindow = fragment.bottomSheetDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setSoftInputMode(16);
                    // Bar setup depends on the API level. Above 30, both bar colours are 0 and a
                    // window flag is set. At 30 and below, the navigation bar colour is -1 and
                    // system UI visibility flags are set on the decor view. From 29 on,
                    // WindowUtils adds its own setup.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt > 30) {
                        dialogWindow.setStatusBarColor(0);
                        dialogWindow.setNavigationBarColor(0);
                        dialogWindow.setFlags(512, 512);
                    } else {
                        dialogWindow.setStatusBarColor(0);
                        dialogWindow.setNavigationBarColor(-1);
                        dialogWindow.getDecorView().setSystemUiVisibility(1792);
                    }
                    if (sdkInt >= 29) {
                        WindowUtils.configureWindow(dialogWindow);
                    }
                    dialogWindow.clearFlags(1024);
                    dialogWindow.setSoftInputMode(16);
                    if (dialogWindow.getDecorView() != null) {
                        View decorView = dialogWindow.getDecorView();
                        // The insets helper is chosen by API level (35 and up, 30 and up, older),
                        // so the two icon-appearance calls below work on every level.
                        InsetsControllerHelper insetsController = new InsetsControllerHelper(decorView);
                        int sdk = Build.VERSION.SDK_INT;
                        EdgeToEdgeHelper edgeToEdge;
                        if (sdk >= 35) {
                            edgeToEdge = new WindowInsetsControllerApi35(dialogWindow, insetsController);
                        } else if (sdk >= 30) {
                            edgeToEdge = new WindowInsetsControllerApi30(dialogWindow, insetsController);
                        } else {
                            edgeToEdge = new WindowInsetsControllerLegacy(dialogWindow, insetsController);
                        }
                        edgeToEdge.setLightStatusBars(false);
                        edgeToEdge.setLightNavigationBars(true);
                    }
                }
                DecelerateInterpolator interpolator = DialogDismissUtils.interpolator;
                DialogDismissUtils.dismissDialog(fragment.bottomSheetDialog, new PlannerListTask(fragment, 5));
                fragment.bottomSheetDialog.show();
            }
            LoadingView.applyStyle(view.findViewById(com.planner.journal.R.id.listAllImgByCat));
            TextView title = (TextView) view.findViewById(com.planner.journal.R.id.coverName);
            // Folder cards (journal type 2) get the book move title, other cards the page title.
            // On tablets the title text is 21 sp.
            if (title != null) {
                if (data != null && data.getJournalType() == 2) {
                    title.setText(fragment.getText(com.planner.journal.R.string.folder_book_line));
                } else {
                    title.setText(fragment.getText(com.planner.journal.R.string.folder_page_line));
                }
                if (AppUtils2.isTablet(fragment.activity)) {
                    title.setTextSize(21.0F);
                }
            }
            RecyclerView listView = (RecyclerView) view.findViewById(com.planner.journal.R.id.listAllImgByCat);
            // Column count: on a tablet, 4 at orientation 2 and 3 at orientation 1; on a phone, 2.
            // A tablet at any other orientation gets no layout manager here.
            if (AppUtils2.isTablet(fragment.activity)) {
                int orientation = fragment.getResources().getConfiguration().orientation;
                if (orientation == 2) {
                    listView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                } else if (orientation == 1) {
                    listView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                }
            } else {
                listView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            }
            int journalType = data != null ? data.getJournalType() : defaultJournalType;
            Activity activity;
            CardListAdapter appAdapter = new CardListAdapter(activity = fragment.activity, new BitmapPool(activity, 10), listView, plannerList, journalType);
            listView.setAdapter(appAdapter);
            // The adapter's extra callback is a DuplicateCallback built for this card, the same
            // callback type duplicateCard uses for a server clone.
            appAdapter.extra = new DuplicateCallback(fragment, data);
            ((ImageView) view.findViewById(com.planner.journal.R.id.btnClose)).setOnClickListener(new PlannerClickListener(fragment, 2));
            return;
        }
        // With no folder to offer, the card opens the new-folder sheet instead.
        if (data != null) {
            fragment.offerAsNewCard(data);
        }
        Dialog dialog = fragment.bottomSheetDialog;
        if (dialog != null) {
            dialog.dismiss();
            ArrayList adapterData = fragment.moveListAdapterData;
            if (adapterData != null) {
                adapterData.clear();
            }
        }
    }

    /**
     * Shows the sheet for moving a page into another planner or book, after the same offline check
     * as showMoveDialog. It picks the card's first page template. If the card has only stored page
     * data, it first converts that with FilePicker.toTemplates and saves the result on the card.
     * If the card has no pages at all, the template is null. The list holds a placeholder row,
     * MultiPageJsonList(-24), followed by targets computed against selectedCard. A PresenterBinder
     * gathers the sheet's views, the template, the card and this fragment for the adapter's cover
     * helper.
     */
    public static void showPageMoverSheet(PlannerListFragment fragment, MultiPageJsonList data) {
        // moveListAdapterData is one reused list; it is cleared and refilled below on every call.
        ArrayList moveTargets = fragment.moveListAdapterData;
        data.getJournalType();
        if (hasDesignId(data) && !NetworkUtils.isConnected()) {
            AppUtils.showConnectionError(fragment.requireActivity());
            return;
        }
        PageTemplate pageTemplate = new PageTemplate();
        if (data.getJsonListObjArrayList() != null && !data.getJsonListObjArrayList().isEmpty()) {
            pageTemplate = data.getJsonListObjArrayList().get(0);
        } else if (data.getPageDataArrayList() != null && !data.getPageDataArrayList().isEmpty()) {
            fragment.getDataStore();
            ArrayList<PageTemplate> pageData = data.getPageDataArrayList();
            data.setJsonListObjArrayList(FilePicker.toTemplates(pageData));
            if (data.getJsonListObjArrayList() != null && !data.getJsonListObjArrayList().isEmpty()) {
                pageTemplate = data.getJsonListObjArrayList().get(0);
            }
        } else {
            pageTemplate = null;
        }
        View view = fragment.getLayoutInflater()
                .inflate(com.planner.journal.R.layout.pw_bottom_sheet_your_planner_move_page, null);
        fragment.bottomSheetDialog = null;
        if (AppUtils2.isActivityAlive(fragment.activity)) {
            (fragment.bottomSheetDialog = new BottomSheetDialog(fragment.activity, com.planner.journal.R.style.AppBottomSheetDialogTheme)).setContentView(view);
            fragment.bottomSheetDialog.setCanceledOnTouchOutside(false);
            View bottomSheet = fragment.bottomSheetDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.post(new BottomSheetStateTask(fragment, bottomSheet, 1));
            }
            Window dialogWindow = fragment.bottomSheetDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setSoftInputMode(16);
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt > 30) {
                    dialogWindow.setStatusBarColor(0);
                    dialogWindow.setNavigationBarColor(0);
                    dialogWindow.setFlags(512, 512);
                } else {
                    dialogWindow.setStatusBarColor(0);
                    dialogWindow.setNavigationBarColor(-1);
                    dialogWindow.getDecorView().setSystemUiVisibility(1792);
                }
                if (sdkInt >= 29) {
                    WindowUtils.configureWindow(dialogWindow);
                }
                dialogWindow.clearFlags(1024);
                dialogWindow.setSoftInputMode(16);
                if (dialogWindow.getDecorView() != null) {
                    View decorView = dialogWindow.getDecorView();
                    InsetsControllerHelper insetsController = new InsetsControllerHelper(decorView);
                    int sdk = Build.VERSION.SDK_INT;
                    EdgeToEdgeHelper edgeToEdge;
                    if (sdk >= 35) {
                        edgeToEdge = new WindowInsetsControllerApi35(dialogWindow, insetsController);
                    } else if (sdk >= 30) {
                        edgeToEdge = new WindowInsetsControllerApi30(dialogWindow, insetsController);
                    } else {
                        edgeToEdge = new WindowInsetsControllerLegacy(dialogWindow, insetsController);
                    }
                    edgeToEdge.setLightStatusBars(false);
                    edgeToEdge.setLightNavigationBars(true);
                }
            }
            fragment.bottomSheetDialog.show();
        }
        LoadingView.applyStyle(view.findViewById(com.planner.journal.R.id.listAllImgByCat));
        TextView title = (TextView) view.findViewById(com.planner.journal.R.id.coverName);
        TextView emptyMsg = (TextView) view.findViewById(com.planner.journal.R.id.txtEmptyMsg);
        View closeBtn = (ImageView) view.findViewById(com.planner.journal.R.id.btnClose);
        ImageView btnBack = (ImageView) view.findViewById(com.planner.journal.R.id.btnBack);
        RelativeLayout emptyView = (RelativeLayout) view.findViewById(com.planner.journal.R.id.emptyView);
        if (title != null) {
            title.setText(fragment.getText(com.planner.journal.R.string.book_move_page_line));
            if (AppUtils2.isTablet(fragment.activity)) {
                title.setTextSize(21.0F);
            }
        }
        // Same column rule as showMovePageSheet: on a tablet 4 or 3 by orientation, on a phone 2.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.planner.journal.R.id.listAllImgByCat);
        if (AppUtils2.isTablet(fragment.activity)) {
            int orientation = fragment.getResources().getConfiguration().orientation;
            if (orientation == 2) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            } else if (orientation == 1) {
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            }
        } else {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }
        // Cleared first, so targets from an earlier opening never stay in the list.
        moveTargets.clear();
        moveTargets.add(new MultiPageJsonList(-24));
        if (AppPreferences.getInstance().isLoggedIn()) {
            moveTargets.addAll(AppUtils2.getPageMoveTargets(fragment.activity, fragment.cards, fragment.selectedCard));
        } else {
            moveTargets.addAll(AppUtils2.getPageMoveTargets(fragment.activity, fragment.getDataStore().loadExternalDesigns(), fragment.selectedCard));
        }
        Activity activity = fragment.activity;
        BitmapPool helper = new BitmapPool(activity, 10);
        MyDesignPlannerAdapter adapter = new MyDesignPlannerAdapter(helper, activity, recyclerView, moveTargets);
        recyclerView.setAdapter(adapter);
        PresenterBinder bind = new PresenterBinder();
        bind.adapter = adapter;
        bind.backButton = btnBack;
        bind.emptyView = emptyView;
        bind.titleView = title;
        bind.emptyMessageView = emptyMsg;
        bind.template = pageTemplate;
        bind.recyclerView = recyclerView;
        bind.card = data;
        bind.fragment = fragment;
        adapter.coverHelper = bind;
        closeBtn.setOnClickListener(new PlannerClickListener(fragment, 3));
        DecelerateInterpolator interpolator = DialogDismissUtils.interpolator;
        DialogDismissUtils.dismissDialog(fragment.bottomSheetDialog, new PlannerListTask(fragment, 6));
        // The back button's PlaceholderClickListener gets the views it switches and the adapter.
        btnBack.setOnClickListener(new PlaceholderClickListener(fragment, btnBack, emptyView, title, adapter));
    }

    /**
     * Puts selectedCard into the folder updatedCard; nothing happens without a selected card. If
     * an upload has finished since the card was read, its server id is taken from
     * DesignRequests.designIdsByReEditId. When both designs are on the server and the user is
     * logged in, the server merges them and MergeDesignCallback finishes the job. Otherwise the
     * move is done locally: the selected card is unpinned and linked to the folder, a snackbar
     * appears, the list reloads, and the folder editor opens on updatedCard.
     */
    public static void syncCardDesign(PlannerListFragment fragment, MultiPageJsonList updatedCard) {
        FontUtils.fixFonts(updatedCard);
        if (fragment.selectedCard != null) {
            HashMap designIdMap = DesignRequests.designIdsByReEditId;
            if (!designIdMap.isEmpty() && designIdMap.containsKey(updatedCard.getReEdit_Id())) {
                updatedCard.setDesignId((String) designIdMap.get(updatedCard.getReEdit_Id()));
            }
            updatedCard.getReEdit_Id();
            updatedCard.getDesignId();
            updatedCard.getUniqueID();
            updatedCard.getJournalType();
            Objects.toString(updatedCard.uploadStatus);
            if (fragment.selectedCard.getDesignId() != null && !fragment.selectedCard.getDesignId().isEmpty()
                    && updatedCard.getDesignId() != null && !updatedCard.getDesignId().isEmpty()
                    && AppPreferences.getInstance().isLoggedIn()) {
                fragment.showDefaultProgressBarWithoutHide();
                DesignRequests.mergeDesign(fragment.activity, fragment.selectedCard.getDesignId(), updatedCard.getDesignId(), new MergeDesignCallback(fragment, updatedCard));
                return;
            }
            fragment.hideDefaultProgressBar();
            removePinnedDesign(fragment.selectedCard.getDesignId(), String.valueOf(fragment.selectedCard.getReEdit_Id()));
            if (fragment.selectedCard.getReEdit_Id() != null && updatedCard.getReEdit_Id() != null && updatedCard.getReEdit_Id().intValue() != -1 && updatedCard.getUniqueID() != null) {
                // The selected card's local row takes the updated card's unique id as its folder link. This is
                // skipped when the updated card's reEdit id is -1 or its unique id is null.
                fragment.getDataStore().moveToFolder(fragment.selectedCard.getReEdit_Id(), updatedCard.getUniqueID());
            }
            // Journal types 2 and 4 use the book message; other types use the page message.
            fragment.showAddedToast(fragment.selectedCard.getJournalType() == 2 || fragment.selectedCard.getJournalType() == 4);
            fragment.refreshDesigns();
            fragment.openFolderEditor(updatedCard, "");
        }
    }

    /**
     * Saves a card locally. Cards with stored page data, and cards with neither page data nor
     * templates, go through saveCardId. Cards that hold only templates are written with
     * updateTemplates, answered by DesignUpdateCallback kind 3.
     */
    public static void openCardDetail(PlannerListFragment fragment, MultiPageJsonList data) {
        if (data.getPageDataArrayList() != null && !data.getPageDataArrayList().isEmpty()) {
            fragment.saveCardId(data);
            return;
        }
        if (data.getJsonListObjArrayList() != null && !data.getJsonListObjArrayList().isEmpty()) {
            fragment.getDataStore().updateTemplates(data, data.getReEdit_Id(), null, new DesignUpdateCallback(3, data));
            return;
        }
        fragment.saveCardId(data);
    }

    /**
     * Only for logged-in users whose card has a server id. When the card also has a local id, its
     * pending upload work is cancelled and its local copy is loaded. The server is then asked to
     * delete the design, and DesignLoadCallback kind 1 receives the local copy, or null when there
     * is none.
     */
    public static void loadCardDesign(PlannerListFragment fragment, MultiPageJsonList updatedCard) {
        if (AppPreferences.getInstance().isLoggedIn() && updatedCard.getDesignId() != null && !updatedCard.getDesignId().isEmpty()) {
            MultiPageJsonList card;
            if (updatedCard.getReEdit_Id() != null && updatedCard.getReEdit_Id().intValue() != -1) {
                DesignRequests.cancelUploadWork(fragment.activity, updatedCard.getReEdit_Id());
                card = fragment.getDataStore().loadDesignById(updatedCard.getReEdit_Id(), true);
            } else {
                card = null;
            }
            // To delete from server
            DesignRequests.deleteDesign(fragment.activity, updatedCard.getDesignId(), new DesignLoadCallback(fragment, card, 1));
        }
    }

    /**
     * Builds an OK/cancel dialog that offers to go to settings. It is shown only while the
     * activity is alive and the fragment attached, and its buttons go to DesignSaveCallback kind
     * 1.
     */
    public static void showPermissionDialog(PlannerListFragment fragment) {
        AlertDialogFragment alertDialog = AlertDialogFragment.newOkCancelDialog(fragment.getString(com.planner.journal.R.string.need_permission),
                fragment.getString(com.planner.journal.R.string.permission_mgs),
                fragment.getString(com.planner.journal.R.string.go_to_setting),
                fragment.getString(com.planner.journal.R.string.cancel));
        alertDialog.buttonListener = new DesignSaveCallback(fragment, 1);
        if (AppUtils2.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            Dialog dialog = alertDialog.onCreateDialog(fragment.activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Finishes a duplication. The copy is inserted at the top of cards and the list scrolls there.
     * The list is saved to preferences and the new design total is sent. A snackbar picks its text
     * from the original's journal type. The list is then reloaded from the local store.
     */
    public static void onCardDuplicated(PlannerListFragment fragment, MultiPageJsonList originalCard, MultiPageJsonList duplicatedCard) {
        fragment.updateBanners();
        if (duplicatedCard != null) {
            ArrayList cardList = fragment.cards;
            if (cardList != null) {
                cardList.add(0, duplicatedCard);
            }
        }
        if (fragment.cards != null) {
            RecyclerView.Adapter adapter = fragment.cardAdapter;
            if (adapter != null && fragment.recyclerView != null) {
                adapter.notifyItemInserted(0);
                fragment.recyclerView.scrollToPosition(0);
            }
        }
        // With is_your_planner_changed cleared here, the updateList at the end does not scroll to
        // the top a second time.
        AppPreferences.getInstance().setPlannerChanged(false);
        AppPreferences.getInstance().saveYourPlannerData(fragment.cards);
        fragment.updateDeviceInfo();
        NetworkSyncManager owner = NetworkSyncManager.getInstance();
        UpdateUserPreferencesInfo deviceInfo = fragment.deviceInfo;
        if (deviceInfo != null) {
            deviceInfo.toString();
        }
        // The refreshed device details, including the new design total, go to
        // NetworkSyncManager.submitWhenIdle in background thread mode.
        owner.submitWhenIdle(fragment.deviceInfo, ThreadMode.BACKGROUND);
        // Journal type 1 uses the planner message; every other type uses the book message.
        if (originalCard.getJournalType() == 1) {
            RecyclerView recyclerView = fragment.recyclerView;
            String message = fragment.getString(com.planner.journal.R.string.planner_duplicated);
            ActivityUtils.showSnackbar(fragment.activity, recyclerView, message);
        } else {
            RecyclerView recyclerView = fragment.recyclerView;
            String message = fragment.getString(com.planner.journal.R.string.book_duplicated);
            ActivityUtils.showSnackbar(fragment.activity, recyclerView, message);
        }
        fragment.updateList(fragment.getDataStore().loadExternalDesigns());
        fragment.updateFooterPadding();
    }

    /**
     * Deletes pages of a server design, passing dialogType on to the request. It runs only for a
     * logged-in user whose card has a server id; otherwise nothing happens and no progress bar
     * appears. DeleteDesignCallback kind 4 receives the answer.
     */
    public static void deleteCardDesign(PlannerListFragment fragment, MultiPageJsonList data, int dialogType) {
        if (AppPreferences.getInstance().isLoggedIn() && data.getDesignId() != null && !data.getDesignId().isEmpty()) {
            fragment.showDefaultProgressBarWithoutHide();
            DesignRequests.deleteDesignPage(fragment.activity, data.getDesignId(), dialogType, new DeleteDesignCallback(fragment, 4));
        }
    }

    /**
     * Shows the instant-offer sheet with the analytics bundle. Both the stored activity and
     * getActivity must be alive. setStyle after show still applies, because show only schedules
     * the fragment transaction. Any error while showing is printed and dropped.
     */
    public static void openInstantOffer(PlannerListFragment fragment, Bundle bundle) {
        try {
            if (AppUtils2.isActivityAlive(fragment.activity)) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null && AppUtils2.isActivityAlive(activity)) {
                    OfferDialogFragment2 bottomSheetFragment = OfferDialogFragment2.newInstance(activity);
                    bottomSheetFragment.setCancelable(true);
                    bottomSheetFragment.setAnalyticsArguments(bundle);
                    bottomSheetFragment.show(fragment.getParentFragmentManager(), "PW_InstantOfferFragment");
                    bottomSheetFragment.setStyle(0, com.planner.journal.R.style.InstantOfferStyle);
                }
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    // A synced design that has no local copy yet
    public static boolean isSyncRequired(MultiPageJsonList card) {
        return card != null && AppPreferences.getInstance().isLoggedIn() && card.getDesignId() != null && !card.getDesignId().isEmpty()
                && (card.getReEdit_Id() == null || card.getReEdit_Id().intValue() == -1);
    }

    /**
     * True for a logged-in user whose card has a non-empty server id. Rename, move and duplicate
     * use it to require a connection first.
     */
    public static boolean hasDesignId(MultiPageJsonList card) {
        return card != null && AppPreferences.getInstance().isLoggedIn() && card.getDesignId() != null && !card.getDesignId().isEmpty();
    }

    /**
     * Shows or hides the improve banner (type 3) from the show_improve_banner preference. The type
     * is added at most once, and the adapter is refreshed only when it is actually added.
     */
    public final void showImproveBanner() {
        ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getInt("show_count_of_interview", 0);
        if (this.bannerAdapter != null) {
            if (((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("show_improve_banner", false)) {
                CardListAdapter adapter = this.bannerAdapter;
                ArrayList items = adapter.items;
                Integer improveType = 3;
                if (!items.contains(improveType)) {
                    items.add(improveType);
                    adapter.notifyDataSetChanged();
                    return;
                }
            } else {
                this.bannerAdapter.removeItemThree();
            }
        }
    }

    /**
     * Reloads the first page of server designs (not appended) and turns the swipe spinner on. The
     * blocking progress bar is hidden first so the two indicators do not show together.
     */
    public final void refreshCardList() {
        hideDefaultProgressBar();
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        loadPage(firstPage);
    }

    /**
     * Starts the template section over: clears the search tags, search tag and sections, refreshes
     * the header adapter, and refetches page 1 through fetchPage, which also resets the refresh
     * flags.
     */
    public final void resetList() {
        isRefreshed = false;
        isFetchComplete = false;
        searchTags.clear();
        searchTag = "";
        sectionMap.clear();
        RecyclerView.Adapter adapter = this.headerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        fetchPage(1);
    }

    /**
     * Requests templates matching a tag: page 1, catalog id -123, 10 items, and the sticker
     * sub-category id from resources. A blank tag, or a fragment that is detached or has no alive
     * activity, goes straight to showEmptyState so the sections can still be shown. The answer
     * goes to PlannerListCallbacks kinds 5 and 6.
     */
    public final void searchStickers(String tag) {
        if (tag != null && !tag.trim().isEmpty() && isAdded() && AppUtils2.isActivityAlive(getActivity())) {
            if (isAdded()) {
                searchTag = tag.trim();
                CatalogRequestBody catalogRequest = new CatalogRequestBody();
                catalogRequest.setPage(1);
                catalogRequest.setCatalogId(-123);
                catalogRequest.setItemCount(10);
                catalogRequest.setSubCategoryId(Integer.parseInt(PlanWizApplication.appContext.getString(com.planner.journal.R.string.sticker_sub_cat_id)));
                String currentTag = searchTag;
                // Square brackets are stripped from the search text, e.g. "[Fitness]" becomes
                // "Fitness".
                catalogRequest.setSearchCategory(currentTag != null ? currentTag.replace("[", "").replace("]", "") : "");
                catalogRequest.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
                if (AppPreferences.getInstance().getUserSignInDetails() != null && !AppPreferences.getInstance().getUserSignInDetails().isEmpty()) {
                    String userObj = AppPreferences.getInstance().getUserSignInDetails();
                    try {
                        Gson mapper = GsonProvider.getGson();
                        // A stored profile that fails to parse only leaves the persistent tag out;
                        // the request is still sent.
                        UserQuestionnaireRequest user = (UserQuestionnaireRequest) mapper.fromJson(userObj, new AsyncResult<>(UserQuestionnaireRequest.class));
                        if (user != null && user.getUserRole() != null) {
                            catalogRequest.setPersistentTag(RoleMapper.getRoleName(user.getUserRole()).trim());
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                String requestJSONData = GsonProvider.getGson().toJson(catalogRequest, CatalogRequestBody.class);
                HashMap headers = new HashMap<>();
                String token = AppPreferences.getInstance().getAccessToken();
                if (token != null && !token.isEmpty()) {
                    headers.put("Authorization", "Bearer ".concat(token));
                }
                System.currentTimeMillis();
                Request request = new ApiRequest(ApiConstants.TEMPLATES_FROM_TAGS_URL, requestJSONData, TemplateTagsResponse.class, headers,
                        new PlannerListCallbacks(this, 5), new PlannerListCallbacks(this, 6));
                request.setShouldCache(true);
                // Timeout from ApiConstants, one retry, backoff multiplier 1.
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0F));
                if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                    MultiTypeWrapper.getInstance(activity).addToRequestQueue(request);
                } else {
                    showEmptyState();
                }
            }
            return;
        }
        showEmptyState();
    }

    /**
     * Fills deviceInfo for the server. App id is 2, and the current design total is always set.
     * User id, country, language, device type, app version and device UUID are each set only when
     * present (user id not -1, the BundleUtils2 missing checks false, device type non-empty). The
     * object is reused, so a field that is left out keeps the value an earlier call set.
     */
    public final void updateDeviceInfo() {
        if (this.deviceInfo == null) {
            this.deviceInfo = new UpdateUserPreferencesInfo();
        }
        this.deviceInfo.setAppId(2);
        if (AppPreferences.getInstance().getUserId() != -1) {
            this.deviceInfo.setUserId(AppPreferences.getInstance().getUserId());
        }
        if (AppContext.getInstance().getCountry() != null && !BundleUtils2.isCountryMissing()) {
            this.deviceInfo.setCountry(AppContext.getInstance().getCountry());
        }
        if (BundleUtils2.getLocale() != null && !BundleUtils2.isLanguageMissing()) {
            this.deviceInfo.setLanguage(AppContext.getLanguage());
        }
        this.deviceInfo.setTotalDesigns(ContextUtils.getTotalDesigns());
        AppContext.getInstance().getDeviceType();
        if (!AppContext.getInstance().getDeviceType().isEmpty()) {
            this.deviceInfo.setDeviceType(AppContext.getInstance().getDeviceType());
        }
        if (AppContext.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionMissing()) {
            this.deviceInfo.setAppVersion(AppContext.getInstance().getAppVersion());
        }
        if (!BundleUtils2.isDeviceUuidMissing()) {
            this.deviceInfo.setDeviceUuid(AppContext.getInstance().getDeviceUuid());
        }
    }

    /**
     * Starts a Smartlook session using the key from resources, then unlocks every locked design in
     * the local store. Each unlocked design is written back the way its content is held: page data
     * with updateDesign, templates with updateTemplates, neither with updateDesign. It then
     * removes the sync banner and, when logged in, fetches the first page with appendResults. It
     * also tells the main activity, the shared A callback and the calendar fragment.
     */
    @Override
    public final void onSyncStart() {
        if (AppUtils2.isActivityAlive(getActivity())) {
            Smartlook instance = Smartlook.getInstance();
            instance.getPreferences()
                    .setProjectKey(getActivity().getString(com.planner.journal.R.string.smart_look_key));
            instance.start();
        }
        if (getDataStore() != null) {
            ArrayList plannerJsonList = getDataStore().loadExternalDesigns();
            if (!plannerJsonList.isEmpty()) {
                for (int i = 0; i < plannerJsonList.size(); i++) {
                    if (plannerJsonList.get(i) != null) {
                        MultiPageJsonList multiPageJsonList = (MultiPageJsonList) plannerJsonList.get(i);
                        if (multiPageJsonList != null && multiPageJsonList.isTemplateLocked()) {
                            multiPageJsonList.setTemplateLocked(false);
                            multiPageJsonList.getReEdit_Id();
                            if (multiPageJsonList.getPageDataArrayList() != null && !multiPageJsonList.getPageDataArrayList().isEmpty()) {
                                getDataStore().updateDesign(multiPageJsonList.getReEdit_Id(), multiPageJsonList, multiPageJsonList.getUpdatedTime());
                            } else if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty()) {
                                getDataStore().updateTemplates(multiPageJsonList, multiPageJsonList.getReEdit_Id(), multiPageJsonList.getUpdatedTime(), new DesignUpdateCallback(2, multiPageJsonList));
                            } else {
                                getDataStore().updateDesign(multiPageJsonList.getReEdit_Id(), multiPageJsonList, multiPageJsonList.getUpdatedTime());
                            }
                            multiPageJsonList.toString();
                        }
                    }
                }
            }
        }
        CardListAdapter adapter = this.bannerAdapter;
        if (adapter != null) {
            adapter.removeItemTwo();
        }
        if (AppPreferences.getInstance().isLoggedIn()) {
            // appendResults true makes fetchDesigns put the page adapter into its
            // highlighted-and-refresh state.
            fetchDesigns(firstPage, true, false, "", "", null);
        }
        updateFooterPadding();
        if (AppUtils2.isActivityAlive(getActivity()) && getActivity() instanceof PW_BusinessCardMainActivity) {
            PW_BusinessCardMainActivity mainActivity = (PW_BusinessCardMainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.updateProButtonVisibility();
                // Pending uploads are pushed only for logged-in premium users, and only when no
                // sync is already running.
                if (!PlannerHost.getInstance().isSyncRunning() && AppPreferences.getInstance().isLoggedIn() && AppPreferences.getInstance().isPremium()) {
                    PendingSyncUploader.syncPendingItems(mainActivity, true, new SyncCompleteCallback());
                }
            }
        }
        FragmentAction callbackA = SyncYourLibraryFragment.sharedCallbackA;
        if (callbackA != null) {
            callbackA.run();
        }
        OnboardingViewModel callbackB = SyncYourLibraryFragment.sharedCallbackB;
        if (callbackB != null) {
            // The calendar fragment reached through sharedCallbackB gets pull-to-refresh enabled
            // again and its reminders synced, with 0 as the time argument.
            CalendarFragment calendarFragment = (CalendarFragment) callbackB.host;
            SwipeRefreshLayout refreshLayout = calendarFragment.refreshLayout;
            if (refreshLayout != null) {
                refreshLayout.setEnabled(true);
            }
            ReminderApi.syncReminders(calendarFragment.hostActivity, 0L, new ReminderRefreshCallback(calendarFragment));
        }
    }

    /**
     * Copies the stored download date onto the card when the card has a local id and the stored
     * date is not 0. A date of 0 makes openCardMenu and openCardForEdit download the resources
     * first through checkDownload.
     */
    public final void updateDownloadDate(MultiPageJsonList card) {
        if (card.getReEdit_Id() != null && card.getReEdit_Id().intValue() != -1) {
            MultiPageJsonList storedCard = getDataStore().loadDesignById(card.getReEdit_Id(), false);
            if (storedCard != null && storedCard.getDownloadDate() != 0L) {
                card.setDownloadDate(storedCard.getDownloadDate());
            }
        }
    }

    /**
     * Rebuilds the banner set from preferences. With no designs at all (designMap plus the stored
     * count is 0), all three banners are removed. Otherwise the sync, improve and invite banners
     * are each added or removed by their own preference. An added type is never added twice, and
     * the adapter is refreshed only when something is added.
     */
    public final void updateBanners() {
        if (this.bannerAdapter != null) {
            AppPreferences.getInstance().getFinalAllDesignCount();
            HashMap map = designMap;
            map.size();
            int designCount = AppPreferences.getInstance().getFinalAllDesignCount();
            if (map.size() + designCount > 0) {
                // The sync banner goes first (index 0) for signed-out users who have not closed
                // it.
                if (!AppPreferences.getInstance().isLoggedIn() && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("lay_sync_closed", false)) {
                    CardListAdapter adapter = this.bannerAdapter;
                    ArrayList items = adapter.items;
                    Integer syncType = 2;
                    if (!items.contains(syncType)) {
                        items.add(0, syncType);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    this.bannerAdapter.removeItemTwo();
                }
                if (((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("show_improve_banner", false)) {
                    CardListAdapter adapter = this.bannerAdapter;
                    ArrayList items = adapter.items;
                    Integer improveType = 3;
                    if (!items.contains(improveType)) {
                        items.add(improveType);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    this.bannerAdapter.removeItemThree();
                }
                // The invite banner shows only until the user has invited once and only while the
                // remote config value android_is_invite_friend_enable is "1". Both of its return
                // paths skip the removal below.
                if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_invited_a_friend", false)) {
                    CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
                    if (remoteConfig != null && remoteConfig.getString("android_is_invite_friend_enable").equals("1")) {
                        CardListAdapter adapter = this.bannerAdapter;
                        ArrayList items = adapter.items;
                        Integer inviteType = 1;
                        if (!items.contains(inviteType)) {
                            items.add(inviteType);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                }
                this.bannerAdapter.removeItemOne();
                return;
            }
            // No designs at all: none of the three banners is shown.
            this.bannerAdapter.removeItemTwo();
            this.bannerAdapter.removeItemOne();
            this.bannerAdapter.removeItemThree();
        }
    }

    /**
     * Shows the AI assistant badge once. The Lottie view is reset to progress 0.3, made visible
     * and stopped. A zoom-in animation is attached only while the activity is alive, the fragment
     * attached and the tooltip present. AiAnimationListener kind 5 receives the animation's
     * events.
     */
    public final void playAiAnimation() {
        if (!isAnimating) {
            isAnimating = true;
            LottieAnimationView lottie = this.aiLottie;
            if (lottie != null) {
                lottie.setProgress(0.3F);
                this.aiLottie.setVisibility(View.VISIBLE);
                this.aiLottie.cancelAnimation();
            }
            if (AppUtils2.isActivityAlive(activity) && isAdded() && aiTooltip != null) {
                // Scales from 0 to full size on both axes about the pivot (0.5, 0.5) over 500 ms.
                // setAnimation attaches it so it starts when the view is next drawn.
                Animation zoomIn = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
                zoomIn.setDuration(500L);
                zoomIn.setAnimationListener(new AiAnimationListener(this, 5));
                View lottieView = this.aiLottie;
                if (lottieView != null) {
                    lottieView.setAnimation(zoomIn);
                }
            }
        }
    }

    /**
     * Reloads cards from the local store only when is_your_planner_changed is set; the preference
     * default is true, so a missing value counts as changed. Either way it signals plannerChanged
     * on the view model and recomputes the footer banners.
     */
    public final void refreshDesigns() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_your_planner_changed", true)) {
            ArrayList cardList = cards;
            if (cardList != null) {
                cardList.clear();
            }
            updateList(getDataStore().loadExternalDesigns());
        }
        viewModel.plannerChanged.setValue(Boolean.TRUE);
        updateFooterPadding();
    }

    /**
     * Shows the added-to-folder snackbar with the book or page text. It does nothing without a
     * list, an alive activity or an attached fragment.
     */
    public final void showAddedToast(boolean isBook) {
        if (this.recyclerView != null && AppUtils2.isActivityAlive(activity) && isAdded()) {
            if (isBook) {
                RecyclerView list = this.recyclerView;
                String message = getString(com.planner.journal.R.string.book_added);
                ActivityUtils.showSnackbar(activity, list, message);
                return;
            }
            RecyclerView list = this.recyclerView;
            String message = getString(com.planner.journal.R.string.page_added);
            ActivityUtils.showSnackbar(activity, list, message);
        }
    }

    /**
     * Decides which bottom banner shows and makes room for it. The expired-payment banner shows
     * for logged-in non-premium users who were already shown the renew dialog and whose purchase
     * expired. Otherwise the upgrade banner shows when AppUtils2.isDesignLimitReached is true for
     * the local store.
     */
    public final void updateFooterPadding() {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showUpgradeBanner = false;
        showExpiredBanner = false;
        View upgradeCard = renewCard;
        if (upgradeCard != null) {
            upgradeCard.setVisibility(View.GONE);
        }
        View paymentCard = expiredCard;
        if (paymentCard != null) {
            paymentCard.setVisibility(View.GONE);
        }
        // Expired means a positive expiry time with purchase history, or expiry time 0 with
        // purchase count 0 and purchase history. For example, time 0 with count 2 is not expired.
        boolean isExpired = AppPreferences.getInstance().getExpiredPurchaseTimeMillis() > 0L && AppPreferences.getInstance().hasPurchaseHistory()
                || AppPreferences.getInstance().getExpiredPurchaseTimeMillis() == 0L && AppPreferences.getInstance().getPurchaseCount() == 0 && AppPreferences.getInstance().hasPurchaseHistory();
        if (AppPreferences.getInstance().isLoggedIn() && !AppPreferences.getInstance().isPremium()
                && ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_renew_dialog_shown", false)
                && isExpired) {
            showExpiredBanner = true;
            View card = expiredCard;
            if (card != null) {
                card.setVisibility(View.VISIBLE);
            }
        } else if (AppUtils2.isActivityAlive(activity) && AppUtils2.isDesignLimitReached(getDataStore())) {
            showUpgradeBanner = true;
            View card = renewCard;
            if (card != null) {
                card.setVisibility(View.VISIBLE);
            }
        }
        View list = this.recyclerView;
        if (list != null) {
            // With a banner showing, the list gets 175 dp of bottom padding so its last cards can
            // scroll above the banner; otherwise only the 10 dp top padding.
            if (!showUpgradeBanner && !showExpiredBanner) {
                list.setPadding(0, DensityUtils.dpToPx(10.0F), 0, 0);
            } else {
                list.setPadding(0, DensityUtils.dpToPx(10.0F), 0, DensityUtils.dpToPx(175.0F));
            }
        }
    }

    /**
     * Sign-in prompt whose buttons go to PlannerListCallbacks kind 1. Only shown while the
     * activity is alive.
     */
    public final void showSignInDialog() {
        if (AppUtils2.isContextAlive(activity)) {
            Resources resources = getResources();
            AlertDialogFragment alertDialog = AlertDialogFragment.newOkCancelDialog(resources.getString(com.planner.journal.R.string.sir_title),
                    resources.getString(com.planner.journal.R.string.sir_msg),
                    resources.getString(com.planner.journal.R.string.sign_in),
                    resources.getString(com.planner.journal.R.string.btn_not_now));
            alertDialog.buttonListener = new PlannerListCallbacks(this, 1);
            Dialog dialog = alertDialog.onCreateDialog(activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Starts an export from the card menu. dialogType gives the analytics value: 1 save_photos, 2
     * planner_share, 3 planner_print, 4 save_pdf; any other value sends an empty one. Free users
     * are sent to the purchase screen. A server-only design is downloaded first, and that needs a
     * connection. A design whose resources are not downloaded (date 0) goes through checkDownload.
     * Otherwise startEditorSafe runs.
     */
    public final void openCardMenu(int dialogType, MultiPageJsonList data, boolean isPdf) {
        String come_from = "";
        if (dialogType == 1) {
            come_from = "save_photos";
        } else if (dialogType == 2) {
            come_from = "planner_share";
        } else if (dialogType == 3) {
            come_from = "planner_print";
        } else if (dialogType == 4) {
            // Type 4 continues as type 2 once its analytics value is chosen, so the export paths
            // see 2.
            dialogType = 2;
            come_from = "save_pdf";
        }
        // Free User
        if (!AppPreferences.getInstance().isPremium()) {
            if (AppUtils2.isActivityAlive(activity)) {
                Bundle bundle = BundleUtils.bundleOf("come_from", come_from, "is_from", "your_planner");
                Analytics2.getInstance().openPurchase((FragmentActivity) activity, bundle);
            }
            return;
        }
        if (isSyncRequired(data)) {
            if (!NetworkUtils.isConnected()) {
                AppUtils.showConnectionError(requireActivity());
                return;
            }
            showDefaultProgressBarWithoutHide();
            FragmentActivity fragmentActivity = requireActivity();
            // ExportDownloadCallback gets the same type, card and PDF flag, so the export goes on
            // after the download.
            PlannerDesignUtils.downloadDesign(new ExportDownloadCallback(dialogType, 1, data, this, isPdf), data, fragmentActivity);
            return;
        }
        updateDownloadDate(data);
        if (data.getDownloadDate() == 0L) {
            checkDownload(data, new ExportReadyCallback(this, dialogType, isPdf, data));
            return;
        }
        startEditorSafe(dialogType, data, isPdf);
    }

    /**
     * Writes a card to local storage. When its local id has a row, that row is updated the way the
     * card's content is held. When the id is -1 or has no row, a new row is inserted and the card
     * takes the new id. Nothing happens while cardDatabase is null.
     */
    public final void saveCardId(MultiPageJsonList data) {
        int reEditId = data.getReEdit_Id();
        RowExistenceChecker checker = cardDatabase;
        if (checker != null) {
            if (reEditId != -1) {
                if (checker.rowExists(BusinessCardContentProvider.DESIGN_URI, (long) reEditId)) {
                    if (data.getPageDataArrayList() != null && !data.getPageDataArrayList().isEmpty()) {
                        getDataStore().updateDesign(data.getReEdit_Id(), data, null);
                        return;
                    }
                    if (data.getJsonListObjArrayList() != null && !data.getJsonListObjArrayList().isEmpty()) {
                        getDataStore().updateTemplates(data, data.getReEdit_Id(), null, new ActionCallback(1, data));
                        return;
                    }
                    getDataStore().updateDesign(data.getReEdit_Id(), data, null);
                    return;
                }
                // insertDesign takes no design, so the card is handed over through
                // ActionDispatcher2.setBackupDesign just before the call. The returned id string
                // is parsed into the card's reEdit id.
                ActionDispatcher2.getInstance().setBackupDesign(data);
                data.setReEdit_Id(Integer.parseInt(getDataStore().insertDesign(new DesignInsertCallback(6, data), true)));
                return;
            }
            ActionDispatcher2.getInstance().setBackupDesign(data);
            data.setReEdit_Id(Integer.parseInt(getDataStore().insertDesign(new NewDesignInsertCallback(2, data), true)));
        }
    }

    /**
     * Stores a downloaded planner or book. It follows the same update-or-insert rule as saveCardId
     * but passes no callbacks on insert and records each new id in lastPosition. Any error during
     * an update is printed and dropped.
     */
    public final void downloadCard(MultiPageJsonList plannerListItem, boolean onlyFirstPage) {
        if (plannerListItem != null) {
            int reeditId = plannerListItem.getReEdit_Id();
            RowExistenceChecker checker = cardDatabase;
            if (checker != null) {
                String noUpdatedTime = null;
                if (reeditId != -1) {
                    // Planner or book already downloaded, update its content
                    if (checker.rowExists(BusinessCardContentProvider.DESIGN_URI, (long) reeditId)) {
                        try {
                            if (plannerListItem.getPageDataArrayList() != null && !plannerListItem.getPageDataArrayList().isEmpty()) {
                                // With onlyFirstPage, null is passed instead of the card's updated
                                // time; onlyFirstPage is also passed to insertDesign.
                                getDataStore().updateDesign(plannerListItem.getReEdit_Id(), plannerListItem, !onlyFirstPage ? plannerListItem.getUpdatedTime() : noUpdatedTime);
                                return;
                            }
                            if (plannerListItem.getJsonListObjArrayList() != null && !plannerListItem.getJsonListObjArrayList().isEmpty()) {
                                getDataStore().updateTemplates(plannerListItem, plannerListItem.getReEdit_Id(), !onlyFirstPage ? plannerListItem.getUpdatedTime() : noUpdatedTime, new DesignRefreshCallback(2, plannerListItem));
                                return;
                            }
                            getDataStore().updateDesign(plannerListItem.getReEdit_Id(), plannerListItem, null);
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Not downloaded yet, insert a new row
                    ActionDispatcher2.getInstance().setBackupDesign(plannerListItem);
                    plannerListItem.setReEdit_Id(lastPosition = Integer.parseInt(getDataStore().insertDesign(null, onlyFirstPage)));
                    return;
                }
                // ID not assigned, insert a new row
                ActionDispatcher2.getInstance().setBackupDesign(plannerListItem);
                plannerListItem.setReEdit_Id(lastPosition = Integer.parseInt(getDataStore().insertDesign(null, onlyFirstPage)));
            }
        }
    }

    /**
     * Opens a card for editing. A locked template for a non-premium user opens the purchase
     * screen, with analytics from the card's first page. A server-only design is downloaded first,
     * which needs a connection. A design whose resources are missing (date 0) goes through
     * checkDownload. Otherwise the editor opens. When the activity is gone, a locked card does
     * nothing.
     */
    public final void openCardForEdit(MultiPageJsonList importedPlannerObj, DesignResponse successCallback) {
        if (importedPlannerObj != null) {
            boolean templateLocked = importedPlannerObj.isTemplateLocked();
            int notPro = 0;
            if (templateLocked && !AppPreferences.getInstance().isPremium()) {
                FragmentActivity fragmentActivity = getActivity();
                if (AppUtils2.isContextAlive(fragmentActivity)) {
                    Bundle localBundle = new Bundle();
                    if (importedPlannerObj.getJsonListObjArrayList() != null && !importedPlannerObj.getJsonListObjArrayList().isEmpty()
                            && importedPlannerObj.getJsonListObjArrayList().get(0) != null) {
                        PageTemplate firstPage = importedPlannerObj.getJsonListObjArrayList().get(0);
                        if (firstPage.getCoverImg() != null && !firstPage.getCoverImg().isEmpty()) {
                            // template_type is "Planner" when the first page has a cover image,
                            // otherwise "Pages".
                            localBundle.putString("template_type", "Planner");
                        } else {
                            localBundle.putString("template_type", "Pages");
                        }
                        if (firstPage.getJsonId() != null) {
                            BundleUtils2.putId(firstPage, new StringBuilder(""), localBundle, "template_id");
                        }
                        if (firstPage.getTemplateName() != null && !firstPage.getTemplateName().isEmpty()) {
                            localBundle.putString("template_name", firstPage.getTemplateName());
                        }
                        if (firstPage.getCatalogName() != null && !firstPage.getCatalogName().isEmpty()) {
                            localBundle.putString("category_name", firstPage.getCatalogName());
                        } else if (firstPage.getCategoryName() != null && !firstPage.getCategoryName().isEmpty()) {
                            localBundle.putString("category_name", firstPage.getCategoryName());
                        }
                        if (firstPage.getIsFree() != null) {
                            // is_pro is 1 when isFree is 0 and 0 otherwise; for example, a
                            // template with isFree 1 sends is_pro 0.
                            BundleUtils2.putIntValue(new StringBuilder(""), firstPage.getIsFree().intValue() == 0 ? 1 : notPro, localBundle, "is_pro");
                        }
                    }
                    BundleUtils2.putEventExtras(localBundle, "come_from", "unlock_planner_tap", "is_from", "your_planner").openPurchase(fragmentActivity, localBundle);
                    return;
                }
            } else {
                if (isSyncRequired(importedPlannerObj)) {
                    if (!NetworkUtils.isConnected()) {
                        AppUtils.showConnectionError(requireActivity());
                        return;
                    }
                    showDefaultProgressBarWithoutHide(com.planner.journal.R.string.loading_resources);
                    DesignLoadCallback callback = new DesignLoadCallback(this, importedPlannerObj, 0);
                    // A given success callback is passed to downloadDesignWith along with
                    // DesignLoadCallback kind 0.
                    if (successCallback != null) {
                        PlannerDesignUtils.downloadDesignWith(requireActivity(), importedPlannerObj, successCallback, callback);
                        return;
                    }
                    PlannerDesignUtils.downloadDesign(callback, importedPlannerObj, requireActivity());
                    return;
                }
                updateDownloadDate(importedPlannerObj);
                if (importedPlannerObj.getDownloadDate() == 0L) {
                    checkDownload(importedPlannerObj, new UpstreamDiscardedEvent(29, this, importedPlannerObj));
                    return;
                }
                openEditor(importedPlannerObj, false, false);
            }
        }
    }

    /**
     * Moves a card to the top. The entry at index is removed when index is in range, originalCard
     * is inserted at position 0, and the list scrolls there. The list is saved to preferences and
     * reloaded from the local store. is_your_planner_changed is cleared only after that reload, so
     * the reload still scrolls to the top when the flag was set.
     */
    public final void replaceCard(int index, MultiPageJsonList originalCard) {
        ArrayList cardList = cards;
        if (cardList != null && this.cardAdapter != null) {
            if (index >= 0 && index < cardList.size()) {
                cards.remove(index);
                this.cardAdapter.notifyItemRemoved(index);
            }
            cards.add(0, originalCard);
            this.cardAdapter.notifyItemInserted(0);
            RecyclerView list = this.recyclerView;
            if (list != null) {
                list.scrollToPosition(0);
            }
        }
        AppPreferences.getInstance().saveYourPlannerData(cards);
        updateList(getDataStore().loadExternalDesigns());
        AppPreferences.getInstance().setPlannerChanged(false);
    }

    @Override
    public final void onIdle() {}

    /**
     * Clears the swipe spinner and removes local copies of designs already on the server. It then
     * empties the pending sets, reloads the list and banners, and tells AppUtils2 the sync
     * finished. When a calendar fragment is registered, it also removes synced custom reminders.
     */
    public final void syncOnRefresh() {
        // Hide swipe-to-refresh loader
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        ArrayList cardList = cards;
        if (cardList != null && !cardList.isEmpty()) {
            Iterator iterator = cards.iterator();
            cards.size();
            while (iterator.hasNext()) {
                MultiPageJsonList plannerListObj = (MultiPageJsonList) iterator.next();
                plannerListObj.getDesignId();
                plannerListObj.getReEdit_Id();
                // A syncFailed value of 1 or 2 keeps the local copy; null or any other value lets
                // it be deleted when the card has both a local and a server id.
                boolean failed = plannerListObj.getSyncFailed() != null
                        && (plannerListObj.getSyncFailed().intValue() == 2 || plannerListObj.getSyncFailed().intValue() == 1);
                if (plannerListObj.getReEdit_Id() != null && plannerListObj.getReEdit_Id().intValue() != -1 && plannerListObj.getDesignId() != null
                        && !plannerListObj.getDesignId().isEmpty() && !failed) {
                    plannerListObj.getDesignId();
                    plannerListObj.getReEdit_Id();
                    plannerListObj.getSyncFailed();
                    Objects.toString(plannerListObj.uploadStatus);
                    getDataStore().deleteDesign(plannerListObj.getReEdit_Id(), true);
                }
                // Every card in cards is unpinned, whether or not its copy was deleted. The cards
                // in extraCards below are not unpinned.
                removePinnedDesign(plannerListObj.getDesignId(), String.valueOf(plannerListObj.getReEdit_Id()));
            }
        }
        ArrayList extraList = extraCards;
        if (extraList != null && !extraList.isEmpty()) {
            Iterator iterator = extraCards.iterator();
            extraCards.size();
            while (iterator.hasNext()) {
                MultiPageJsonList plannerListObj = (MultiPageJsonList) iterator.next();
                plannerListObj.getDesignId();
                plannerListObj.getReEdit_Id();
                boolean failed = plannerListObj.getSyncFailed() != null
                        && (plannerListObj.getSyncFailed().intValue() == 2 || plannerListObj.getSyncFailed().intValue() == 1);
                if (plannerListObj.getReEdit_Id() != null && plannerListObj.getReEdit_Id().intValue() != -1 && plannerListObj.getDesignId() != null
                        && !plannerListObj.getDesignId().isEmpty() && !failed) {
                    plannerListObj.getDesignId();
                    plannerListObj.getReEdit_Id();
                    plannerListObj.getSyncFailed();
                    Objects.toString(plannerListObj.uploadStatus);
                    getDataStore().deleteDesign(plannerListObj.getReEdit_Id(), true);
                }
            }
        }
        // Clear pending designs
        pendingCards.clear();
        // designMap is emptied before the reload, so updateList adds no server-held entries this
        // time.
        designMap.clear();
        if (AppUtils2.isActivityAlive(activity)) {
            updateList(getDataStore().loadExternalDesigns());
        }
        RecyclerView.Adapter adapter = this.cardAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateBanners();
        updateFooterPadding();
        AppUtils2.onSyncFinished(activity);
        OnboardingViewModel callbackB = SyncYourLibraryFragment.sharedCallbackB;
        if (callbackB != null) {
            CalendarFragment calendarFragment = (CalendarFragment) callbackB.host;
            SwipeRefreshLayout layout = calendarFragment.refreshLayout;
            if (layout != null) {
                // Calendar pull-to-refresh follows the isRefreshEnabled preference.
                layout.setEnabled(AppPreferences.getInstance().isRefreshEnabled());
            }
            // Remove custom reminders that are already synced to the server
            ContentResolver resolver = calendarFragment.getReminderDao().contentResolver;
            FragmentActivity host = calendarFragment.hostActivity;
            Uri uri = BusinessCardContentProvider.REMINDER_URI;
            ArrayList removeReminderList = new ArrayList<>();
            Cursor cursor = null;
            try {
                if (resolver != null && uri != null) {
                    cursor = resolver.query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            String dataJson = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
                            cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                            if (dataJson != null && !dataJson.isEmpty()) {
                                try {
                                    Gson mapper = GsonProvider.getGson();
                                    Reminder reminder = (Reminder) mapper.fromJson(dataJson, new AsyncResult<>(Reminder.class));
                                    // Only custom reminders that are on the server and marked
                                    // SYNCED are removed. A row whose JSON fails to parse is
                                    // skipped.
                                    if (reminder.getTag_id() == TagType.custom && reminder.isAddedInServer()
                                            && reminder.uploadStatus == SyncStatus.SYNCED) {
                                        removeReminderList.add(reminder);
                                    }
                                } catch (Exception ignored) {}
                            }
                        } while (cursor.moveToNext());
                    }
                }
                if (!removeReminderList.isEmpty()) {
                    ReminderScheduler scheduler = new ReminderScheduler(host);
                    Iterator iterator = removeReminderList.iterator();
                    while (iterator.hasNext()) {
                        Reminder item = (Reminder) iterator.next();
                        // Each reminder is deleted by its reminder id in the unique_id column, and
                        // its scheduled notification is cancelled by its notification code.
                        resolver.delete(BusinessCardContentProvider.REMINDER_URI, "unique_id =?", new String[]{item.getReminder_id()});
                        item.toString();
                        scheduler.cancelReminderByCode(item.getNotification_id());
                    }
                    // The reminders-changed flag is set only when at least one reminder was
                    // removed.
                    AppPreferences.getInstance().setRemindersChanged(true);
                }
            } catch (Throwable ignored) {
            }
            // The cursor is closed after the try, so it is also closed when the cleanup threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // The refresh indicator is stopped and the list (with its count) reloaded after the reminder
            // cleanup, even if the cleanup failed.
            if (layout != null) layout.setRefreshing(false);
            calendarFragment.refreshReminderList(false);
        }
    }

    /**
     * Upgrade prompt whose buttons go to PlannerListCallbacks kind 8. Only shown while the
     * activity is alive.
     */
    public final void showUpgradeDialog() {
        if (AppUtils2.isContextAlive(activity)) {
            Resources resources = getResources();
            AlertDialogFragment alertDialog = AlertDialogFragment.newOkCancelDialog(resources.getString(com.planner.journal.R.string.utp_title),
                    resources.getString(com.planner.journal.R.string.utp_msg),
                    resources.getString(com.planner.journal.R.string.btn_upgrade),
                    resources.getString(com.planner.journal.R.string.btn_not_now));
            alertDialog.buttonListener = new PlannerListCallbacks(this, 8);
            Dialog dialog = alertDialog.onCreateDialog(activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Opens the duplicate sheet for a card, after the same offline check as showMoveDialog. The
     * sheet gets the whole cards list, cannot be dismissed by back or an outside touch, reports
     * through PlannerActionCallback, and is shown under RenameCoverDialog.TAG.
     */
    public final void openDuplicateSheet(MultiPageJsonList data, boolean isComingFromButton, boolean isComingFromList) {
        data.getDesignId();
        data.getReEdit_Id();
        data.getSyncFailed();
        if (hasDesignId(data) && !NetworkUtils.isConnected()) {
            AppUtils.showConnectionError(requireActivity());
            return;
        }
        try {
            DuplicateSheet duplicateSheet = new DuplicateSheet(cards, data, isComingFromButton, isComingFromList);
            duplicateSheet.setCancelable(false);
            duplicateSheet.listener = new PlannerActionCallback(this);
            duplicateSheet.show(getChildFragmentManager(), RenameCoverDialog.TAG);
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Delete confirmation whose buttons go to a PlannerDeleteListener holding the card. Any error
     * while building or showing it is printed and dropped.
     */
    public final void showDeleteConfirm(MultiPageJsonList card) {
        try {
            AlertDialogFragment alertDialog = AlertDialogFragment.newOkCancelDialog(getString(com.planner.journal.R.string.dialog_confirm),
                    getString(com.planner.journal.R.string.planner_delete_msg),
                    getString(com.planner.journal.R.string.delete), getString(com.planner.journal.R.string.btn_cancel));
            alertDialog.buttonListener = new PlannerDeleteListener(this, card);
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                Dialog dialog = alertDialog.onCreateDialog(activity);
                if (dialog != null) {
                    dialog.show();
                    return;
                }
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Stamps the card with the current time as its download date and inserts it as a new local
     * row. The new id is stored on the card and in lastPosition.
     */
    public final void markDownloaded(MultiPageJsonList card, boolean isFetching) {
        if (card != null) {
            card.setDownloadDate(System.currentTimeMillis());
            ActionDispatcher2.getInstance().setBackupDesign(card);
            card.setReEdit_Id(lastPosition = Integer.parseInt(getDataStore().insertDesign(null, isFetching)));
        }
    }

    /**
     * Called from both onDestroy and onDetach. Every step checks for null first, so the second
     * call changes nothing. Lists are emptied and then set to null, so code that runs later must
     * check cards and extraCards for null.
     */
    public final void releaseResources() {
        if (headerAdapter != null) {
            headerAdapter = null;
        }
        if (cardAdapter != null) {
            cardAdapter = null;
        }
        Handler handler = mainHandler;
        if (handler != null) {
            DelayedRunnable task = refreshTask;
            if (task != null) {
                // The pending task is removed before the handler is dropped, so it cannot run
                // after teardown. Both fields are cleared only when a task was present.
                handler.removeCallbacks(task);
                mainHandler = null;
                refreshTask = null;
            }
        }
        List synced = syncedCards;
        if (synced != null) {
            synced.clear();
            syncedCards = null;
        }
        ArrayList cardList = cards;
        if (cardList != null) {
            cardList.clear();
            cards = null;
        }
        ArrayList extraList = extraCards;
        if (extraList != null) {
            extraList.clear();
            extraCards = null;
        }
        if (templateData != null) {
            templateData = null;
        }
        if (pendingJob != null) {
            pendingJob = null;
        }
        if (journalDialog != null) {
            journalDialog = null;
        }
        if (dataStore != null) {
            dataStore = null;
        }
        if (cardDatabase != null) {
            cardDatabase = null;
        }
        isBusy = false;
        showUpgradeBanner = false;
        showExpiredBanner = false;
    }

    /**
     * Fallback list request that fetchPage uses when there is no access token. It posts an empty
     * JSON object with no headers and no caching, and is only queued while the activity is alive
     * and the fragment attached. The page number goes to PlannerListResponseListener.
     */
    public final void fetchPlannerList(int pageNumber) {
        String url = ApiConstants.LOGIN_GUEST_URL;
        Request listRequest = new ApiRequest(url, "{}", CoverImagesResponse.class, null, new PlannerListResponseListener(this, pageNumber), new PlannerListErrorListener(this));
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            listRequest.setShouldCache(false);
            listRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(activity).addToRequestQueue(listRequest);
        }
    }

    /**
     * Refills cards from plannerList. When logged in, designMap entries are added. Sync status
     * from pendingCard and from DesignRequests' maps is then applied, the session's name list
     * rebuilt, and new designs marked. An empty plannerList leaves only those extra entries.
     */
    public final void updateList(ArrayList plannerList) {
        plannerList.size();
        ArrayList cardList = cards;
        if (cardList != null) {
            cardList.clear();
            if (!plannerList.isEmpty()) {
                cards.addAll(plannerList);
                cards.size();
            }
            if (AppPreferences.getInstance().isLoggedIn()) {
                HashMap map = designMap;
                map.size();
                if (!map.isEmpty()) {
                    cards.addAll(map.values());
                }
            }
            // Offline, any pending card's sync state is dropped instead of being copied onto the
            // list.
            if (!NetworkUtils.isConnected()) {
                this.pendingCard = null;
            }
            MultiPageJsonList pending = this.pendingCard;
            if (pending != null && pending.getReEdit_Id() != null) {
                for (Object item : cards) {
                    MultiPageJsonList card = (MultiPageJsonList) item;
                    // Only the first card with the same local id takes the pending card's
                    // sync-failed value and upload status.
                    if (card.getReEdit_Id() != null && card.getReEdit_Id().equals(this.pendingCard.getReEdit_Id())) {
                        card.setSyncFailed(this.pendingCard.getSyncFailed());
                        Objects.toString(card.uploadStatus = this.pendingCard.uploadStatus);
                        break;
                    }
                }
            }
            // Server ids and upload states that DesignRequests recorded, keyed by local id,
            // overwrite the values of cards loaded from storage.
            if (!DesignRequests.designIdsByReEditId.isEmpty() || !DesignRequests.tagMap.isEmpty()) {
                for (MultiPageJsonList multiPageJsonData : (ArrayList<MultiPageJsonList>) cards) {
                    HashMap designIdMap = DesignRequests.designIdsByReEditId;
                    if (designIdMap.containsKey(multiPageJsonData.getReEdit_Id())) {
                        multiPageJsonData.setDesignId((String) designIdMap.get(multiPageJsonData.getReEdit_Id()));
                    }
                    HashMap uploadStatusMap = DesignRequests.tagMap;
                    if (uploadStatusMap.containsKey(multiPageJsonData.getReEdit_Id())) {
                        multiPageJsonData.uploadStatus = (UploadStatus) uploadStatusMap.get(multiPageJsonData.getReEdit_Id());
                    }
                    multiPageJsonData.getReEdit_Id();
                    multiPageJsonData.getDesignId();
                    multiPageJsonData.getUniqueID();
                    multiPageJsonData.getJournalType();
                    Objects.toString(multiPageJsonData.uploadStatus);
                }
            }
            // The session's template-name list is rebuilt from both lists, skipping null cards and
            // empty names.
            ArrayList templateList = (ArrayList) TemplateSession.getInstance().templateNames;
            if (templateList != null) {
                templateList.clear();
            }
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i) != null && ((MultiPageJsonList) cards.get(i)).getTemplateName() != null
                        && !((MultiPageJsonList) cards.get(i)).getTemplateName().isEmpty()) {
                    TemplateSession.getInstance().addTemplateName(((MultiPageJsonList) cards.get(i)).getTemplateName());
                }
            }
            ArrayList extraList = extraCards;
            if (extraList != null && !extraList.isEmpty()) {
                for (int i = 0; i < extraCards.size(); i++) {
                    if (extraCards.get(i) != null && ((MultiPageJsonList) extraCards.get(i)).getTemplateName() != null
                            && !((MultiPageJsonList) extraCards.get(i)).getTemplateName().isEmpty()) {
                        TemplateSession.getInstance().addTemplateName(((MultiPageJsonList) extraCards.get(i)).getTemplateName());
                    }
                }
            }
            AppUtils.markNewDesigns(cards);
        }
        RecyclerView.Adapter adapter = this.cardAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // After a changed list has been shown, the flag is cleared and the list scrolls to the
        // top. The default true counts a missing value as changed.
        if (((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_your_planner_changed", true)) {
            AppPreferences.getInstance().setPlannerChanged(false);
            RecyclerView list = this.recyclerView;
            if (list != null) {
                list.scrollToPosition(0);
            }
        }
        updateFooterPadding();
    }

    /**
     * Marks the tag fetch as done with no new results, so applyFilter can show the sections it
     * already has.
     */
    public final void showEmptyState() {
        isFetchComplete = true;
        applyFilter();
    }

    /**
     * Page 1 resets the tag state and starts the personal tag search. With a custom tag
     * configured, the first for_you_tag entry is searched. Without stored tags, the user profile
     * is posted when it parses. Without a custom tag, the empty state is shown. Every page, page 1
     * included, then requests catalog templates.
     */
    public final void fetchPage(Integer pageIndex) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (pageIndex.intValue() == 1) {
            // Reset state
            isRefreshed = false;
            isFetchComplete = false;
            searchTag = "";
            searchTags.clear();
            ErrorAction actionInstance = ErrorAction.getInstance();
            String customTag;
            if (actionInstance != null) {
                Map tagMap = actionInstance.tagMap;
                if (tagMap == null || tagMap.isEmpty()) {
                    actionInstance.load();
                }
                customTag = actionInstance.customTag;
            } else {
                customTag = "";
            }
            if (customTag != null && !customTag.trim().isEmpty()) {
                String tagsOffering = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("for_you_tag", "");
                if (tagsOffering != null && !tagsOffering.trim().isEmpty()) {
                    // Only the first comma-separated tag is used, trimmed; for example "yoga,
                    // travel" gives "yoga".
                    String firstTag = searchTag = tagsOffering.split(",")[0].trim();
                    if (AppUtils2.isActivityAlive(getActivity()) && getActivity() instanceof PW_BusinessCardMainActivity) {
                        PW_BusinessCardMainActivity mainActivity = (PW_BusinessCardMainActivity) getActivity();
                        if (mainActivity != null) {
                            Fragment dialogHelper = mainActivity.dialogHelper;
                            // The search is skipped while the main activity's dialogHelper
                            // fragment is added.
                            if (dialogHelper == null || !dialogHelper.isAdded()) {
                                searchStickers(firstTag);
                            }
                        } else {
                            searchStickers(firstTag);
                        }
                    } else {
                        searchStickers(firstTag);
                    }
                } else {
                    String userJSON = AppPreferences.getInstance().getUserSignInDetails();
                    UserQuestionnaireRequest user;
                    if (userJSON != null && !userJSON.trim().isEmpty()) {
                        try {
                            Gson mapper = GsonProvider.getGson();
                            user = (UserQuestionnaireRequest) mapper.fromJson(userJSON, new AsyncResult<>(UserQuestionnaireRequest.class));
                        } catch (Exception e) {
                            e.getMessage();
                            user = null;
                        }
                    } else {
                        user = null;
                    }
                    if (user == null) {
                        showEmptyState();
                    } else {
                        UserProfileRequest userRequest = new UserProfileRequest(0);
                        userRequest.setUserId(AppPreferences.getInstance().getUserId());
                        userRequest.setDefaults();
                        userRequest.setUserName(AppPreferences.getInstance().getUserName());
                        userRequest.setUserRole(user.getUserRole());
                        userRequest.setPrimaryPurpose(user.getPrimaryPurpose());
                        userRequest.setFrequencyOfPost(user.getFrequencyOfPost());
                        String requestJsonPayload = GsonProvider.getGson().toJson(userRequest, UserProfileRequest.class);
                        HashMap headers = new HashMap<>();
                        String accessToken = AppPreferences.getInstance().getAccessToken();
                        if (accessToken != null && !accessToken.isEmpty()) {
                            headers.put("Authorization", "Bearer ".concat(accessToken));
                        }
                        // The profile request is not cached, and its answer goes to
                        // PlannerListCallbacks kinds 12 and 13.
                        Request request = new ApiRequest(ApiConstants.ACQUIRE_DESIGN_LOCK_URL, requestJsonPayload, UserTagsResponse.class, headers,
                                new PlannerListCallbacks(this, 12), new PlannerListCallbacks(this, 13));
                        request.setShouldCache(false);
                        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0F));
                        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                            MultiTypeWrapper.getInstance(activity).addToRequestQueue(request);
                        } else {
                            showEmptyState();
                        }
                    }
                }
            } else {
                showEmptyState();
            }
        }
        // With an access token the catalog request below is sent; without one, fetchPlannerList
        // runs instead.
        String token = AppPreferences.getInstance().getAccessToken();
        if (token != null && !token.isEmpty()) {
            int subCatId = Integer.parseInt(getString(com.planner.journal.R.string.sticker_sub_cat_id));
            CatalogRequestBody requestBody = new CatalogRequestBody();
            ErrorAction actionInstance = ErrorAction.getInstance();
            Map catalogMap = actionInstance.catalogMap;
            if (catalogMap == null || catalogMap.isEmpty()) {
                actionInstance.load();
            }
            // Catalog and template ids come from ErrorAction, which is loaded first when its maps
            // are empty.
            requestBody.setCatalog_ids(actionInstance.catalogMap);
            ErrorAction tagsInstance = ErrorAction.getInstance();
            Map tagMap = tagsInstance.tagMap;
            if (tagMap == null || tagMap.isEmpty()) {
                tagsInstance.load();
            }
            requestBody.setTemplate_ids(tagsInstance.templateIds);
            requestBody.setSubCategoryId(subCatId);
            if (AppPreferences.getInstance() != null) {
                requestBody.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                requestBody.setIsCacheEnable(1);
            }
            String requestJSONData = GsonProvider.getGson().toJson(requestBody, CatalogRequestBody.class);
            String urlTemplatesWithCatalogs = ApiConstants.TEMPLATES_WITH_CATALOGS_V3_URL;
            HashMap headers = new HashMap<>();
            headers.put("Authorization", "Bearer ".concat(token));
            System.currentTimeMillis();
            ApiRequest apiRequest = new ApiRequest(urlTemplatesWithCatalogs, requestJSONData, CatalogTemplatesResponse.class, headers,
                    new CatalogResponseListener(this), new CatalogErrorListener(this, requestJSONData, pageIndex));
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                apiRequest.addParam("api_name", urlTemplatesWithCatalogs);
                // Reuse the cached response only when the request body is unchanged
                if (BundleUtils2.addParamAndCheckCache(apiRequest, "request_json", requestJSONData, true)) {
                    apiRequest.enableCache();
                } else {
                    // The request differs from the cached one, so the old entry is invalidated;
                    // with fullExpire false, Volley only marks it as needing a refresh.
                    MultiTypeWrapper.getInstance(activity).getRequestQueue().getCache().invalidate(apiRequest.getCacheKey(), false);
                }
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS.intValue(), 1, 1.0F));
                MultiTypeWrapper.getInstance(activity).addToRequestQueue(apiRequest);
            }
            return;
        }
        fetchPlannerList(pageIndex);
    }

    /**
     * Returns the main-thread handler, creating it again after releaseResources has cleared it.
     */
    public final Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Loads one page of designs, replacing the list, with no sort and no callback.
     */
    public final void loadPage(int page) {
        fetchDesigns(page, false, false, "", "", null);
    }

    /**
     * Starts the AI badge once the user has scrolled far enough, while the assistant is on and its
     * config is enabled (1). A config threshold replaces maxPages, and a value of 0 or less falls
     * back to 3. For example, threshold 2 fires at a scroll count of 20.
     */
    @Override
    public final void onPageScrollStateChanged(int scrolledCount) {
        if (PlannerHost.getInstance().isAiAssistantEnabled()) {
            AiAssistantConfig config = MultiTypeWrapper.getDefault().getAiConfig();
            if (config != null && config.getEnabled() != null && config.getEnabled().intValue() == 1) {
                AiAssistantConfig config1 = MultiTypeWrapper.getDefault().getAiConfig();
                if (config1 != null && config1.getScrollThreshold() != null) {
                    maxPages = config1.getScrollThreshold();
                }
                if (maxPages <= 0) {
                    maxPages = 3;
                }
                if (scrolledCount >= maxPages * 10) {
                    playAiAnimation();
                }
            }
        }
    }

    /**
     * Requests one page of the user's server designs. FetchDesignsCallback receives every argument
     * so it can append or replace, allow duplicates, sort, and call back. The page adapter is put
     * into its refreshing state for appended fetches and into its delayed state for later pages; a
     * plain page-one fetch leaves it unchanged.
     */
    public final void fetchDesigns(int pageNumber, boolean appendResults, boolean allowDuplicates, String sortBy, String sortOrder, DesignResponse callback) {
        // Show loading indicator
        PlannerPagesAdapter adapter = this.sizeAdapter;
        if (adapter != null) {
            if (appendResults) {
                adapter.setHighlightedAndRefresh(true);
            } else if (pageNumber > 1) {
                adapter.setHighlightedDelayed(true);
            }
        }
        DesignRequests.fetchDesignList(activity, pageNumber, new FetchDesignsCallback(this, appendResults, pageNumber, allowDuplicates, sortBy, sortOrder, callback));
    }

    /**
     * Opens the new-folder sheet on the card with a blank name and a random cover colour (the
     * move sheet's add-folder row, and its fallback when there is no folder to offer); this changes
     * the card's name and colour.
     */
    public final void offerAsNewCard(MultiPageJsonList card) {
        card.setTemplateName("");
        card.setCoverColor(randomCoverColor());
        openDuplicateSheet(card, true, false);
    }

    /**
     * Picks one of the fifteen colours uniformly, using a new Random on each call.
     */
    public final String randomCoverColor() {
        Random random = new Random();
        ArrayList colors = this.coverColors;
        return (String) colors.get(random.nextInt(colors.size()));
    }

    /**
     * Returns the shared design store, creating it when missing. Its context comes from
     * getContext, else the stored activity, else the application context, so it can be built even
     * while detached.
     */
    public final FilePicker getDataStore() {
        if (dataStore == null) {
            Context context = getContext();
            if (context == null) {
                context = activity;
            }
            Context storeContext = context == null ? PlanWizApplication.appContext : context;
            dataStore = new FilePicker(storeContext);
        }
        return dataStore;
    }

    /**
     * Opens PW_EditActivity for a template, only while the activity is alive. Template type 2
     * (cover image) or 1 (none) is sent both as template_type and journal_type. isFree is sent as
     * both is_pro and is_free_template, and is_my_design is 0.
     */
    public final void startEditor(int offlineFlag, int jsonId, String jsonObj, int reEditId, String multipleImages, ArrayList sequence, int isFree, String templateName, String templateDescription,
            int isPortrait, String coverImg, String categoryName, String bundleImages, Integer templateNameActive) {
        if (AppUtils2.isActivityAlive(activity)) {
            Objects.toString(sequence);
            int templateType;
            if (coverImg != null && !coverImg.isEmpty()) {
                templateType = 2;
            } else {
                templateType = 1;
            }
            Intent intent = new Intent(activity, PW_EditActivity.class);
            intent.putExtra("is_from", "planners_tab");
            intent.putExtra("category_name", categoryName);
            intent.putExtra("template_name", templateName);
            intent.putExtra("is_pro", isFree);
            intent.putExtra("template_type", templateType);
            intent.putExtra("is_offline", offlineFlag);
            intent.putExtra("is_my_design", 0);
            intent.putExtra("json_id", jsonId);
            intent.putExtra("re_edit_id", reEditId);
            intent.putExtra("multiple_images_obj", multipleImages);
            intent.putExtra("bundle_images_obj", bundleImages);
            intent.putExtra("template_name_active", templateNameActive);
            intent.putExtra("multiple_img_sequence", sequence);
            intent.putExtra("is_free_template", isFree);
            intent.putExtra("template_description", templateDescription);
            intent.putExtra("template_name", templateName);
            intent.putExtra("is_portrait", isPortrait);
            intent.putExtra("json_obj", jsonObj);
            intent.putExtra("journal_type", templateType);
            intent.putExtra("cover_img", coverImg);
            intent.putExtra("catalog_name", categoryName);
            startActivity(intent);
        }
    }

    /**
     * Opens an existing card. A web cover (http or https) is first fetched on its own
     * single-thread executor. Folder cards (journal type 2), unless importing a PDF, open the
     * folder editor through editorLauncher while the activity is alive. Every other case opens
     * PW_EditorActivity. Without a local id, the whole card is serialized into the intent.
     */
    public final void openEditor(MultiPageJsonList plannerListObj, boolean isExportPdf, boolean fromMsg) {
        if (plannerListObj != null) {
            plannerListObj.getReEdit_Id();
            plannerListObj.getJournalType();
            Context context = getContext();
            String coverUrl = plannerListObj.getCoverImg();
            if (context != null && coverUrl != null && !coverUrl.isEmpty()
                    && (coverUrl.startsWith("http://") || coverUrl.startsWith("https://"))) {
                Executor executor = Executors.newSingleThreadExecutor();
                executor.execute(new TaskRunnable5(context, 14, coverUrl, executor));
            }
            if (plannerListObj.getJournalType() == 2 && !isExportPdf) {
                lastCard = plannerListObj;
                if (AppUtils2.isContextAlive(activity)) {
                    Intent intent = new Intent(activity, PW_YourPlannerEditActivity.class);
                    intent.putExtra("is_come_from_my_design", true);
                    intent.putExtra("template_name", lastCard.getTemplateName());
                    if (lastCard.getReEdit_Id() != null) {
                        intent.putExtra("re_edit_id", lastCard.getReEdit_Id());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("multiple_page_json_obj", lastCard);
                        intent.putExtra("bundle", bundle);
                    }
                    editorLauncher.launch(intent, null);
                    return;
                }
            } else {
                int orientation = ApiConstants.MIN_COUNT;
                Intent intent = new Intent(activity, PW_EditorActivity.class);
                Bundle bundle = BundleUtils.createBundle(orientation, "orientation");
                if (plannerListObj.getReEdit_Id() != null) {
                    bundle.putInt("re_edit_id", plannerListObj.getReEdit_Id());
                } else {
                    bundle.putSerializable("multiple_page_json_obj", plannerListObj);
                }
                // fromMsg is sent as is_imported_card, and isExportPdf as is_import_pdf.
                bundle.putBoolean("is_imported_card", fromMsg);
                bundle.putBoolean("is_fresh_card", false);
                bundle.putBoolean("is_come_from_my_design", true);
                bundle.putInt("journal_type", plannerListObj.getJournalType());
                bundle.putString("cover_img", plannerListObj.getCoverImg());
                bundle.putString("template_name", plannerListObj.getTemplateName());
                bundle.putString("cover_color", plannerListObj.getCoverColor());
                bundle.putBoolean("is_import_pdf", isExportPdf);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the folder editor through folderLauncher, only while the activity is alive. Without a
     * local id, the whole folder is serialized into a bundle.
     */
    public final void openFolderEditor(MultiPageJsonList plannerListObj, String designId) {
        if (AppUtils2.isContextAlive(activity)) {
            Intent intent = new Intent(activity, PW_FolderEditActivity.class);
            intent.putExtra("is_come_from_my_design", true);
            intent.putExtra("template_name", plannerListObj.getTemplateName());
            intent.putExtra("uuid", plannerListObj.getUniqueID());
            intent.putExtra("design_id", designId);
            if (plannerListObj.getReEdit_Id() != null) {
                intent.putExtra("re_edit_id", plannerListObj.getReEdit_Id());
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("multiple_page_json_obj", plannerListObj);
                intent.putExtra("bundle", bundle);
            }
            folderLauncher.launch(intent, null);
        }
    }

    /**
     * Observes the view model shared with the activity. Observers are tied to the view lifecycle,
     * so they stop when the view is destroyed. HomeEventObserver kinds 0, 1 and 2 handle refresh,
     * sync and design events.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        (viewModel = new ViewModelProvider(requireActivity()).get(HomePresenter.class)).refreshEvent.observe(getViewLifecycleOwner(), new HomeEventObserver(this, 0));
        viewModel.syncEvent.observe(getViewLifecycleOwner(), new HomeEventObserver(this, 1));
        viewModel.designEvent.observe(getViewLifecycleOwner(), new HomeEventObserver(this, 2));
    }

    /**
     * Stores the host activity that most methods use instead of getActivity.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * Handles taps on the two bottom banners. The expired-payment banner opens the purchase screen
     * with payment_expired, the upgrade banner with limit_reached, and any other view id is
     * ignored.
     */
    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        if (viewId != com.planner.journal.R.id.containerPaymentExpiredBottom) {
            if (viewId == com.planner.journal.R.id.containerUpgradeNow && AppUtils2.isActivityAlive(activity)) {
                // Upgrade now from sync limit reached
                Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "max_planner_reached");
                Analytics2.getInstance().openPurchase((FragmentActivity) activity, bundle);
                return;
            }
        } else if (AppUtils2.isContextAlive(activity)) {
            Bundle bundle = BundleUtils.bundleOf("come_from", "payment_expired", "is_from", "payment_expired_information_banner");
            Analytics2.getInstance().openPurchase((FragmentActivity) activity, bundle);
        }
    }

    /**
     * Tablet only: the grid gets 3 columns at orientation 2 and 2 at orientation 1, matching
     * onViewCreated. With 0 or 1 stored designs, the list is rebuilt. An open move sheet, whose
     * column count was set when it opened, is dismissed.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isTablet(activity)) {
            int orientation = newConfig.orientation;
            if (orientation == 2) {
                RecyclerView list = this.recyclerView;
                if (list != null && list.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(3);
                }
            } else {
                RecyclerView list = this.recyclerView;
                if (list != null && orientation == 1 && list.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(2);
                }
            }
            if (AppPreferences.getInstance().getFinalAllDesignCount().intValue() == 0 || AppPreferences.getInstance().getFinalAllDesignCount().intValue() == 1) {
                AppPreferences.getInstance().setPlannerChanged(true);
                refreshDesigns();
            }
            Dialog dialog = this.bottomSheetDialog;
            if (dialog != null && dialog.isShowing()) {
                this.bottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * Marks the list as changed, so the first refresh rebuilds it and scrolls to the top. It
     * remembers the premium state for onResume and prepares the handler, task and row checker.
     * When logged in, it shows the saved your_planner_data list right away. A list that fails to
     * parse becomes empty, and an empty list leaves cards as it was.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PdfLinkHelper.cancel();
        PdfLinkHelper.callback = null;
        AppPreferences.getInstance().setPlannerChanged(true);
        wasPremium = AppPreferences.getInstance().isPremium();
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("bg_image_res");
        }
        mainHandler = new Handler(Looper.getMainLooper());
        refreshTask = new DelayedRunnable(this, 16);
        cardDatabase = new RowExistenceChecker(activity);
        if (AppPreferences.getInstance().isLoggedIn()) {
            String jsonList = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("your_planner_data", null);
            ArrayList yourPlannerList;
            if (jsonList != null && !jsonList.isEmpty()) {
                try {
                    Type type = new PlannerListTypeToken().type;
                    yourPlannerList = (ArrayList) GsonProvider.getGson().fromJson(jsonList, type);
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    yourPlannerList = new ArrayList<>();
                }
            } else {
                yourPlannerList = new ArrayList<>();
            }
            if (yourPlannerList != null && !yourPlannerList.isEmpty()) {
                ArrayList cardList = cards;
                if (cardList != null) {
                    cardList.clear();
                    cards.addAll(yourPlannerList);
                }
            }
        }
    }

    /**
     * Inflates the layout and keeps references to its views; onDestroyView drops them. The error
     * label is formatted with the app name.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        swipeRefresh = (SwipeRefreshLayout) (rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_home_my_design, container,
                false)).findViewById(com.planner.journal.R.id.srl);
        mainContainer = rootView.findViewById(com.planner.journal.R.id.myDesignMain);
        recyclerView = (RecyclerView) rootView.findViewById(com.planner.journal.R.id.listAllImgByCat);
        errorView = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.errorView);
        TextView errorLabel = (TextView) rootView.findViewById(com.planner.journal.R.id.labelError);
        bottomTopButton = (ImageView) rootView.findViewById(com.planner.journal.R.id.btnBottomTop);
        aiLottie = (LottieAnimationView) rootView.findViewById(com.planner.journal.R.id.aiAssistantLottie);
        aiTooltip = (TextView) rootView.findViewById(com.planner.journal.R.id.tvAIAssistantTooltip);
        errorProgressBar = (ProgressBar) rootView.findViewById(com.planner.journal.R.id.errorProgressBar);
        renewCard = (MaterialCardView) rootView.findViewById(com.planner.journal.R.id.containerUpgradeNow);
        expiredCard = (MaterialCardView) rootView.findViewById(com.planner.journal.R.id.containerPaymentExpiredBottom);
        if (errorLabel != null) {
            errorLabel.setText(String.format(getString(com.planner.journal.R.string.err_error_list),
                    getString(com.planner.journal.R.string.app_name)));
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Static hooks are cleared only while they still hold this instance's objects.
        // PdfLinkHelper is cancelled and the rest is released.
        super.onDestroy();
        // Shared listeners still pointing at this instance are cleared.
        if (SyncYourLibraryFragment.sharedHandlerA == sharedHandlerRef) {
            SyncYourLibraryFragment.sharedHandlerA = null;
        }
        if (sListener == designListenerRef) {
            sListener = null;
            refreshListener = null;
        }
        if (DesignRequests.designUploader == designUploaderRef) {
            DesignRequests.designUploader = null;
        }
        if (PlannerSyncManager.moveCallback == moveCallbackRef) {
            PlannerSyncManager.moveCallback = null;
        }
        PdfLinkHelper.cancel();
        PdfLinkHelper.callback = null;
        releaseResources();
    }

    /**
     * Unregisters the network callback, clears view listeners, stops the AI animation and drops
     * view references, so the destroyed view is not kept alive. Adapters are released later, by
     * releaseResources.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (networkCallback != null && activity != null) {
            ((ConnectivityManager) activity.getSystemService("connectivity")).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        View errorContainer = errorView;
        if (errorContainer != null) {
            errorContainer.setOnClickListener(null);
            errorView.removeAllViews();
            errorView = null;
        }
        ViewGroup list = this.recyclerView;
        if (list != null) {
            list.removeAllViews();
            this.recyclerView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (popupWindow != null) {
            popupWindow = null;
        }
        View topButton = this.bottomTopButton;
        if (topButton != null) {
            topButton.setOnClickListener(null);
            this.bottomTopButton = null;
        }
        View lottieView = this.aiLottie;
        if (lottieView != null) {
            lottieView.setOnClickListener(null);
            this.aiLottie.cancelAnimation();
            this.aiLottie = null;
        }
        View tooltip = this.aiTooltip;
        if (tooltip != null) {
            tooltip.setOnClickListener(null);
            this.aiTooltip = null;
        }
        ViewGroup upgradeCard = renewCard;
        if (upgradeCard != null) {
            upgradeCard.removeAllViews();
            renewCard = null;
        }
        ViewGroup paymentCard = expiredCard;
        if (paymentCard != null) {
            paymentCard.removeAllViews();
            expiredCard = null;
        }
    }

    /**
     * Releases the same resources as onDestroy; the second call finds them already cleared.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onLoadMore(int i, Boolean dirt) {}

    /**
     * Closes any move sheet and clears its targets. It refreshes system bars when asked, then
     * updates banners and reloads designs; the first logged-in resume skips refreshDesigns. It
     * sends device details when the design total changed and rebinds cards when the premium state
     * changed. It then handles a ready AI result or shows the AI badge, and finally refills the
     * list from the local store.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isInvitedInProgress = false;
        Dialog dialog = this.bottomSheetDialog;
        if (dialog != null) {
            dialog.dismiss();
            ArrayList adapterData = this.moveListAdapterData;
            if (adapterData != null) {
                adapterData.clear();
            }
        }
        // A pending system-bar refresh is taken once and the flag cleared.
        if (EdgeToEdgeHelper.pendingSystemBarRefresh) {
            EdgeToEdgeHelper.pendingSystemBarRefresh = false;
            AppUtils2.refreshSystemBars(getActivity());
        }
        updateBanners();
        if (AppPreferences.getInstance().isLoggedIn()) {
            if (!skipResume) {
                refreshDesigns();
            } else {
                skipResume = false;
            }
        } else {
            refreshDesigns();
        }
        // The stored total_designs (default 0) is compared with ContextUtils.getTotalDesigns; when
        // they differ, the new total is saved and the device details are sent.
        if (ContextUtils.getTotalDesigns() != ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getInt("total_designs", 0)) {
            AppPreferences prefs = AppPreferences.getInstance();
            int totalDesigns = ContextUtils.getTotalDesigns();
            ((SharedPreferences.Editor) prefs.editor).putInt("total_designs", totalDesigns);
            ((SharedPreferences.Editor) prefs.editor).apply();
            updateDeviceInfo();
            NetworkSyncManager owner = NetworkSyncManager.getInstance();
            UpdateUserPreferencesInfo info = this.deviceInfo;
            if (info != null) {
                info.toString();
            }
            owner.submitWhenIdle(this.deviceInfo, ThreadMode.BACKGROUND);
        }
        // A premium change rebinds every card.
        if (wasPremium != AppPreferences.getInstance().isPremium()) {
            wasPremium = AppPreferences.getInstance().isPremium();
            RecyclerView.Adapter adapter = this.cardAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // A ready AI result hides the badge and tooltip when they are animating, then refreshes
        // the result sheet.
        if (ApiConstants.aiResultReady) {
            ApiConstants.aiResultReady = false;
            if (isAnimating) {
                View lottieView = this.aiLottie;
                if (lottieView != null) {
                    lottieView.setVisibility(View.GONE);
                    this.aiLottie.cancelAnimation();
                }
                View tooltip = this.aiTooltip;
                if (tooltip != null) {
                    tooltip.setVisibility(View.GONE);
                }
                isAnimating = false;
            }
            // The result sheet is looked up under tag yp3 in the child fragment manager first,
            // then in the parent manager.
            Fragment fragment = getChildFragmentManager().findFragmentByTag("yp3");
            if (!(fragment instanceof AiResultBottomSheet)) {
                fragment = getParentFragmentManager().findFragmentByTag("yp3");
            }
            if (fragment instanceof AiResultBottomSheet && fragment.isAdded()) {
                ((AiResultBottomSheet) fragment).refreshResult();
            }
        } else if (PlannerHost.getInstance().isAiAssistantEnabled()) {
            AiAssistantConfig config = MultiTypeWrapper.getDefault().getAiConfig();
            // 1 shows the AI badge, 0 hides it (A/B testing flag)
            if (config != null && config.getEnabled() != null && config.getEnabled().intValue() == 1
                    && AppPreferences.getInstance().getAiAssistantFlag() == 1 && !AiAssistantBottomSheet.isAiSheetShowing) {
                playAiAnimation();
            }
        }
        // Refills the list from the local store on every resume.
        updateList(getDataStore().loadExternalDesigns());
    }

    /**
     * After an invite share, the invite is recorded, the invite banner removed and a thank-you
     * dialog shown, only while the activity is alive and the fragment attached. Any error while
     * showing is printed and dropped.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (isInvitedInProgress) {
            isInvitedInProgress = false;
            AppPreferences prefs = AppPreferences.getInstance();
            ((SharedPreferences.Editor) prefs.editor).putBoolean("is_invited_a_friend", true);
            ((SharedPreferences.Editor) prefs.editor).apply();
            CardListAdapter adapter = this.bannerAdapter;
            if (adapter != null) {
                adapter.removeItemOne();
            }
            try {
                AlertDialogFragment alertDialog = AlertDialogFragment.newMessageDialog(getString(com.planner.journal.R.string.thanks_you_made_a_difference),
                        getString(com.planner.journal.R.string.your_share_just_opened_up_new_possibilities_for_someone_in_your_network),
                        getString(com.planner.journal.R.string.continue_planning));
                alertDialog.buttonListener = new DesignSaveCallback(this, 2);
                if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                    Dialog dialog = alertDialog.onCreateDialog(activity);
                    if (dialog != null) {
                        dialog.show();
                        return;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires listeners, builds the adapters and the concatenated list, picks the first banners, and
     * starts the template fetch. It also registers the network callback and points the static
     * hooks at this instance. The order matters: the adapters must exist before the hooks and the
     * callbacks can use them.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On tablets the list gets a 10 dp margin on the top and sides.
        if (AppUtils2.isTablet(activity)) {
            View list = this.recyclerView;
            if (list != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) list.getLayoutParams();
                int margin = DensityUtils.dpToPx(10.0F);
                params.setMargins(margin, margin, margin, 0);
                this.recyclerView.setLayoutParams(params);
            }
        }
        View errorContainer = errorView;
        if (errorContainer != null) {
            // Click handlers use PlannerClickListener kinds 4 (error view), 5 (back-to-top
            // button), 0 (AI badge) and 1 (AI tooltip). The back-to-top button starts hidden.
            errorContainer.setOnClickListener(new PlannerClickListener(this, 4));
        }
        ImageView topButton = this.bottomTopButton;
        if (topButton != null) {
            topButton.setVisibility(View.GONE);
            this.bottomTopButton.setOnClickListener(new PlannerClickListener(this, 5));
        }
        RecyclerView list = this.recyclerView;
        if (list != null) {
            list.addOnScrollListener(new PlannerScrollListener(this));
        }
        View lottieView = this.aiLottie;
        if (lottieView != null) {
            lottieView.setOnClickListener(new PlannerClickListener(this, 0));
        }
        View tooltip = this.aiTooltip;
        if (tooltip != null) {
            tooltip.setOnClickListener(new PlannerClickListener(this, 1));
        }
        View upgradeCard = renewCard;
        if (upgradeCard != null) {
            upgradeCard.setOnClickListener(this);
        }
        View paymentCard = expiredCard;
        if (paymentCard != null) {
            paymentCard.setOnClickListener(this);
        }
        sectionMap.clear();
        if (this.recyclerView != null) {
            // On a tablet at an orientation other than 1 or 2, gridLayoutManager keeps its earlier
            // value.
            if (AppUtils2.isTablet(activity)) {
                int currentOrientation = getResources().getConfiguration().orientation;
                if (currentOrientation == 2) {
                    gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                } else if (currentOrientation == 1) {
                    gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                }
            } else {
                gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            }
            this.recyclerView.setLayoutManager(gridLayoutManager);
        }
        Activity hostActivity = activity;
        BitmapPool headerHelper = new BitmapPool(hostActivity.getApplicationContext(), 10);
        (this.headerAdapter = new WrapperAdapter(hostActivity, headerHelper, this.recyclerView, sectionMap)).setHasStableIds(true);
        Activity cardActivity = activity;
        BitmapPool cardHelper = new BitmapPool(cardActivity, 10);
        (this.cardAdapter = new MyDesignPlannerAdapter(cardActivity, cardHelper, cards)).setHasStableIds(true);
        ArrayList types = this.bannerTypes;
        types.clear();
        int designCount = AppPreferences.getInstance().getFinalAllDesignCount();
        HashMap pendingDesigns = designMap;
        // Banners are picked only when designs exist: sync for signed-out users who have not
        // closed it, invite while the remote config allows it and no invite has been sent, and
        // improve while its preference is set.
        if (pendingDesigns.size() + designCount > 0) {
            if (!AppPreferences.getInstance().isLoggedIn() && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("lay_sync_closed", false)) {
                types.add(Integer.valueOf(2));
            }
            CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
            if (remoteConfig != null && remoteConfig.getString("android_is_invite_friend_enable").equals("1")
                    && !((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_invited_a_friend", false)) {
                types.add(Integer.valueOf(1));
            }
            if (((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("show_improve_banner", false)) {
                types.add(Integer.valueOf(3));
            }
        }
        (bannerAdapter = new CardListAdapter(activity, types, this)).setHasStableIds(true);
        FeatureListAdapter separatorAdapter = new FeatureListAdapter(3);
        // The page adapter starts with the number of designMap entries.
        PlannerPagesAdapter pagesAdapter = sizeAdapter = new PlannerPagesAdapter(activity, pendingDesigns.size());
        // Display order: banners, cards, page adapter, separator, template sections.
        RecyclerView.Adapter[] adapterList = {bannerAdapter, this.cardAdapter, pagesAdapter, separatorAdapter, this.headerAdapter};
        ConcatAdapter concatAdapter = new ConcatAdapter(adapterList);
        RecyclerView mainList = this.recyclerView;
        if (mainList != null) {
            mainList.setAdapter(concatAdapter);
            this.recyclerView.setItemAnimator(null);
        }
        // The template section stays only while ready_to_use_show (default true) is set; otherwise
        // it is removed from the list.
        if (((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("ready_to_use_show", true)) {
            concatAdapter.addAdapter(this.headerAdapter);
        } else {
            concatAdapter.removeAdapter(this.headerAdapter);
        }
        sizeAdapter.actionListener = new PlannerActionCallback(this);
        // The separator's callback gets the concatenated adapter, so it can change which children
        // show.
        separatorAdapter.callback = new AppContext(20, this, concatAdapter);
        MyDesignPlannerAdapter plannerAdapter = this.cardAdapter;
        if (plannerAdapter != null) {
            Activity currentActivity = activity;
            // When the main activity was opened from the planner widget, cards use the select
            // tooltip.
            if (currentActivity instanceof PW_BusinessCardMainActivity && ((PW_BusinessCardMainActivity) currentActivity).isFromPlannerWidget) {
                plannerAdapter.useSelectTooltip = true;
            }
            plannerAdapter.syncHelper = new ActionDispatcher2(19, this, concatAdapter);
        }
        WrapperAdapter sections = this.headerAdapter;
        if (sections != null) {
            TemplatePopupListener popupListener = sections.popupListener = new TemplatePopupListener(this);
            RecyclerView sectionList = sections.recyclerView;
            if (sectionList != null) {
                // Attach the listener to holders that are already bound
                for (int index = 0; index < sections.sections.size(); index++) {
                    RecyclerView.ViewHolder holder = sectionList.findViewHolderForAdapterPosition(index);
                    if (holder instanceof SelectableHolder) {
                        SelectableHolder selectableHolder = (SelectableHolder) holder;
                        int itemType = SelectableHolder.itemType;
                        TemplateItemAdapter itemAdapter = selectableHolder.itemAdapter;
                        if (itemAdapter != null) {
                            itemAdapter.popupListener = popupListener;
                        }
                    }
                }
            }
            this.headerAdapter.menuListener = new TemplateMenuCallback(this, 3);
        }
        // PlannerListTask kind 0 runs after the list is attached.
        this.recyclerView.post(new PlannerListTask(this, 0));
        // Starts the template fetch for page 1.
        resetList();
        if (AppUtils2.isActivityAlive(activity)) {
            // Network changes reach PlannerNetworkCallback kind 1 until onDestroyView unregisters
            // it.
            networkCallback = new PlannerNetworkCallback(this, 1);
            ((ConnectivityManager) activity.getSystemService("connectivity")).registerDefaultNetworkCallback(networkCallback);
        }
        // These static hooks point at this instance, so other screens reach the current list
        // through them until a newer view replaces them or onDestroy clears them.
        SyncYourLibraryFragment.sharedHandlerA = new FragmentAction(this, 1);
        sListener = new DesignCallback(this);
        refreshListener = sListener;
        sharedHandlerRef = SyncYourLibraryFragment.sharedHandlerA;
        designListenerRef = sListener;
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new PlannerListCallbacks(this, 0));
        }
        // Upload and move hooks also point at this instance; their refs let onDestroy clear only
        // its own.
        DesignRequests.designUploader = new DesignSaveCallback(this, 0);
        PlannerSyncManager.moveCallback = new MoveDialogCallback(this);
        designUploaderRef = DesignRequests.designUploader;
        moveCallbackRef = PlannerSyncManager.moveCallback;
        // Sets banner visibility and list padding for the current purchase state.
        updateFooterPadding();
    }

    /**
     * Starts a direct save or export. From API 33 on, no storage permission is asked. Below that,
     * READ_EXTERNAL_STORAGE is always requested, and WRITE_EXTERNAL_STORAGE as well below API 29.
     * ExportPermissionListener gets the same type, card and PDF flag to continue once the
     * permissions are granted.
     */
    public final void startEditorSafe(int dialogType, MultiPageJsonList data, boolean isPdf) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            openDirectSave(dialogType, data, isPdf);
            return;
        }
        // Android 12 and below need storage permissions
        if (AppUtils2.isActivityAlive(activity)) {
            ArrayList<String> multiPermissions = new ArrayList<>();
            multiPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            if (sdkInt < 29) {
                multiPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // onSameThread makes Dexter call the listener on the calling thread; request errors go
            // to InsetsControllerHelper kind 10.
            Dexter.withContext(activity).withPermissions(multiPermissions).withListener(new ExportPermissionListener(dialogType, 1, data, this, isPdf))
                    .withErrorListener(new InsetsControllerHelper(10)).onSameThread().check();
        }
    }

    /**
     * Remembers that a banner was closed: type 1 sets is_invited_a_friend, type 2 sets
     * lay_sync_closed, and other types change nothing.
     */
    public final void updateFlag(int bannerType) {
        if (bannerType == 1) {
            AppPreferences prefs = AppPreferences.getInstance();
            ((SharedPreferences.Editor) prefs.editor).putBoolean("is_invited_a_friend", true);
            ((SharedPreferences.Editor) prefs.editor).apply();
            return;
        }
        if (bannerType == 2) {
            AppPreferences prefs = AppPreferences.getInstance();
            ((SharedPreferences.Editor) prefs.editor).putBoolean("lay_sync_closed", true);
            ((SharedPreferences.Editor) prefs.editor).apply();
        }
    }

    /**
     * Sets the scholarship show count to 5 and clears the pending flag before showing, so both are
     * saved even if showing fails. The sheet reports through ScheduleCallback kind 1.
     */
    public final void showScholarshipSheet() {
        AppPreferences.getInstance().setScholarshipShowCount(5);
        AppPreferences.getInstance().setScholarshipPending(false);
        try {
            ScheduleCallback callback = new ScheduleCallback(this, 1);
            ScholarshipBottomSheetFragment scholarshipBottomSheetFragment = new ScholarshipBottomSheetFragment();
            scholarshipBottomSheetFragment.setCancelable(true);
            scholarshipBottomSheetFragment.callback = callback;
            scholarshipBottomSheetFragment.setStyle(0, com.planner.journal.R.style.AppBottomSheetDialogTheme_ScholarShip);
            scholarshipBottomSheetFragment.show(getChildFragmentManager(), "a");
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Opens the invite share at most once until onStop or onResume clears isInvitedInProgress.
     */
    public final void markInvited() {
        if (AppUtils2.isContextAlive(activity) && !isInvitedInProgress) {
            isInvitedInProgress = true;
            AppUtils2.shareInviteLink(activity);
        }
    }

    /**
     * Shows the create-new options sheet, tagged q14, with this fragment as its sheet. Any error
     * while showing is printed and dropped.
     */
    public final void showPlannerOptions() {
        try {
            (this.optionsDialog = new CreateNewDialogFragment()).setCancelable(true);
            CreateNewDialogFragment dialog = this.optionsDialog;
            dialog.sheet = this;
            dialog.show(getChildFragmentManager(), "q14");
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Shows the journal template sheet for the given journal type and keeps it in journalDialog.
     * Its dismissal runs the callback through CallbackAdapter.
     */
    public final void showTemplateSheet(Runnable callback, int type) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("journal_type", type);
            LayoutStyleFactory dialog = new LayoutStyleFactory();
            dialog.setArguments(bundle);
            journalDialog = dialog;
            dialog.setCancelable(true);
            LayoutStyleFactory sheet = journalDialog;
            sheet.dismissCallback = new CallbackAdapter(this, callback);
            sheet.show(getChildFragmentManager(), "tu3");
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Opens the editor directly in save mode, at page 0, with the save type and the save-all flag.
     * Type 1 (and any type other than 2, 3 and 4) replaces the activity's host container with a
     * PlannerEditorFragment. Types 2, 3 and 4 load the stored design and, after 150 ms, run
     * DirectSaveTask in this fragment's own host frame.
     */
    public final void openDirectSave(int dialogType, MultiPageJsonList data, boolean isPdf) {
        if (data != null) {
            int orientation = ApiConstants.MIN_COUNT;
            Bundle bundle = new Bundle();
            bundle.putInt("orientation", orientation);
            bundle.putBoolean("is_fresh_card", false);
            if (data.getReEdit_Id() != null) {
                bundle.putInt("re_edit_id", data.getReEdit_Id());
            } else {
                bundle.putSerializable("multiple_page_json_obj", data);
            }
            bundle.putBoolean("is_come_from_my_design", true);
            bundle.putInt("journal_type", data.getJournalType());
            bundle.putInt("page_position", 0);
            bundle.putString("cover_img", data.getCoverImg());
            bundle.putString("template_name", data.getTemplateName());
            bundle.putString("cover_color", data.getCoverColor());
            bundle.putBoolean("direct_save", true);
            bundle.putInt("direct_save_type", dialogType);
            bundle.putBoolean("direct_is_save_all", isPdf);
            if (dialogType != 2 && dialogType != 3 && dialogType != 4) {
                PlannerEditorFragment[] fragments = {new PlannerEditorFragment()};
                fragments[0].setArguments(bundle);
                if (AppUtils2.isActivityAlive(getActivity())) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    PlannerEditorFragment editorFragment = fragments[0];
                    transaction.replace(com.planner.journal.R.id.layoutFHostFragment, editorFragment, editorFragment.getClass().getName());
                    // commitAllowingStateLoss only schedules the transaction, so the pageListener
                    // set below is in place before the fragment's views are created.
                    transaction.commitAllowingStateLoss();
                }
                // The one-element array lets AppContext kind 21 reach the editor fragment.
                fragments[0].pageListener = new AppContext(21, this, fragments);
                return;
            }
            if (AppUtils2.isActivityAlive(activity) && getView() != null) {
                FrameLayout frameLayout = (FrameLayout) getView().findViewById(com.planner.journal.R.id.layoutFHostFragment);
                MultiPageJsonList storedCard = getDataStore().loadDesignById(data.getReEdit_Id(), true);
                showDefaultProgressBarWithoutHide();
                new Handler(Looper.getMainLooper()).postDelayed(new DirectSaveTask(this, isPdf, dialogType, frameLayout, storedCard, 0), 150L);
            }
        }
    }

    /**
     * Shows the template sections once both the refresh and the tag fetch are done. When search
     * results exist and a custom tag is set, the sections are rebuilt in ErrorAction's tag order:
     * the results go under the custom tag, other tags keep their sectionMap entry, and tags
     * missing from either map are dropped.
     */
    public final void applyFilter() {
        if (isRefreshed && isFetchComplete && this.headerAdapter != null) {
            LinkedHashMap updatedMap = new LinkedHashMap<>(sectionMap);
            if (!searchTags.isEmpty()) {
                ErrorAction actionInstance = ErrorAction.getInstance();
                if (actionInstance != null) {
                    Map tagMap = actionInstance.tagMap;
                    if (tagMap == null || tagMap.isEmpty()) {
                        actionInstance.load();
                    }
                    String customTag = actionInstance.customTag;
                    Map currentTags = actionInstance.tagMap;
                    if (currentTags == null || currentTags.isEmpty()) {
                        actionInstance.load();
                    }
                    LinkedHashMap replacedTagsMap = actionInstance.tagMap;
                    if (customTag != null && !customTag.trim().isEmpty() && replacedTagsMap != null) {
                        LinkedHashMap newReordered = new LinkedHashMap<>();
                        // Example: tag order [ForYou, Work, Study] with custom tag ForYou,
                        // sections {Work, Other} and results [a, b] gives {ForYou: [a, b], Work}.
                        for (String tag : (Set<String>) replacedTagsMap.keySet()) {
                            if (tag.equals(customTag)) {
                                // Replace with searchTags
                                newReordered.put(customTag, new ArrayList<>(searchTags));
                                continue;
                            }
                            if (updatedMap.containsKey(tag)) {
                                newReordered.put(tag, (ArrayList) updatedMap.get(tag));
                            }
                        }
                        updatedMap = newReordered;
                    }
                }
            }
            // The new map replaces both the field and the adapter's sections before the refresh.
            sectionMap = updatedMap;
            WrapperAdapter adapter = this.headerAdapter;
            adapter.sections = updatedMap;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Downloads the resources a card needs before it is used. Offline, the user sees the
     * connection error. Otherwise a loading bar shows, and ImportCallback kind 6 hands the result
     * to fetchCallback.
     */
    public final void checkDownload(MultiPageJsonList data, DownloadCallback fetchCallback) {
        if (!NetworkUtils.isConnected()) {
            AppUtils.showConnectionError(requireActivity());
            return;
        }
        showDefaultProgressBarWithoutHide(com.planner.journal.R.string.loading_resources);
        PlannerDesignUtils.downloadResources(activity, getDataStore(), data, new ImportCallback(6, this, fetchCallback));
    }

    /**
     * The androidx Fragment's onAttach(Context) calls this overload when the host has an activity,
     * so attaching while logged in starts a first-page design fetch.
     */
    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        this.activity = context;
        if (AppPreferences.getInstance().isLoggedIn()) {
            fetchDesigns(firstPage, false, false, "", "", null);
        }
    }

    /** Asks before deleting a planner (showDeleteConfirm). */
    public final void confirmDelete(MultiPageJsonList card) {
        showDeleteConfirm(card);
    }

    /** Opens a planner's rename-and-cover dialog from its menu (showMoveDialog with the same flags). */
    public static void openPlannerItem(PlannerListFragment fragment, MultiPageJsonList data, boolean moveAtStart, boolean isComingFromList) {
        showMoveDialog(fragment, data, moveAtStart, isComingFromList);
    }

    /** The list's reload hook for the page screens (the same DesignCallback as sListener). */
    public static DesignCallback refreshListener;

    /** The design store whose count the free-user planner limit is checked against. */
    public final FilePicker getPlannerItems() {
        return getDataStore();
    }

    /**
     * Opens the new-planner sheet (journal type 2, a planner), kept in journalDialog so that a
     * second tap while it is visible does not open another. Its close hands on to the list's tap
     * guard (refreshTask), which lets the add card's taps through again.
     */
    public final void showSurveyDialog() {
        showTemplateSheet(refreshTask, 2);
    }

    /** Opens a journal card the user tapped (openJournalCard), with its reminder when there is one. */
    public final void openJournal(MultiPageJsonList data, Reminder reminder) {
        openJournalCard(this, data, reminder);
    }


    /** After the session changes (sign-out), reloads the planner list from page 1. */
    public final void onRefreshComplete() {
        refreshCardList();
    }

    /**
     * Whether the design is shared for co-planning: the server sets its owner flag (is_owner) only
     * on shared designs, 1 for the owner and 0 for a collaborator; a design of one user has none.
     */
    public static boolean isSharedDesign(MultiPageJsonList design) {
        return design != null && design.getIsOwner() != null;
    }

    /**
     * The page a reload of one design asks the list for (DesignSelectionObserver,
     * ResponseDispatcher): the first page, as the other single-design reloads pass firstPage.
     */
    public final int pageSize;

    /**
     * A folder card that lives only on the server (isSyncRequired): its design is loaded before
     * the folder opens (MultiActionClickListener, the folder row's tap).
     */
    public static boolean requiresResources(MultiPageJsonList design) {
        return isSyncRequired(design);
    }

    /**
     * The folder row's tap for a folder stored on the device: the folder editor, with the design
     * id given (empty from the row), as the loaded server folder opens (CallbackDispatcher kind 4).
     */
    public final void openDesign(MultiPageJsonList design, String designId) {
        openFolderEditor(design, designId);
    }

    /**
     * A folder card's rename or change-cover item (ActivityHolder kinds 0 and 1): the same rename
     * and cover dialog a planner card opens (showMoveDialog, with the same flags).
     */
    public final void openFolderItem(MultiPageJsonList folder, boolean moveAtStart, boolean isComingFromList) {
        showMoveDialog(this, folder, moveAtStart, isComingFromList);
    }
}
