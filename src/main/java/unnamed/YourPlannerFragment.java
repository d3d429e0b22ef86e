/*
 * Runs the screen that lists the user's planners, books and pages. It shows them in a staggered
 * grid inside one ConcatAdapter, together with banner cards, an empty-state tab, a section toggle
 * and suggested sticker groups, all built in onViewCreated. Designs come from the local
 * JournalDataAccess repository and, for signed-in users, from the server through DesignRequests.
 * setDesigns merges the two sources into the shared designs list, patches server ids and upload
 * states, sorts the list and refreshes the adapter. Item actions such as open, duplicate, move,
 * delete and export go through static helpers that take the fragment, check journal type, sign-in
 * state and connectivity, then start editor activities or show sheets and dialogs. Static listener
 * fields on other classes are pointed at this instance in onViewCreated and cleared in onDestroy,
 * and releaseResources drops adapters, lists and the repository when the fragment is destroyed or
 * detached.
 */
package unnamed;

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
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.karumi.dexter.Dexter;
import com.smartlook.android.core.api.Smartlook;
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Acts as its own click, load-more, design-action and load callback, so adapters and dialogs call
 * straight back into it. onLoadMore and onDismiss have empty bodies, onItemsScrolled drives the AI
 * assistant prompt, and onClick handles the two bottom cards.
 */
public class YourPlannerFragment extends ProgressFragment implements LoadMoreListener, View.OnClickListener, DesignActionListener, LoadCallback {
    public static boolean sIsFirstLaunch = true;
    /**
     * Process-wide handle to the PlannerDialogListener created in onViewCreated. onDestroy clears
     * it only while it still holds the same object saved in dialogListenerRef, so a newer
     * fragment's listener is not wiped by an older instance being destroyed.
     */
    public static PlannerDialogListener sPlannerListener;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    /**
     * Created lazily by getRepository and set to null again by releaseResources, so callers go
     * through getRepository rather than reading this field.
     */
    public JournalDataAccess plannerRepository;
    /**
     * Built in onCreate from hostActivity, which onAttach has already set by then. saveDesign and
     * saveOrUpdateDesign do nothing while it is null, for example after releaseResources.
     */
    public RowExistenceChecker dbHelper;
    /**
     * Set in onAttach and used in place of getActivity by most methods; many of them first check
     * it with ActivityUtils.isActivityAlive before starting screens or dialogs.
     */
    public Activity hostActivity;
    public boolean isCleaned;
    public Handler mainHandler;
    /**
     * Created in onCreate alongside mainHandler; releaseResources removes it from that handler and
     * then nulls both fields.
     */
    public DeferredTask pendingRunnable;
    public JournalTemplate editingDesign;
    public ParentSheet cachedDesignData;
    public LayoutStyleFactory aiBottomSheet;
    public boolean hasDesignsLoaded;
    public boolean isStickersLoaded;
    /**
     * Template read by openTemplateEditor and createTemplateFromData; both return without doing
     * anything while it is null.
     */
    public PageDesign selectedTemplate;
    public PopupWindow popupWindow;
    public MaterialCardView upgradeCard;
    public MaterialCardView paymentExpiredCard;
    public View rootView;
    public boolean showUpgradeCard;
    public SwipeRefreshLayout swipeRefresh;
    public View mainView;
    public boolean showRenewBanner;
    public RecyclerView recyclerView;
    public UpdateUserPreferencesInfo userPrefsInfo;
    public StickerGroupAdapter stickerAdapter;
    /**
     * Adapter for the designs list. Code that changes designs directly, such as moveToTop or
     * onDuplicateDone, sends the matching item notifications itself.
     */
    public PlannerListAdapter designAdapter;
    public MultiTypeCardAdapter bannerAdapter;
    /**
     * Design currently being moved. showMovePageDialog computes move targets against it, and
     * createPlannerPages does nothing while it is null.
     */
    public JournalTemplate lastDesign;
    /**
     * Empty-state tab adapter built with the local design count; loadDesignsWithCallback sets its
     * spread flags before each server fetch.
     */
    public PlannerTabAdapter emptyAdapter;
    /**
     * Row id returned by the most recent insertDesign call, also written into the inserted
     * template's re-edit id.
     */
    public int lastReEditId;
    public PlannerViewModel viewModel;
    public bl2 aiAssistantDialog;
    /**
     * When set, setDesigns copies its sync-failed value and upload status onto the first listed
     * design with the same re-edit id. setDesigns clears it whenever the device is offline.
     */
    public JournalTemplate syncStateDesign;
    public StaggeredGridLayoutManager gridLayoutManager;
    public ImageView btnBottomTop;
    public LottieAnimationView aiAssistantLottie;
    public TextView aiTooltip;
    /**
     * These four references keep the exact listener objects this instance installed into static
     * fields, so onDestroy can compare by identity and clear only its own listeners.
     */
    private SyncListener syncListenerRef;
    private PlannerDialogListener dialogListenerRef;
    private TemplateActionListener designSyncListenerRef;
    private CallbackHandler designListenerRef;
    public final String TAG = YourPlannerFragment.class.getSimpleName();
    /**
     * Initial banner list handed to MultiTypeCardAdapter in onViewCreated; it is cleared and
     * refilled each time the view is created.
     */
    public final ArrayList bannerTypes = new ArrayList<>();
    /**
     * animateAiTooltip acts only when at least 2000 ms have passed since this time.
     */
    public long lastClickTime = 0L;
    public boolean aiAnimationStarted = false;
    /**
     * Set before the tooltip task is posted, so further calls to animateAiTooltip do not queue a
     * second task while one is pending.
     */
    public boolean isTooltipPending = false;
    /**
     * Default of 3. It can be replaced by the remote AI config, and values of 0 or less fall back
     * to 3. The prompt appears once the scrolled count reaches ten times this value, for example 3
     * gives 30.
     */
    public int aiTriggerThreshold = 3;
    /**
     * Backing list shown by designAdapter. setDesigns refills it in place with clear and addAll
     * instead of assigning a new list, and releaseResources sets it to null.
     */
    public ArrayList designs = new ArrayList<>();
    public ArrayList designsSecondary = new ArrayList<>();
    public final ArrayList pendingDesigns = new ArrayList<>();
    /**
     * When signed in, setDesigns appends these values after the repository designs. Its size also
     * counts toward the banner decisions and the empty-tab adapter.
     */
    public final HashMap localDesignMap = new HashMap<>();
    /**
     * Grouped sticker results keyed by section title. mergeStickerResults replaces it with a new
     * LinkedHashMap whose order is the display order.
     */
    public HashMap stickerMap = new HashMap<>();
    public String searchQuery = "";
    /**
     * Search hits that mergeStickerResults places first under the For You title. resetFilters and
     * loadDesigns mode 1 clear it.
     */
    public ArrayList searchResults = new ArrayList<>();
    public ArrayList reminderList = new ArrayList<>();
    /**
     * Pro state recorded in onCreate. onResume rebinds the list when the current pro state no
     * longer matches it, then stores the new value.
     */
    public boolean wasPremium = false;
    /**
     * For signed-in users the first onResume skips refreshPlanners, because onAttach has already
     * started a server load.
     */
    public boolean isFirstResume = true;
    /**
     * Set by inviteFriend. If onStop runs while it is true, the share counts as done; if the
     * screen resumes without stopping, onResume resets it and nothing is recorded.
     */
    public boolean inviteShareInProgress = false;
    /**
     * Shared by showMoveDialog and showMovePageDialog. onResume dismisses it, and so does
     * onConfigurationChanged on tablets.
     */
    public BottomSheetDialog moveBottomSheet;
    public PageDesign pendingTemplate;
    public ArrayList sheetItems;
    /**
     * Holds the targets shown by showMovePageDialog. It is cleared whenever the move sheet is
     * dismissed from onResume or from showMoveDialog's no-target path.
     */
    public final ArrayList pendingSheetItems;
    /**
     * Load mode 1 asks for the first page; it is passed to fetchDesigns and
     * loadDesignsWithCallback from refresh and attach.
     */
    public final int LOAD_MODE_FIRST;
    public final ActivityResultLauncher editorLauncher;
    public final ActivityResultLauncher returnLauncher;
    /**
     * Cover colors for newly created designs, filled in the constructor and read by
     * randomPaperColor.
     */
    public final ArrayList paperColors;
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it lives exactly as long
     * as the view.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Registers five activity-result launchers while the fragment is being constructed, because
     * registerForActivityResult must be called before the fragment is created. Three of them are
     * kept in fields; the other two stay registered without a field.
     */
    public YourPlannerFragment() {
        new ArrayList<>();
        this.moveBottomSheet = null;
        this.pendingTemplate = null;
        this.sheetItems = new ArrayList<>();
        this.pendingSheetItems = new ArrayList<>();
        this.LOAD_MODE_FIRST = 1;
        // openEditor launches the planner edit screen through editorLauncher for journal type 2,
        // so that screen's result is delivered to the PdfImportHandler built with 4.
        this.editorLauncher = this.registerForActivityResult(new ResultContract(3), new PdfImportHandler(this, 4));
        // openFolder launches the folder screen through returnLauncher, so its result reaches the
        // PdfImportHandler built with 7.
        this.returnLauncher = this.registerForActivityResult(new ResultContract(3), new PdfImportHandler(this, 7));
        this.registerForActivityResult(new ResultContract(3), new PdfImportHandler(this, 9));
        this.paperColors = new ArrayList<>();
        // paperColors ends up with 15 entries: three batches of four added through
        // AppUtils.addAll, then three single adds.
        AppUtils.addAll(paperColors, "#FFD1DC", "#B1E1C1", "#AEDFF7", "#D8C4E8");
        AppUtils.addAll(paperColors, "#E2725B", "#8D964B", "#E7D5B4", "#6E7F80");
        AppUtils.addAll(paperColors, "#B0AFAF", "#333333", "#D4AF37", "#3F8CBD");
        paperColors.add("#FF6F61");
        paperColors.add("#50C878");
        paperColors.add("#001F3F");
        this.permissionLauncher = this.registerForActivityResult(new ResultContract(0), new PdfImportHandler(this, 10));
        this.registerForActivityResult(new ResultContract(3), new PdfImportHandler(this, 11));
    }

    /**
     * Opens an existing design from outside the list, optionally jumping to a reminder's page.
     * Journal types 1 and 4 go to PW_EditorActivity with a bundle, type 2 goes to
     * PW_YourPlannerEditActivity with plain intent extras, and any other type opens nothing.
     */
    public static void launchEditor(YourPlannerFragment fragment, JournalTemplate design, Reminder reminder) {
        int journalType = design.getJournalType();
        if (journalType != 1 && journalType != 4) {
            // The type 2 branch requires a live host activity. The types 1 and 4 branch builds its
            // intent from hostActivity without that check.
            if (journalType == 2 && ActivityUtils.isActivityAlive(fragment.hostActivity)) {
                Intent intent = new Intent(fragment.hostActivity, PW_YourPlannerEditActivity.class);
                intent.putExtra("is_come_from_my_design", true);
                intent.putExtra("re_edit_id", design.getReEdit_Id());
                intent.putExtra("template_name", design.getTemplateName());
                intent.putExtra("uuid", design.getUniqueID());
                // Reminder fields are added only when a reminder is passed. page_id, planner_index
                // and label_index let the editor open at the reminder's location instead of the
                // first page.
                if (reminder != null) {
                    intent.putExtra("page_id", reminder.getPage_id());
                    intent.putExtra("planner_index", reminder.getPlanner_index());
                    intent.putExtra("label_index", reminder.getLabel_index());
                }

                intent.putExtra("folder_link_id", design.getFolderLinkId());
                fragment.startActivity(intent);
            }
        } else {
            // The bundle starts from the global AppConstants.pageSize under the orientation key;
            // the editor settings after it are added to the same bundle.
            int pageSizeValue = AppConstants.pageSize;
            Intent intent = new Intent(fragment.hostActivity, PW_EditorActivity.class);
            Bundle bundle = BundleFactory.createBundle(pageSizeValue, "orientation");
            bundle.putInt("re_edit_id", design.getReEdit_Id());
            bundle.putBoolean("is_fresh_card", false);
            bundle.putBoolean("is_come_from_my_design", true);
            bundle.putInt("journal_type", design.getJournalType());
            bundle.putString("cover_img", design.getCoverImg());
            bundle.putString("template_name", design.getTemplateName());
            bundle.putString("cover_color", design.getCoverColor());
            if (reminder != null) {
                bundle.putString("page_id", reminder.getPage_id());
                bundle.putString("planner_index", reminder.getPlanner_index());
                bundle.putString("label_index", reminder.getLabel_index());
            }

            // folder_link_id goes on the intent itself while the other values go inside the bundle
            // extra, so the receiving screen reads them from two places.
            intent.putExtra("folder_link_id", design.getFolderLinkId());
            bundle.putString("is_from", "calendar_tab");
            intent.putExtra("bundle", bundle);
            fragment.startActivity(intent);
        }

    }

    /**
     * Plays the tooltip only when the tooltip view exists and is visible, at least 2000 ms have
     * passed since lastClickTime, and no tooltip task is already pending. The work is posted to
     * the tooltip view as RunnableTask built with 0.
     */
    public static void animateAiTooltip(YourPlannerFragment fragment) {
        if (fragment.aiTooltip != null && System.currentTimeMillis() - fragment.lastClickTime >= 2000L && fragment.aiTooltip.getVisibility() == View.VISIBLE && !fragment.isTooltipPending) {
            if (fragment.aiTooltip != null && fragment.aiTooltip.getVisibility() == View.VISIBLE) {
                fragment.isTooltipPending = true;
                fragment.aiTooltip.post(new RunnableTask(fragment, 0));
            } else if (fragment.aiAssistantLottie != null && fragment.aiAssistantLottie.getVisibility() == View.VISIBLE && !fragment.aiAssistantLottie.isAnimating()) {
                fragment.aiAssistantLottie.playAnimation();
            }

        }
    }

    /**
     * Starts PW_EditorActivity for selectedTemplate with an animated transition. It falls back
     * from hostActivity to getActivity and requires a live activity and an added fragment.
     */
    public static void openTemplateEditor(YourPlannerFragment fragment) {
        Activity activity = fragment.hostActivity;
        if (activity == null) {
            activity = fragment.getActivity();
        }

        if (ActivityUtils.isActivityAlive(activity) && fragment.isAdded()) {
            PageDesign template = fragment.selectedTemplate;
            if (template != null) {
                String pagesSequence = template.getPagesSequence();
                // Turns the comma-separated page sequence into a list: "a,b,c" becomes [a, b, c],
                // and a null or empty sequence becomes an empty list.
                ArrayList multipleImageSequence = pagesSequence != null && !pagesSequence.isEmpty() ? new ArrayList<>(Arrays.asList(pagesSequence.split(","))) : new ArrayList<>();
                // Category is the catalog name when it is non-empty, otherwise the category name
                // when that is non-empty, otherwise null.
                String catName = fragment.selectedTemplate.getCatalogName() != null && !fragment.selectedTemplate.getCatalogName().isEmpty() ? fragment.selectedTemplate.getCatalogName()
                        : fragment.selectedTemplate.getCategoryName() != null && !fragment.selectedTemplate.getCategoryName().isEmpty() ? fragment.selectedTemplate.getCategoryName()
                        : null;
                String coverImg = fragment.selectedTemplate.getCoverImg();
                int defaultIsPro = 1;
                int journalType;
                // A non-empty cover image makes the template a type 2 book; without one it is a
                // type 1 planner. The same rule is used in openEditActivity.
                if (coverImg != null && !fragment.selectedTemplate.getCoverImg().isEmpty()) {
                    journalType = 2;
                } else {
                    journalType = 1;
                }

                Intent intent = new Intent(activity, PW_EditorActivity.class);
                intent.putExtra("is_from", "planners_tab");
                intent.putExtra("template_name", fragment.selectedTemplate.getTemplateName());
                // is_pro carries getIsFree's value, or 1 when that value is null. json_id below
                // falls back to 0 in the same way.
                intent.putExtra("is_pro", fragment.selectedTemplate.getIsFree() != null ? fragment.selectedTemplate.getIsFree().intValue() : defaultIsPro);
                intent.putExtra("template_type", journalType);
                intent.putExtra("category_name", catName);
                intent.putExtra("json_id", fragment.selectedTemplate.getJsonId() != null ? fragment.selectedTemplate.getJsonId().intValue() : 0);
                intent.putExtra("multiple_images_obj", fragment.selectedTemplate.getMultipleImages());
                intent.putExtra("multiple_img_sequence", multipleImageSequence);
                intent.putExtra("template_description", fragment.selectedTemplate.getTemplateDescription());
                intent.putExtra("template_name", fragment.selectedTemplate.getTemplateName());
                intent.putExtra("journal_type", journalType);
                intent.putExtra("cover_img", fragment.selectedTemplate.getCoverImg());
                // The transition anchor falls back step by step: recyclerView, then rootView, then
                // the fragment's view, and finally the activity's content view. A detached or
                // partly destroyed view still gets an anchor this way.
                View anchor = fragment.recyclerView;
                if (anchor == null) {
                    anchor = fragment.rootView;
                    if (anchor == null) {
                        if (fragment.getView() != null) {
                            anchor = fragment.getView();
                        } else {
                            anchor = activity.findViewById(com.planner.journal.R.id.content);
                        }
                    }
                }

                (new PlannerEditOpener()).openWithTransition(activity, intent, anchor);
            }
        }

    }

    /**
     * Opens PW_EditActivity for selectedTemplate after serialising it with GsonProvider's
     * special-float Gson. The three branches differ only in the offline flag, json id and re-edit
     * id passed to openEditActivity.
     */
    public static void createTemplateFromData(YourPlannerFragment fragment) {
        if (fragment.selectedTemplate != null) {
            String pagesSource = fragment.selectedTemplate.getPagesSequence();
            fragment.selectedTemplate.getIsPortrait();
            ArrayList sequence = pagesSource != null && !pagesSource.isEmpty() ? new ArrayList<>(Arrays.asList(pagesSource.split(","))) : new ArrayList<>();
            String images = fragment.selectedTemplate.getMultipleImages();
            String bundle = fragment.selectedTemplate.getBundleImages();
            Integer nameActive = fragment.selectedTemplate.getTemplateNameActive();
            String category = null;
            if (fragment.selectedTemplate.getCatalogName() != null && !fragment.selectedTemplate.getCatalogName().isEmpty()) {
                category = fragment.selectedTemplate.getCatalogName();
            } else if (fragment.selectedTemplate.getCategoryName() != null && !fragment.selectedTemplate.getCategoryName().isEmpty()) {
                category = fragment.selectedTemplate.getCategoryName();
            }

            // Offline templates pass offline flag 1 and json id 0, with the stored re-edit id or
            // -1 when there is none.
            if (fragment.selectedTemplate.getIsOffline() == 1) {
                if (GsonProvider.getSpecialFloatGson() != null) {
                    String jsonObj = GsonProvider.getSpecialFloatGson().toJson(fragment.selectedTemplate, PageDesign.class);
                    fragment.selectedTemplate.getSampleImg();
                    fragment.selectedTemplate.getWidth();
                    fragment.selectedTemplate.getHeight();
                    fragment.openEditActivity(1, 0, jsonObj, fragment.selectedTemplate.getReEdit_Id() != null ? fragment.selectedTemplate.getReEdit_Id() : -1, images, sequence, fragment.selectedTemplate.getIsFree(), fragment.selectedTemplate.getTemplateName(), fragment.selectedTemplate.getTemplateDescription(), fragment.selectedTemplate.getIsPortrait(), fragment.selectedTemplate.getCoverImg(), category, bundle, nameActive);
                }
            } else if (fragment.selectedTemplate.getReEdit_Id() != null && fragment.selectedTemplate.getReEdit_Id() != -1) {
                if (GsonProvider.getSpecialFloatGson() != null) {
                    String jsonObj = GsonProvider.getSpecialFloatGson().toJson(fragment.selectedTemplate, PageDesign.class);
                    fragment.selectedTemplate.getSampleImg();
                    fragment.selectedTemplate.getWidth();
                    fragment.selectedTemplate.getHeight();
                    fragment.openEditActivity(0, 0, jsonObj, fragment.selectedTemplate.getReEdit_Id(), images, sequence, fragment.selectedTemplate.getIsFree(), fragment.selectedTemplate.getTemplateName(), fragment.selectedTemplate.getTemplateDescription(), fragment.selectedTemplate.getIsPortrait(), fragment.selectedTemplate.getCoverImg(), category, bundle, nameActive);
                }
            } else {
                // Remaining templates are treated as new: the json id identifies the source
                // template and the re-edit id is -1.
                String jsonObj = GsonProvider.getSpecialFloatGson().toJson(fragment.selectedTemplate, PageDesign.class);
                int jsonId = fragment.selectedTemplate.getJsonId();
                fragment.selectedTemplate.getSampleImg();
                fragment.selectedTemplate.getWidth();
                fragment.selectedTemplate.getHeight();
                fragment.openEditActivity(0, jsonId, jsonObj, -1, images, sequence, fragment.selectedTemplate.getIsFree(), fragment.selectedTemplate.getTemplateName(), fragment.selectedTemplate.getTemplateDescription(), fragment.selectedTemplate.getIsPortrait(), fragment.selectedTemplate.getCoverImg(), category, bundle, nameActive);
            }
        }

    }

    /**
     * Shows RenameCoverDialog over the current designs list. It is not cancellable, and
     * TemplateActionListener built with 2 receives its result. Designs with a server id stop at
     * the no-connection dialog while offline; exceptions while showing are printed.
     */
    public static void showPageSelectDialog(YourPlannerFragment fragment, JournalTemplate design, boolean firstFlag, boolean secondFlag) {
        design.getDesignId();
        design.getReEdit_Id();
        design.getJournalType();
        if (hasCloudDesign(design) && !AppGlobals.isOnline()) {
            ErrorDialogHelper.showNoConnectionDialog(fragment.requireActivity());
            return;
        }

        try {
            ArrayList designList = fragment.designs;
            RenameCoverDialog dialog = new RenameCoverDialog(designList, design, firstFlag, secondFlag);
            dialog.setCancelable(false);
            dialog.actionListener = new TemplateActionListener(fragment, 2);
            dialog.show(fragment.getChildFragmentManager(), RenameCoverDialog.TAG);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unpins one design from the comma-joined list stored under pinned_Designs_Unique_Id. The
     * trimmed design id is tried first and the trimmed re-edit id second, and the first match is
     * removed. Example: pinned [abc, 17] with design id "abc " removes abc and saves "17".
     */
    public static void removePinnedDesign(String designId, String reEditId) {
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        // Work starts when either id is non-blank. reEditId is read without a null check, so
        // callers pass a string; String.valueOf turns a null Integer into the text null.
        if (designId != null && !designId.trim().isEmpty() || !reEditId.trim().isEmpty()) {
            AppPreferences preferences = AppPreferences.getInstance();
            ArrayList pinnedIds = preferences.getPinnedDesignIds();
            String pinnedId = null;
            if (designId != null && !designId.trim().isEmpty()) {
                String trimmedDesignId = designId.trim();
                if (pinnedIds.contains(trimmedDesignId)) {
                    pinnedId = trimmedDesignId;
                }
            }

            if (pinnedId == null && !reEditId.trim().isEmpty()) {
                String trimmedReEditId = reEditId.trim();
                if (pinnedIds.contains(trimmedReEditId)) {
                    pinnedId = trimmedReEditId;
                }
            }

            // The preference is rewritten only when a match was found and actually removed from
            // the list.
            if (pinnedId != null && pinnedIds.remove(pinnedId)) {
                String joinedIds = TextUtils.join(",", pinnedIds);
                pinnedIds.size();
                ((SharedPreferences.Editor) preferences.editor).putString("pinned_Designs_Unique_Id", joinedIds).apply();
                pinnedIds.size();
            }
        }

    }

    /**
     * Renames the caller's design in place to the unique name TemplateSession builds from name
     * plus -copy, then duplicates it. Signed-in designs with a server id that are not uploading
     * are copied on the server; otherwise a local copy is made after a 250 ms delay on the main
     * looper.
     */
    public static void duplicateDesign(YourPlannerFragment fragment, JournalTemplate design) {
        if (design != null) {
            TemplateSession.getInstance().makeUniqueName(design.getTemplateName() + "-copy", true);
            design.setTemplateName((String) TemplateSession.getInstance().copyName);
        }

        if (design != null) {
            // The upload check keeps a server copy from being requested while the source is still
            // uploading; such designs take the local path instead.
            if (AppPreferences.getInstance().isLoggedIn() && design.uploadStatus != UploadStatus.UPLOADING && design.getDesignId() != null && !design.getDesignId().isEmpty()) {
                fragment.showDefaultProgressBarWithoutHide();
                Activity activity = fragment.hostActivity;
                String designId = design.getDesignId();
                String templateName = design.getTemplateName();
                DesignRequests.duplicateDesign(new DesignSelectionListener(fragment, design), activity, designId, templateName);
            } else {
                fragment.showDefaultProgressBarWithoutHide();
                new Handler(Looper.getMainLooper()).postDelayed(new UiTask(3, fragment, design), 250L);
            }
        }

    }

    /**
     * Offers folder destinations for a design. A JournalTemplate built with -22 is always the
     * first list entry, followed by targets from the server list when signed in or the repository
     * otherwise. With no real targets, it starts the save dialog for a new folder instead.
     */
    public static void showMoveDialog(YourPlannerFragment fragment, JournalTemplate design) {
        ArrayList tempDesigns = new ArrayList<>();
        tempDesigns.add(new JournalTemplate(-22));
        if (AppPreferences.getInstance().isLoggedIn()) {
            tempDesigns.addAll(DesignUtils.getFolderTargets(fragment.hostActivity, fragment.designs, design, 3));
        } else {
            tempDesigns.addAll(DesignUtils.getFolderTargets(fragment.hostActivity, fragment.getRepository().getVisibleDesigns(), design, 3));
        }

        int defaultJournalType = 0;
        // More than one entry means at least one real target besides the fixed first item.
        if (!tempDesigns.isEmpty() && tempDesigns.size() > 1) {
            View view = fragment.getLayoutInflater().inflate(com.planner.journal.R.layout.pw_bottom_sheet_your_planner_move_page, null);
            // Reset first so the field never keeps an older sheet when the activity check below
            // fails.
            fragment.moveBottomSheet = null;
            if (ActivityUtils.isActivityAlive(fragment.hostActivity)) {
                fragment.moveBottomSheet = new BottomSheetDialog(fragment.hostActivity, com.planner.journal.R.style.AppBottomSheetDialogTheme);
                fragment.moveBottomSheet.setContentView(view);
                fragment.moveBottomSheet.setCanceledOnTouchOutside(false);
                View designBottomSheet = fragment.moveBottomSheet.findViewById(com.planner.journal.R.id.design_bottom_sheet);
                if (designBottomSheet != null) {
                    // Sizing is posted so BottomSheetSizer runs after the sheet view has been laid
                    // out.
                    designBottomSheet.post(new BottomSheetSizer(fragment, designBottomSheet, 0));
                }

                Window window = fragment.moveBottomSheet.getWindow();
                if (window != null) {
                    // Mode 16 is the platform's adjust-resize soft input mode, so the keyboard
                    // resizes the sheet instead of covering it.
                    window.setSoftInputMode(16);
                    int apiVersion = Build.VERSION.SDK_INT;
                    // Above API 30 both system bars are transparent and the window may draw
                    // outside screen limits (flag 512). Older versions keep a white navigation bar
                    // and set stable, full-screen layout flags (1792) on the decor view.
                    if (apiVersion > 30) {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        window.setFlags(512, 512);
                    } else {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(-1);
                        window.getDecorView().setSystemUiVisibility(1792);
                    }

                    if (apiVersion >= 29) {
                        PlatformCompat.disableNavigationBarContrast(window);
                    }

                    // Clears the full-screen window flag (1024) so the status bar stays visible
                    // over the sheet.
                    window.clearFlags(1024);
                    window.setSoftInputMode(16);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        View withView = decorView;
                        int sdkVersion = Build.VERSION.SDK_INT;
                        WindowInsetsControllerCompat strategy;
                        if (sdkVersion >= 35) {
                            strategy = new WindowInsetsControllerCompat(window, withView);
                        } else if (sdkVersion >= 30) {
                            strategy = new WindowInsetsControllerCompat(window, withView);
                        } else {
                            strategy = new WindowInsetsControllerCompat(window, withView);
                        }

                        // Requests light status-bar icons and dark navigation-bar icons. The three
                        // constructor branches above build the same controller.
                        strategy.setAppearanceLightStatusBars(false);
                        strategy.setAppearanceLightNavigationBars(true);
                    }
                }

                BottomSheetDialog dialogBottomSheet = fragment.moveBottomSheet;
                RunnableTask onBackPressedAction = new RunnableTask(fragment, 4);
                Preconditions.checkNotNull(dialogBottomSheet, "dialog");
                Objects.toString(Thread.currentThread().getStackTrace()[3]);
                // Back presses on the sheet run RunnableTask built with 4 through a callback tied
                // to the dialog, so the callback goes away with the dialog.
                dialogBottomSheet.getOnBackPressedDispatcher().addCallback(dialogBottomSheet, new BackPressCallback(onBackPressedAction, 0));
                fragment.moveBottomSheet.show();
            }

            ViewUtils.applyListInsets(view.findViewById(com.planner.journal.R.id.listAllImgByCat));
            TextView coverName = (TextView) view.findViewById(com.planner.journal.R.id.coverName);
            if (coverName != null) {
                if (design != null && design.getJournalType() == 2) {
                    coverName.setText(fragment.getText(com.planner.journal.R.string.folder_book_line));
                } else {
                    coverName.setText(fragment.getText(com.planner.journal.R.string.folder_page_line));
                }

                // Tablets get a 21sp title; phones keep the layout's size.
                if (AppUtils2.isTablet(fragment.hostActivity)) {
                    coverName.setTextSize(21.0F);
                }
            }

            RecyclerView listAllImgByCat = (RecyclerView) view.findViewById(com.planner.journal.R.id.listAllImgByCat);
            // Column count: tablets use 4 in landscape (orientation 2) and 3 in portrait
            // (orientation 1); phones always use 2. The count is fixed when the sheet is built,
            // which is why onConfigurationChanged dismisses it.
            if (AppUtils2.isTablet(fragment.hostActivity)) {
                int orientation = fragment.getResources().getConfiguration().orientation;
                if (orientation == 2) {
                    listAllImgByCat.setLayoutManager(new StaggeredGridLayoutManager(4, 1));
                } else if (orientation == 1) {
                    listAllImgByCat.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
                }
            } else {
                listAllImgByCat.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            }

            // A null design falls back to journal type 0 for the adapter.
            int journalType = design != null ? design.getJournalType() : defaultJournalType;
            Activity activity = fragment.hostActivity;
            MultiTypeCardAdapter multiTypeCardAdapter = new MultiTypeCardAdapter(activity, new ImageLoader(activity), listAllImgByCat, tempDesigns, journalType);
            listAllImgByCat.setAdapter(multiTypeCardAdapter);
            // Choosing a folder reports to DesignSelectionListener together with the design being
            // moved.
            multiTypeCardAdapter.folderSelectListener = new DesignSelectionListener(fragment, design);
            ((ImageView) view.findViewById(com.planner.journal.R.id.btnClose)).setOnClickListener(new ClickAction(fragment, 2));
            return;
        }

        // No-target path: the design gets an empty name and a random paper color and is passed to
        // showSaveDesignDialog to create a new folder.
        if (design != null) {
            design.setTemplateName("");
            design.setCoverColor(fragment.randomPaperColor());
            fragment.showSaveDesignDialog(design, true, false);
        }

        // Any sheet already open from an earlier call is closed, and the page-move targets are
        // cleared with it.
        if (fragment.moveBottomSheet != null) {
            fragment.moveBottomSheet.dismiss();
            if (fragment.pendingSheetItems != null) {
                fragment.pendingSheetItems.clear();
            }
        }

    }

    /**
     * Lets the user move a page into a book. It picks the page preview, builds the same styled
     * bottom sheet as showMoveDialog, and fills it with targets from DesignUtils.getMoveTargets
     * relative to lastDesign. PlannerListHelper then handles selection, back navigation and the
     * empty view.
     */
    public static void showMovePageDialog(YourPlannerFragment fragment, JournalTemplate design) {
        ArrayList moveTargets = fragment.pendingSheetItems;
        design.getJournalType();
        // Designs with a server id need a connection, so offline users get the no-connection
        // dialog and no sheet.
        if (hasCloudDesign(design) && !AppGlobals.isOnline()) {
            ErrorDialogHelper.showNoConnectionDialog(fragment.requireActivity());
            return;
        }

        PageDesign pageItem = new PageDesign();
        // Preview page: the first parsed JSON page if present. Otherwise the raw page data is
        // parsed with JournalDataAccess.loadJsonPages and stored back on the design before taking
        // its first page. With neither, the preview is null.
        if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty()) {
            pageItem = (PageDesign) design.getJsonListObjArrayList().get(0);
        } else if (design.getPageDataArrayList() != null && !design.getPageDataArrayList().isEmpty()) {
            fragment.getRepository();
            ArrayList<PageTemplate> pageDataArrayList = design.getPageDataArrayList();
            design.setJsonListObjArrayList(JournalDataAccess.loadJsonPages(pageDataArrayList));
            if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty()) {
                pageItem = (PageDesign) design.getJsonListObjArrayList().get(0);
            }
        } else {
            pageItem = null;
        }

        View sheetView = fragment.getLayoutInflater().inflate(com.planner.journal.R.layout.pw_bottom_sheet_your_planner_move_page, null);
        fragment.moveBottomSheet = null;
        if (ActivityUtils.isActivityAlive(fragment.hostActivity)) {
            fragment.moveBottomSheet = new BottomSheetDialog(fragment.hostActivity, com.planner.journal.R.style.AppBottomSheetDialogTheme);
            fragment.moveBottomSheet.setContentView(sheetView);
            fragment.moveBottomSheet.setCanceledOnTouchOutside(false);
            View designBottomSheet = fragment.moveBottomSheet.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (designBottomSheet != null) {
                designBottomSheet.post(new BottomSheetSizer(fragment, designBottomSheet, 1));
            }

            Window window = fragment.moveBottomSheet.getWindow();
            if (window != null) {
                window.setSoftInputMode(16);
                int apiVersion = Build.VERSION.SDK_INT;
                if (apiVersion > 30) {
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                    window.setFlags(512, 512);
                } else {
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(-1);
                    window.getDecorView().setSystemUiVisibility(1792);
                }

                if (apiVersion >= 29) {
                    PlatformCompat.disableNavigationBarContrast(window);
                }

                window.clearFlags(1024);
                window.setSoftInputMode(16);
                if (window.getDecorView() != null) {
                    View decorView = window.getDecorView();
                    View withView = decorView;
                    int sdkVersion = Build.VERSION.SDK_INT;
                    WindowInsetsControllerCompat strategy;
                    if (sdkVersion >= 35) {
                        strategy = new WindowInsetsControllerCompat(window, withView);
                    } else if (sdkVersion >= 30) {
                        strategy = new WindowInsetsControllerCompat(window, withView);
                    } else {
                        strategy = new WindowInsetsControllerCompat(window, withView);
                    }

                    strategy.setAppearanceLightStatusBars(false);
                    strategy.setAppearanceLightNavigationBars(true);
                }
            }

            fragment.moveBottomSheet.show();
        }

        ViewUtils.applyListInsets(sheetView.findViewById(com.planner.journal.R.id.listAllImgByCat));
        TextView coverName = (TextView) sheetView.findViewById(com.planner.journal.R.id.coverName);
        TextView txtEmptyMsg = (TextView) sheetView.findViewById(com.planner.journal.R.id.txtEmptyMsg);
        View btnClose = (ImageView) sheetView.findViewById(com.planner.journal.R.id.btnClose);
        ImageView btnBack = (ImageView) sheetView.findViewById(com.planner.journal.R.id.btnBack);
        RelativeLayout emptyView = (RelativeLayout) sheetView.findViewById(com.planner.journal.R.id.emptyView);
        if (coverName != null) {
            coverName.setText(fragment.getText(com.planner.journal.R.string.book_move_page_line));
            if (AppUtils2.isTablet(fragment.hostActivity)) {
                coverName.setTextSize(21.0F);
            }
        }

        RecyclerView listAllImgByCat = (RecyclerView) sheetView.findViewById(com.planner.journal.R.id.listAllImgByCat);
        if (AppUtils2.isTablet(fragment.hostActivity)) {
            int orientation = fragment.getResources().getConfiguration().orientation;
            if (orientation == 2) {
                listAllImgByCat.setLayoutManager(new StaggeredGridLayoutManager(4, 1));
            } else if (orientation == 1) {
                listAllImgByCat.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
            }
        } else {
            listAllImgByCat.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        }

        // The shared target list is cleared first so entries from an earlier sheet do not remain.
        // A JournalTemplate built with -24 always goes first.
        moveTargets.clear();
        moveTargets.add(new JournalTemplate(-24));
        if (AppPreferences.getInstance().isLoggedIn()) {
            moveTargets.addAll(DesignUtils.getMoveTargets(fragment.hostActivity, fragment.designs, fragment.lastDesign));
        } else {
            moveTargets.addAll(DesignUtils.getMoveTargets(fragment.hostActivity, fragment.getRepository().getVisibleDesigns(), fragment.lastDesign));
        }

        Activity activity = fragment.hostActivity;
        ImageLoader imageLoader = new ImageLoader(activity);
        PlannerListAdapter plannerListAdapter = new PlannerListAdapter(imageLoader, activity, listAllImgByCat, moveTargets);
        listAllImgByCat.setAdapter(plannerListAdapter);
        plannerListAdapter.moveListener = new PlannerListHelper(fragment, plannerListAdapter, btnBack, emptyView, coverName, txtEmptyMsg, pageItem, listAllImgByCat, design);
        btnClose.setOnClickListener(new ClickAction(fragment, 3));
        // The back button receives the list adapter and the header views so it can restore the
        // target list after the user opens a level inside it.
        btnBack.setOnClickListener(new BackClickListener(fragment, btnBack, emptyView, coverName, plannerListAdapter));
    }

    /**
     * Finishes moving lastDesign into the chosen design. When both have server ids and the user is
     * signed in, the move is made on the server through DeleteListener. Otherwise the move is
     * local: the moved design is unpinned, linked to the target's unique id, and the target folder
     * is opened.
     */
    public static void createPlannerPages(YourPlannerFragment fragment, JournalTemplate design) {
        DesignSelectionListenerHelper.logDesign(design);
        if (fragment.lastDesign != null) {
            HashMap designIds = DesignRequests.designIdsByReEditId;
            // Fills in a server id that a finished upload recorded by re-edit id, so a target
            // saved earlier in this session can still take the server path.
            if (!designIds.isEmpty() && designIds.containsKey(design.getReEdit_Id())) {
                design.setDesignId((String) designIds.get(design.getReEdit_Id()));
            }

            design.getReEdit_Id();
            design.getDesignId();
            design.getUniqueID();
            design.getJournalType();
            Objects.toString(design.uploadStatus);
            if (fragment.lastDesign.getDesignId() != null && !fragment.lastDesign.getDesignId().isEmpty() && design.getDesignId() != null && !design.getDesignId().isEmpty() && AppPreferences.getInstance().isLoggedIn()) {
                fragment.showDefaultProgressBarWithoutHide();
                DesignRequests.moveDesign(fragment.hostActivity, fragment.lastDesign.getDesignId(), design.getDesignId(), new DeleteListener(fragment, design));
                return;
            }

            fragment.hideDefaultProgressBar();
            // Unpins by server id or re-edit id, so a moved design no longer shows up as pinned.
            removePinnedDesign(fragment.lastDesign.getDesignId(), String.valueOf(fragment.lastDesign.getReEdit_Id()));
            // The folder link is written only when both designs have real re-edit ids (not -1) and
            // the target has a unique id. For example, moving row 7 into a folder with uuid u1
            // links 7 to u1.
            if (fragment.lastDesign.getReEdit_Id() != null && design.getReEdit_Id() != null && design.getReEdit_Id().intValue() != -1 && design.getUniqueID() != null) {
                fragment.getRepository().setFolderLink(fragment.lastDesign.getReEdit_Id(), design.getUniqueID());
            }

            // Journal types 2 and 4 show the book-added message; all other types show the
            // page-added message.
            fragment.showAddedMessage(fragment.lastDesign.getJournalType() == 2 || fragment.lastDesign.getJournalType() == 4);
            fragment.refreshPlanners();
            fragment.openFolder(design, "");
        }

    }

    /**
     * Persists a design before it is opened. Designs with raw page data, or with no pages at all,
     * go through saveDesign; designs holding only parsed JSON pages are updated through
     * updateJsonDesign with a null update time.
     */
    public static void loadAndOpenDesign(YourPlannerFragment fragment, JournalTemplate design) {
        if (design.getPageDataArrayList() != null && !design.getPageDataArrayList().isEmpty()) {
            fragment.saveDesign(design);
        } else if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty()) {
            fragment.getRepository().updateJsonDesign(design, design.getReEdit_Id(), null, new DesignSaveCallback(4, design));
        } else {
            fragment.saveDesign(design);
        }

    }

    /**
     * Deletes a design on the server for signed-in users. A pending upload is cancelled first when
     * a local row exists, so it cannot re-create the design. The local copy, or null, is handed to
     * PlannerRemoveCallback built with 1.
     */
    public static void removeRemoteDesign(YourPlannerFragment fragment, JournalTemplate design) {
        if (AppPreferences.getInstance().isLoggedIn() && design.getDesignId() != null && !design.getDesignId().isEmpty()) {
            JournalTemplate localDesign = null;
            if (design.getReEdit_Id() != null && design.getReEdit_Id() != -1) {
                DesignRequests.cancelUploadWork(fragment.hostActivity, design.getReEdit_Id());
                localDesign = fragment.getRepository().getDesignById(design.getReEdit_Id(), true);
            }

            DesignRequests.deleteDesign(fragment.hostActivity, design.getDesignId(), new PlannerRemoveCallback(fragment, localDesign, 1));
        }
    }

    /**
     * Builds a go-to-settings or cancel dialog whose buttons are handled by PlannerDialogListener.
     * The Dialog comes from onCreateDialog and is shown directly, so it is not managed by a
     * fragment manager and is only shown while the host is alive and this fragment is added.
     */
    public static void showPermissionRationale(YourPlannerFragment fragment) {
        AlertDialogFragment dialog = AlertDialogFragment.newOkCancelDialog(fragment.getString(com.planner.journal.R.string.need_permission), fragment.getString(com.planner.journal.R.string.permission_mgs), fragment.getString(com.planner.journal.R.string.go_to_setting), fragment.getString(com.planner.journal.R.string.cancel));
        dialog.buttonListener = new PlannerDialogListener(fragment);
        if (ActivityUtils.isActivityAlive(fragment.hostActivity) && fragment.isAdded()) {
            Dialog shownDialog = dialog.onCreateDialog(fragment.hostActivity);
            if (shownDialog != null) {
                shownDialog.show();
            }
        }

    }

    /**
     * Finishes a duplicate. The copy is inserted at the top with an insert animation, the list is
     * cached, user preferences are re-sent in the background, and a snackbar confirms. setDesigns
     * at the end then rebuilds the list from the repository, so the manual insert only provides
     * the immediate animation.
     */
    public static void onDuplicateDone(YourPlannerFragment fragment, JournalTemplate originalDesign, JournalTemplate result) {
        fragment.updateBanners();
        if (result != null) {
            if (fragment.designs != null) {
                fragment.designs.add(0, result);
            }
        }

        if (fragment.designs != null) {
            RecyclerView.Adapter adapter = fragment.designAdapter;
            if (adapter != null && fragment.recyclerView != null) {
                adapter.notifyItemInserted(0);
                fragment.recyclerView.scrollToPosition(0);
            }
        }

        // The changed flag is cleared and the current list is saved through saveYourPlannerData,
        // which is the list onCreate reads back from your_planner_data.
        AppPreferences.getInstance().setPlannerChanged(false);
        AppPreferences.getInstance().saveYourPlannerData(fragment.designs);
        fragment.buildUserPreferences();
        NetworkSyncManager stateHolder = NetworkSyncManager.getInstance();
        UpdateUserPreferencesInfo userPrefs = fragment.userPrefsInfo;
        if (userPrefs != null) {
            userPrefs.toString();
        }

        stateHolder.submitWhenIdle(fragment.userPrefsInfo, ThreadMode.BACKGROUND);

        String message;
        // Journal type 1 reports a planner copy; every other type reports a book copy.
        if (originalDesign.getJournalType() == 1) {
            message = fragment.getString(com.planner.journal.R.string.planner_duplicated);
            ActivityUtils.showSnackbar(fragment.hostActivity, fragment.recyclerView, message);
        } else {
            message = fragment.getString(com.planner.journal.R.string.book_duplicated);
            ActivityUtils.showSnackbar(fragment.hostActivity, fragment.recyclerView, message);
        }

        fragment.setDesigns(fragment.getRepository().getVisibleDesigns());
        fragment.updateBottomCards();
    }

    /**
     * Sends a status change for a design with a server id. syncAction is passed unchanged to
     * updateDesignStatus, and ProgressCallback built with 4 receives the reply after the progress
     * bar is shown.
     */
    public static void syncDesignToServer(YourPlannerFragment fragment, JournalTemplate design, int syncAction) {
        if (AppPreferences.getInstance().isLoggedIn() && design.getDesignId() != null && !design.getDesignId().isEmpty()) {
            fragment.showDefaultProgressBarWithoutHide();
            DesignRequests.updateDesignStatus(fragment.hostActivity, design.getDesignId(), syncAction, new ProgressCallback(fragment, 4));
        }

    }

    /**
     * Shows OfferDialogFragment2 in the parent fragment manager with the given analytics
     * arguments. Both hostActivity and getActivity must be alive, and exceptions are printed.
     */
    public static void showInstantOffer(YourPlannerFragment fragment, Bundle arguments) {
        try {
            if (!ActivityUtils.isActivityAlive(fragment.hostActivity)) {
                return;
            }

            FragmentActivity activity = fragment.getActivity();
            if (activity != null && ActivityUtils.isActivityAlive(activity)) {
                OfferDialogFragment2 offerFragment = OfferDialogFragment2.newInstance(activity);
                offerFragment.setCancelable(true);
                offerFragment.setAnalyticsArguments(arguments);
                offerFragment.show(fragment.getParentFragmentManager(), "PW_InstantOfferFragment");
                offerFragment.setStyle(0, com.planner.journal.R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * True for a signed-in user's design that exists only on the server: it has a server id but no
     * local row. Example: id d1 with re-edit id -1 gives true; with re-edit id 5 it gives false.
     */
    public static boolean isLinkedDesign(JournalTemplate design) {
        return design != null && AppPreferences.getInstance().isLoggedIn() && design.getDesignId() != null && !design.getDesignId().isEmpty() && (design.getReEdit_Id() == null || design.getReEdit_Id() == -1);
    }

    /**
     * True for any signed-in user's design with a server id, whether or not a local row exists.
     * Used to require a connection before opening dialogs that touch it.
     */
    public static boolean hasCloudDesign(JournalTemplate design) {
        return design != null && AppPreferences.getInstance().isLoggedIn() && design.getDesignId() != null && !design.getDesignId().isEmpty();
    }

    /**
     * Replaces the blocking progress bar with the swipe indicator, then fetches the first page.
     */
    public final void showRefreshing() {
        this.hideDefaultProgressBar();
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setRefreshing(true);
        }

        this.fetchDesigns(this.LOAD_MODE_FIRST);
    }

    /**
     * Clears both load flags so mergeStickerResults waits for fresh designs and fresh stickers,
     * empties search state and sticker groups, then starts loadDesigns in first-page mode.
     */
    public final void resetFilters() {
        this.hasDesignsLoaded = false;
        this.isStickersLoaded = false;
        this.searchResults.clear();
        this.searchQuery = "";
        this.stickerMap.clear();
        if (this.stickerAdapter != null) {
            this.stickerAdapter.notifyDataSetChanged();
        }

        this.loadDesigns(1);
    }

    /**
     * Searches stickers for a keyword. The catalog request asks for page 1 of catalog -123, 10
     * items, the sub-category id from resources, and the keyword with square brackets removed. A
     * blank keyword, or a dead host, falls back to fallbackSearch so merging can continue without
     * search results.
     */
    public final void searchStickers(String keyword) {
        if (keyword != null && !keyword.trim().isEmpty()) {
            this.searchQuery = keyword.trim();
            CatalogRequestBody body = new CatalogRequestBody();
            body.setPage(1);
            body.setCatalogId(-123);
            body.setItemCount(10);
            body.setSubCategoryId(Integer.parseInt(this.getString(com.planner.journal.R.string.sticker_sub_cat_id)));
            // Bracket stripping example: "[travel]" becomes "travel".
            body.setSearchCategory(this.searchQuery != null ? this.searchQuery.replace("[", "").replace("]", "") : "");
            body.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            if (AppPreferences.getInstance().getUserSignInDetails() != null && !AppPreferences.getInstance().getUserSignInDetails().isEmpty()) {
                String profileJson = AppPreferences.getInstance().getUserSignInDetails();

                try {
                    UserProfile profile = GsonProvider.getGson().fromJson(profileJson, UserProfile.class);
                    // The user role from the saved sign-in profile, formatted by TagFormatter,
                    // becomes a persistent tag. A profile that fails to parse just leaves the tag
                    // unset.
                    if (profile != null && profile.getUserRole() != null) {
                        body.setPersistentTag(TagFormatter.format(profile.getUserRole()).trim());
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            String json = GsonProvider.getGson().toJson(body, CatalogRequestBody.class);
            HashMap header = new HashMap<>();
            String token = AppPreferences.getInstance().getUserSignInToken();
            if (token != null && !token.isEmpty()) {
                header.put("Authorization", "Bearer " + token);
            }

            System.currentTimeMillis();
            String apiUrl = ApiConstants.TEMPLATES_FROM_TAGS_URL;
            Request stickerRequest = new CachedJsonRequest(apiUrl, json, StickerListResponse.class, header, new PdfImportHandler(this, 5), new PdfImportHandler(this, 6));
            stickerRequest.setShouldCache(true);
            // The retry policy uses the global timeout, one retry and a backoff multiplier of 1.0,
            // the same policy as the other requests here.
            stickerRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout.intValue(), 1, 1.0F));
            if (ActivityUtils.isActivityAlive(this.hostActivity) && this.isAdded()) {
                MultiTypeWrapper.getInstance(this.hostActivity).addRequest(stickerRequest);
            } else {
                this.fallbackSearch();
            }
        } else {
            this.fallbackSearch();
        }

    }

    /**
     * Fills the shared UpdateUserPreferencesInfo, creating it on first use. App id is always 2.
     * Country, language, version, device type, device uuid and user id are set only when known, so
     * earlier values stay when a source is missing.
     */
    public final void buildUserPreferences() {
        if (this.userPrefsInfo == null) {
            this.userPrefsInfo = new UpdateUserPreferencesInfo();
        }

        this.userPrefsInfo.setAppId(2);
        if (AppPreferences.getInstance().getUserId() != -1) {
            this.userPrefsInfo.setUserId(AppPreferences.getInstance().getUserId());
        }

        if (DeviceInfo.getInstance().getCountry() != null && !BundleUtils2.isCountryMissing()) {
            this.userPrefsInfo.setCountry(DeviceInfo.getInstance().getCountry());
        }

        if (AppUtils.getLocale() != null && !BundleUtils2.isLanguageMissing()) {
            UpdateUserPreferencesInfo userPrefs = this.userPrefsInfo;
            DeviceInfo.getInstance();
            userPrefs.setLanguage(DeviceInfo.getLanguage());
        }

        // The total comes from ContextUtils, the same count onResume compares with the stored
        // total_designs value.
        this.userPrefsInfo.setTotalDesigns(ContextUtils.getTotalDesigns());
        DeviceInfo.getInstance().getDeviceType();
        if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
            this.userPrefsInfo.setDeviceType(DeviceInfo.getInstance().getDeviceType());
        }

        if (DeviceInfo.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionMissing()) {
            this.userPrefsInfo.setAppVersion(DeviceInfo.getInstance().getAppVersion());
        }

        if (!BundleUtils2.isDeviceUuidMissing()) {
            this.userPrefsInfo.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }
    }

    /**
     * Refresh handler. It starts Smartlook with the key from resources, clears the lock flag on
     * every locked visible design and saves it, removes the sync banner, reloads server designs
     * for signed-in users, updates the bottom cards, and then triggers the marketplace, sign-in
     * sync and reminder refreshes.
     */
    @Override
    public final void onRefresh() {
        if (ActivityUtils.isActivityAlive(this.getActivity())) {
            Smartlook smartlook = Smartlook.getInstance();
            smartlook.getPreferences().setProjectKey(this.getActivity().getString(com.planner.journal.R.string.smart_look_key));
            smartlook.start();
        }

        if (this.getRepository() != null) {
            ArrayList designList = this.getRepository().getVisibleDesigns();
            if (!designList.isEmpty()) {
                for (int index = 0; index < designList.size(); ++index) {
                    if (designList.get(index) != null) {
                        JournalTemplate design = (JournalTemplate) designList.get(index);
                        // Unlocked designs are saved with their existing updated time: raw pages
                        // through updateDesign, parsed JSON through updateJsonDesign, and designs
                        // without pages through updateDesign.
                        if (design != null && design.isTemplateLocked()) {
                            design.setTemplateLocked(false);
                            design.getReEdit_Id();
                            if (design.getPageDataArrayList() != null && !design.getPageDataArrayList().isEmpty()) {
                                this.getRepository().updateDesign(design.getReEdit_Id(), design, design.getUpdatedTime());
                            } else if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty()) {
                                this.getRepository().updateJsonDesign(design, design.getReEdit_Id(), design.getUpdatedTime(), new DesignInsertCallback(2, design));
                            } else {
                                this.getRepository().updateDesign(design.getReEdit_Id(), design, design.getUpdatedTime());
                            }

                            design.toString();
                        }
                    }
                }
            }
        }

        if (this.bannerAdapter != null) {
            this.bannerAdapter.removeItemTwo();
        }

        if (AppPreferences.getInstance().isLoggedIn()) {
            // clearFirst is true here, so the empty-tab adapter's spread flag is set before the
            // server list is fetched again.
            this.loadDesignsWithCallback(this.LOAD_MODE_FIRST, true, false, "", "", null);
        }

        this.updateBottomCards();
        if (ActivityUtils.isActivityAlive(this.getActivity()) && this.getActivity() instanceof PW_BusinessCardMainActivity) {
            PW_BusinessCardMainActivity mainActivity = (PW_BusinessCardMainActivity) this.getActivity();
            if (mainActivity != null) {
                mainActivity.updateProButtonVisibility();
                // Marketplace sync starts only for signed-in pro users whose remote config does
                // not disable the sync prompt, and only when the host is
                // PW_BusinessCardMainActivity.
                if (!RemoteConfigManager.getInstance().isSyncPromptDisabled() && AppPreferences.getInstance().isLoggedIn() && AppPreferences.getInstance().isPro()) {
                    MarketplaceTemplateSync.startSync(mainActivity, true, new GenericCallback());
                }
            }
        }

        SyncListener syncListener = SignInSyncFragment.syncListener;
        if (syncListener != null) {
            syncListener.onSync();
        }

        // When a reminder screen is registered, its swipe refresh is enabled and reminders are
        // fetched again from time 0.
        ReminderHolder reminderSync = SignInSyncFragment.reminderHolder;
        if (reminderSync != null) {
            ReminderFragmentHolder reminderFragment = reminderSync.fragment;
            SwipeRefreshLayout reminderRefresh = reminderFragment.swipeRefresh;
            if (reminderRefresh != null) {
                reminderRefresh.setEnabled(true);
            }

            ReminderApi.fetchReminders(reminderFragment.activity, 0L, new ReminderSyncCallback(reminderFragment));
        }
    }

    /**
     * Copies a non-zero download date from the stored row onto this design object. exportDesign
     * and openDesign check the date right after this call, so designs already downloaded are not
     * downloaded again.
     */
    public final void restoreDownloadDate(JournalTemplate design) {
        if (design.getReEdit_Id() != null && design.getReEdit_Id() != -1) {
            JournalTemplate storedDesign = this.getRepository().getDesignById(design.getReEdit_Id(), false);
            if (storedDesign != null && storedDesign.getDownloadDate() != 0L) {
                design.setDownloadDate(storedDesign.getDownloadDate());
            }
        }

    }

    // Banner types: 1 = invite a friend, 2 = sync, 3 = improve the app
    public final void updateBanners() {
        // Works only once bannerAdapter exists. When the local map size plus the saved design
        // count is 0, all three banners are removed. Each add first checks contains, so repeated
        // calls never duplicate a banner.
        if (this.bannerAdapter != null) {
            AppPreferences.getInstance().getFinalAllDesignCount();
            HashMap localDesigns = this.localDesignMap;
            localDesigns.size();
            int designCount = AppPreferences.getInstance().getFinalAllDesignCount();
            if (localDesigns.size() + designCount > 0) {
                // The sync banner goes in at index 0, so it stays first, and only for signed-out
                // users who have not closed it. Signed-in users or a closed banner remove it.
                if (!AppPreferences.getInstance().isLoggedIn() && !((SharedPreferences) AppPreferences.getInstance().prefs).getBoolean("lay_sync_closed", false)) {
                    MultiTypeCardAdapter adapter = this.bannerAdapter;
                    ArrayList types = adapter.items;
                    Integer syncBanner = 2;
                    if (!types.contains(syncBanner)) {
                        types.add(0, syncBanner);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    this.bannerAdapter.removeItemTwo();
                }

                if (((SharedPreferences) AppPreferences.getInstance().prefs).getBoolean("show_improve_banner", false)) {
                    MultiTypeCardAdapter adapter = this.bannerAdapter;
                    ArrayList types = adapter.items;
                    Integer improveBanner = 3;
                    if (!types.contains(improveBanner)) {
                        types.add(improveBanner);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    this.bannerAdapter.removeItemThree();
                }

                if (!((SharedPreferences) AppPreferences.getInstance().prefs).getBoolean("is_invited_a_friend", false)) {
                    CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
                    // The invite banner needs remote config android_is_invite_friend_enable equal
                    // to "1" and no earlier invite. The early return skips the removal below,
                    // which handles every other case.
                    if (remoteConfig != null && remoteConfig.getString("android_is_invite_friend_enable").equals("1")) {
                        MultiTypeCardAdapter adapter = this.bannerAdapter;
                        ArrayList types = adapter.items;
                        Integer inviteBanner = 1;
                        if (!types.contains(inviteBanner)) {
                            types.add(inviteBanner);
                            adapter.notifyDataSetChanged();
                        }

                        return;
                    }
                }

                this.bannerAdapter.removeItemOne();
                return;
            }

            this.bannerAdapter.removeItemTwo();
            this.bannerAdapter.removeItemOne();
            this.bannerAdapter.removeItemThree();
        }

    }

    /**
     * Shows the AI assistant once until onResume resets aiAnimationStarted. The Lottie view is
     * shown paused at 30 percent progress. On a live, added fragment with a tooltip, a 500 ms
     * scale-in from the view's centre is attached, and AnimationEndListener built with 5 reacts to
     * its events.
     */
    public final void showAiAssistant() {
        if (!this.aiAnimationStarted) {
            this.aiAnimationStarted = true;
            LottieAnimationView lottieView = this.aiAssistantLottie;
            if (lottieView != null) {
                lottieView.setProgress(0.3F);
                this.aiAssistantLottie.setVisibility(View.VISIBLE);
                this.aiAssistantLottie.cancelAnimation();
            }

            if (ActivityUtils.isActivityAlive(this.hostActivity) && this.isAdded() && this.aiTooltip != null) {
                Animation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
                scaleAnimation.setDuration(500L);
                scaleAnimation.setAnimationListener(new AnimationEndListener(this, 5));
                View lottie = this.aiAssistantLottie;
                if (lottie != null) {
                    lottie.setAnimation(scaleAnimation);
                }
            }
        }

    }

    /**
     * Reloads from the repository only while the is_your_planner_changed preference is true; a
     * missing value counts as true. The view-model step and the bottom-card update below run
     * either way.
     */
    public final void refreshPlanners() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (((SharedPreferences) AppPreferences.getInstance().prefs).getBoolean("is_your_planner_changed", true)) {
            ArrayList currentDesigns = this.designs;
            if (currentDesigns != null) {
                currentDesigns.clear();
            }

            this.setDesigns(this.getRepository().getVisibleDesigns());
        }

        this.viewModel.plannerChanged.j(Boolean.TRUE);
        this.updateBottomCards();
    }

    /**
     * Shows the book-added or page-added snackbar on recyclerView, and only while the view exists
     * and the fragment is attached.
     */
    public final void showAddedMessage(boolean isBook) {
        if (this.recyclerView != null && ActivityUtils.isActivityAlive(this.hostActivity) && this.isAdded()) {
            String msg;
            if (isBook) {
                msg = this.getString(com.planner.journal.R.string.book_added);
                ActivityUtils.showSnackbar(this.hostActivity, this.recyclerView, msg);
                return;
            }

            msg = this.getString(com.planner.journal.R.string.page_added);
            ActivityUtils.showSnackbar(this.hostActivity, this.recyclerView, msg);
        }
    }

    /**
     * Chooses at most one bottom card: the renew card for payment problems, otherwise the upgrade
     * card when the design limit is reached. The list's bottom padding is changed so the card does
     * not cover the last rows.
     */
    public final void updateBottomCards() {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.showUpgradeCard = false;
        this.showRenewBanner = false;
        if (this.upgradeCard != null) {
            this.upgradeCard.setVisibility(View.GONE);
        }

        if (this.paymentExpiredCard != null) {
            this.paymentExpiredCard.setVisibility(View.GONE);
        }

        boolean noPaymentIssue = true;
        // A payment problem means a failed payment together with either a recorded expiry time, or
        // no expiry and no renewals. Example: expiry 0, renew count 2 and a failed payment is not
        // treated as a problem.
        if (AppPreferences.getInstance().getExpiredPurchaseTimeMillis() > 0L && AppPreferences.getInstance().isPaymentFailed() || AppPreferences.getInstance().getExpiredPurchaseTimeMillis() == 0L && AppPreferences.getInstance().getRenewCount() == 0 && AppPreferences.getInstance().isPaymentFailed()) {
            noPaymentIssue = false;
        }

        // The renew card also needs a signed-in, non-pro user who has already seen the renew
        // dialog.
        if (AppPreferences.getInstance().isLoggedIn() && !AppPreferences.getInstance().isPro() && ((SharedPreferences) AppPreferences.getInstance().prefs).getBoolean("is_renew_dialog_shown", false) && !noPaymentIssue) {
            this.showRenewBanner = true;
            if (this.paymentExpiredCard != null) {
                this.paymentExpiredCard.setVisibility(View.VISIBLE);
            }
        } else if (ActivityUtils.isActivityAlive(this.hostActivity) && DesignUtils.isDesignLimitReached(this.getRepository())) {
            this.showUpgradeCard = true;
            if (this.upgradeCard != null) {
                this.upgradeCard.setVisibility(View.VISIBLE);
            }
        }

        View list = this.recyclerView;
        if (list != null) {
            // 10dp top padding always; 175dp bottom padding is added only while a card is visible.
            if (!this.showUpgradeCard && !this.showRenewBanner) {
                list.setPadding(0, DensityUtils.dpToPx(10.0F), 0, 0);
            } else {
                list.setPadding(0, DensityUtils.dpToPx(10.0F), 0, DensityUtils.dpToPx(175.0F));
            }
        }

    }

    /**
     * Sign-in prompt whose buttons are handled by PdfImportHandler built with 2; the dialog is
     * shown directly rather than through a fragment manager.
     */
    public final void showSignInRequiredDialog() {
        if (ActivityUtils.isActivityAlive(this.hostActivity)) {
            Resources resources = this.getResources();
            AlertDialogFragment dialog = AlertDialogFragment.newOkCancelDialog(resources.getString(com.planner.journal.R.string.sir_title), resources.getString(com.planner.journal.R.string.sir_msg), resources.getString(com.planner.journal.R.string.sign_in), resources.getString(com.planner.journal.R.string.btn_not_now));
            dialog.buttonListener = new PdfImportHandler(this, 2);
            Dialog shownDialog = dialog.onCreateDialog(this.hostActivity);
            if (shownDialog != null) {
                shownDialog.show();
            }
        }

    }

    /**
     * Runs an export action for a design. mode picks the analytics source: 1 photos, 2 share, 3
     * print, 4 PDF. Mode 4 then continues as mode 2, and other values keep an empty source.
     * Non-pro users get the subscription sheet instead.
     */
    public final void exportDesign(int mode, JournalTemplate design, boolean saveAll) {
        String comeFrom = "";
        switch (mode) {
            case 1:
                comeFrom = "save_photos";
                break;
            case 2:
                comeFrom = "planner_share";
                break;
            case 3:
                comeFrom = "planner_print";
                break;
            case 4:
                comeFrom = "save_pdf";
                mode = 2;
        }

        if (AppPreferences.getInstance().isPro()) {
            // Pro path. A server-only design is downloaded first when online. A local design that
            // has never been downloaded fetches its resources through ExportCallback; otherwise it
            // goes straight to the storage-permission check and directSave.
            if (isLinkedDesign(design)) {
                if (AppGlobals.isOnline()) {
                    this.showDefaultProgressBarWithoutHide();
                    FragmentActivity activity = this.requireActivity();
                    DownloadCallback callback = new DownloadCallback(mode, 1, design, this, saveAll);
                    PlannerDesignUtils.downloadDesign(callback, design, activity);
                } else {
                    ErrorDialogHelper.showNoConnectionDialog(this.requireActivity());
                }
            } else {
                this.restoreDownloadDate(design);
                if (design.getDownloadDate() == 0L) {
                    this.downloadResources(design, new ExportCallback(this, mode, saveAll, design));
                } else {
                    this.checkStoragePermission(mode, design, saveAll);
                }
            }
        } else if (ActivityUtils.isActivityAlive(this.hostActivity)) {
            Bundle bundle = BundleFactory.bundleOf("come_from", comeFrom, "is_from", "your_planner");
            BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) this.hostActivity, bundle);
        }

    }

    /**
     * Inserts or updates a design depending on its re-edit id. An id whose row exists is updated
     * with a null update time, choosing the call by content. A missing row or an id of -1 is
     * inserted, and the returned string id becomes the new re-edit id.
     */
    public final void saveDesign(JournalTemplate template) {
        int lastId = template.getReEdit_Id();
        RowExistenceChecker db = this.dbHelper;
        if (db != null) {
            if (lastId != -1) {
                if (db.rowExists(BusinessCardContentProvider.CONTENT_URI_DESIGNS, (long) lastId)) {
                    if (template.getPageDataArrayList() != null && !template.getPageDataArrayList().isEmpty()) {
                        this.getRepository().updateDesign(template.getReEdit_Id(), template, null);
                        return;
                    }

                    if (template.getJsonListObjArrayList() != null && !template.getJsonListObjArrayList().isEmpty()) {
                        this.getRepository().updateJsonDesign(template, template.getReEdit_Id(), null, new DesignCallback(4, template));
                        return;
                    }

                    this.getRepository().updateDesign(template.getReEdit_Id(), template, null);
                    return;
                }

                // insertCurrentDesign receives no template, so the template is registered as
                // PlannerActionHandler's current design just before the insert. Reordering these
                // two lines would insert the wrong design.
                PlannerActionHandler.getInstance().setCurrentDesign(template);
                template.setReEdit_Id(Integer.parseInt(this.getRepository().insertCurrentDesign(new DesignSaveCallback(3, template), true)));
                return;
            }

            PlannerActionHandler.getInstance().setCurrentDesign(template);
            template.setReEdit_Id(Integer.parseInt(this.getRepository().insertCurrentDesign(new DesignInsertCallback(3, template), true)));
        }
    }

    /**
     * Works like saveDesign, but createNew decides the update time. When createNew is false the
     * template's own updated time is kept; when true, null is passed. Inserts use insertDesign
     * with createNew and record the id in lastReEditId. Update failures are printed and swallowed.
     */
    public final void saveOrUpdateDesign(JournalTemplate template, boolean createNew) {
        if (template != null) {
            int lastId = template.getReEdit_Id();
            RowExistenceChecker db = this.dbHelper;
            if (db != null) {
                String noUpdateTime = null;
                if (lastId != -1) {
                    if (db.rowExists(BusinessCardContentProvider.CONTENT_URI_DESIGNS, (long) lastId)) {
                        try {
                            if (template.getPageDataArrayList() != null && !template.getPageDataArrayList().isEmpty()) {
                                this.getRepository().updateDesign(template.getReEdit_Id(), template, !createNew ? template.getUpdatedTime() : noUpdateTime);
                                return;
                            }

                            if (template.getJsonListObjArrayList() != null && !template.getJsonListObjArrayList().isEmpty()) {
                                this.getRepository().updateJsonDesign(template, template.getReEdit_Id(), !createNew ? template.getUpdatedTime() : noUpdateTime, new TemplateUpdateCallback(4, template));
                                return;
                            }

                            this.getRepository().updateDesign(template.getReEdit_Id(), template, null);
                            return;
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                            return;
                        }
                    }

                    PlannerActionHandler.getInstance().setCurrentDesign(template);
                    template.setReEdit_Id(this.lastReEditId = Integer.parseInt(this.getRepository().insertDesign(null, createNew)));
                    return;
                }

                PlannerActionHandler.getInstance().setCurrentDesign(template);
                template.setReEdit_Id(this.lastReEditId = Integer.parseInt(this.getRepository().insertDesign(null, createNew)));
            }
        }
    }

    /**
     * Opens a design from the list. A locked design for a non-pro user leads to the pro screen
     * with analytics. A server-only design is downloaded first, using formData when given. A local
     * design missing resources downloads them, and everything else opens the editor.
     */
    public final void openDesign(JournalTemplate design, FormDesignData formData) {
        if (design != null) {
            boolean templateLocked = design.isTemplateLocked();
            int notPro = 0;
            if (templateLocked && !AppPreferences.getInstance().isPro()) {
                FragmentActivity activity = this.getActivity();
                if (ActivityUtils.isActivityAlive(activity)) {
                    Bundle bundle = new Bundle();
                    // Analytics come from the first parsed page: type Planner when it has a cover
                    // image, else Pages, plus template id, name and category.
                    if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty() && design.getJsonListObjArrayList().get(0) != null) {
                        PageDesign pageItem = (PageDesign) design.getJsonListObjArrayList().get(0);
                        if (pageItem.getCoverImg() != null && !pageItem.getCoverImg().isEmpty()) {
                            bundle.putString("template_type", "Planner");
                        } else {
                            bundle.putString("template_type", "Pages");
                        }

                        if (pageItem.getJsonId() != null) {
                            AppUtils.putJsonId(pageItem, new StringBuilder(""), bundle, "template_id");
                        }

                        if (pageItem.getTemplateName() != null && !pageItem.getTemplateName().isEmpty()) {
                            bundle.putString("template_name", pageItem.getTemplateName());
                        }

                        if (pageItem.getCatalogName() != null && !pageItem.getCatalogName().isEmpty()) {
                            bundle.putString("category_name", pageItem.getCatalogName());
                        } else if (pageItem.getCategoryName() != null && !pageItem.getCategoryName().isEmpty()) {
                            bundle.putString("category_name", pageItem.getCategoryName());
                        }

                        if (pageItem.getIsFree() != null) {
                            // is_pro is 1 when isFree is 0, and 0 for any other value. Example:
                            // isFree 1 gives is_pro 0.
                            BundleUtils2.putIntValue(new StringBuilder(""), pageItem.getIsFree().intValue() == 0 ? 1 : notPro, bundle, "is_pro");
                        }
                    }

                    AppUtils.putExtrasForPro(bundle, "come_from", "unlock_planner_tap", "is_from", "your_planner").showProScreen(activity, bundle);
                    return;
                }
            } else {
                if (isLinkedDesign(design)) {
                    if (!AppGlobals.isOnline()) {
                        ErrorDialogHelper.showNoConnectionDialog(this.requireActivity());
                        return;
                    }

                    this.showDefaultProgressBarWithoutHide(com.planner.journal.R.string.loading_resources);
                    PlannerRemoveCallback callback = new PlannerRemoveCallback(this, design, 0);
                    if (formData != null) {
                        PlannerDesignUtils.downloadDesignWithData(this.requireActivity(), design, formData, callback);
                        return;
                    }

                    PlannerDesignUtils.downloadDesign(callback, design, this.requireActivity());
                    return;
                }

                this.restoreDownloadDate(design);
                if (design.getDownloadDate() == 0L) {
                    this.downloadResources(design, new OpenDesignCallback(4, this, design));
                    return;
                }

                this.openEditor(design, false, false);
            }
        }
    }

    /**
     * Moves a design to the top of the list with separate remove and insert animations, scrolls to
     * it and caches the list. An out-of-range position such as -1 skips the removal and only
     * inserts. The list is then rebuilt from the repository.
     */
    public final void moveToTop(int position, JournalTemplate design) {
        ArrayList currentDesigns = this.designs;
        if (currentDesigns != null && this.designAdapter != null) {
            if (position >= 0 && position < currentDesigns.size()) {
                this.designs.remove(position);
                this.designAdapter.notifyItemRemoved(position);
            }

            this.designs.add(0, design);
            this.designAdapter.notifyItemInserted(0);
            RecyclerView list = this.recyclerView;
            if (list != null) {
                list.scrollToPosition(0);
            }
        }

        AppPreferences.getInstance().saveYourPlannerData(this.designs);
        this.setDesigns(this.getRepository().getVisibleDesigns());
        AppPreferences.getInstance().setPlannerChanged(false);
    }

    /**
     * Deletes the local rows of designs that are already synced, from both lists, unpins every
     * design in the primary list, empties the local maps and reloads. It then removes synced
     * custom reminders.
     */
    public final void clearSyncedDesigns() {
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        ArrayList currentDesigns = this.designs;
        if (currentDesigns != null && !currentDesigns.isEmpty()) {
            Iterator iterator = this.designs.iterator();
            this.designs.size();
            while (iterator.hasNext()) {
                JournalTemplate design = (JournalTemplate) iterator.next();
                design.getDesignId();
                design.getReEdit_Id();
                // Sync-failed values 1 and 2 mark a failed sync; null or any other value counts as
                // synced. Example: re-edit id 8, server id x and value 0 is deleted; value 2 is
                // kept.
                boolean syncFailed = design.getSyncFailed() != null && (design.getSyncFailed().intValue() == 2 || design.getSyncFailed().intValue() == 1);
                if (design.getReEdit_Id() != null && design.getReEdit_Id().intValue() != -1 && design.getDesignId() != null && !design.getDesignId().isEmpty() && !syncFailed) {
                    design.getDesignId();
                    design.getReEdit_Id();
                    design.getSyncFailed();
                    Objects.toString(design.uploadStatus);
                    this.getRepository().deleteDesign(design.getReEdit_Id(), true);
                }

                // Unpinning runs for every design in the primary list, whether or not its row was
                // deleted. The secondary loop below deletes rows but does not unpin.
                removePinnedDesign(design.getDesignId(), String.valueOf(design.getReEdit_Id()));
            }
        }

        ArrayList secondaryDesigns = this.designsSecondary;
        if (secondaryDesigns != null && !secondaryDesigns.isEmpty()) {
            Iterator iterator = this.designsSecondary.iterator();
            this.designsSecondary.size();
            while (iterator.hasNext()) {
                JournalTemplate design = (JournalTemplate) iterator.next();
                design.getDesignId();
                design.getReEdit_Id();
                boolean syncFailed = design.getSyncFailed() != null && (design.getSyncFailed().intValue() == 2 || design.getSyncFailed().intValue() == 1);
                if (design.getReEdit_Id() != null && design.getReEdit_Id().intValue() != -1 && design.getDesignId() != null && !design.getDesignId().isEmpty() && !syncFailed) {
                    design.getDesignId();
                    design.getReEdit_Id();
                    design.getSyncFailed();
                    Objects.toString(design.uploadStatus);
                    this.getRepository().deleteDesign(design.getReEdit_Id(), true);
                }
            }
        }

        this.pendingDesigns.clear();
        this.localDesignMap.clear();
        if (ActivityUtils.isActivityAlive(this.hostActivity)) {
            this.setDesigns(this.getRepository().getVisibleDesigns());
        }

        RecyclerView.Adapter adapter = this.designAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        this.updateBanners();
        this.updateBottomCards();
        DesignUtils.onDesignsReset(this.hostActivity);
        ReminderHolder reminderSync = SignInSyncFragment.reminderHolder;
        if (reminderSync != null) {
            ReminderFragmentHolder reminderFragment = reminderSync.fragment;
            SwipeRefreshLayout reminderRefresh = reminderFragment.swipeRefresh;
            if (reminderRefresh != null) {
                reminderRefresh.setEnabled(AppPreferences.getInstance().isSwipeRefreshEnabled());
            }

            ContentResolver resolver = reminderFragment.getReminderRepository().contentResolver;
            FragmentActivity reminderActivity = reminderFragment.activity;
            Uri remindersUri = BusinessCardContentProvider.CONTENT_URI_REMINDERS;
            ArrayList customReminders = new ArrayList<>();
            Cursor cursor = null;
            // Removes synced custom reminders and cancels their notifications; failures are ignored
            try {
                if (resolver != null && remindersUri != null) {
                    cursor = resolver.query(remindersUri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            // getColumnIndexOrThrow throws when a column is missing. The outer
                            // catch then ends the whole pass, while a single unparsable reminder
                            // is skipped by the inner catch.
                            String reminderJson = cursor.getString(cursor.getColumnIndexOrThrow("reminder_json_data"));
                            cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                            if (reminderJson != null && !reminderJson.isEmpty()) {
                                try {
                                    Reminder reminder = GsonProvider.getGson().fromJson(reminderJson, Reminder.class);
                                    // Only reminders tagged custom, already added on the server
                                    // and in SYNCED state are removed; others stay in the
                                    // database.
                                    if (reminder.getTag_id() == TagType.custom && reminder.isAddedInServer() && reminder.uploadStatus == ReminderSyncStatus.SYNCED) {
                                        customReminders.add(reminder);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                }

                if (!customReminders.isEmpty()) {
                    ReminderScheduler scheduler = new ReminderScheduler(reminderActivity);
                    Iterator iterator = customReminders.iterator();
                    while (iterator.hasNext()) {
                        String[] selectionArgs = new String[1];
                        Reminder reminder = (Reminder) iterator.next();
                        Uri deleteUri = BusinessCardContentProvider.CONTENT_URI_REMINDERS;
                        selectionArgs[0] = reminder.getReminder_id();
                        // Each reminder row is deleted by unique_id equal to the reminder id, and
                        // its scheduled notification is cancelled by notification id.
                        resolver.delete(deleteUri, "unique_id =?", selectionArgs);
                        reminder.toString();
                        scheduler.cancelReminderByCode(reminder.getNotification_id());
                    }

                    AppPreferences.getInstance().setRemindersChanged(true);
                }
            } catch (Throwable ignored) {
            }

            // The cursor is closed after the try block, so it is released even when the pass above
            // stopped on an error.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            reminderFragment.showLoading(false);
            reminderFragment.reloadReminders();
        }
    }

    /**
     * Upgrade prompt whose buttons are handled by PdfImportHandler built with 8; it is shown only
     * while the host activity is alive.
     */
    public final void showUpgradeToProDialog() {
        if (ActivityUtils.isActivityAlive(this.hostActivity)) {
            Resources resources = this.getResources();
            AlertDialogFragment dialog = AlertDialogFragment.newOkCancelDialog(resources.getString(com.planner.journal.R.string.utp_title), resources.getString(com.planner.journal.R.string.utp_msg), resources.getString(com.planner.journal.R.string.btn_upgrade), resources.getString(com.planner.journal.R.string.btn_not_now));
            dialog.buttonListener = new PdfImportHandler(this, 8);
            Dialog shownDialog = dialog.onCreateDialog(this.hostActivity);
            if (shownDialog != null) {
                shownDialog.show();
            }
        }

    }

    @Override
    public final void onDismiss() {
    }

    /**
     * The sheet uses RenameCoverDialog's tag, so only one of the two sheets can be found by that tag
     * at a time.
     */
    public final void showSaveDesignDialog(JournalTemplate template, boolean firstFlag, boolean secondFlag) {
        template.getDesignId();
        template.getReEdit_Id();
        template.getSyncFailed();
        // Same offline guard as showPageSelectDialog: designs with a server id need a connection
        // before the sheet opens.
        if (hasCloudDesign(template) && !AppGlobals.isOnline()) {
            ErrorDialogHelper.showNoConnectionDialog(this.requireActivity());
            return;
        }

        try {
            ArrayList designList = this.designs;
            // ReminderSheet receives the full designs list and both flags. TemplateActionListener
            // built with 1 receives its result, and the sheet cannot be cancelled.
            ReminderSheet sheet = new ReminderSheet(designList, template, firstFlag, secondFlag);
            sheet.setCancelable(false);
            sheet.actionListener = new TemplateActionListener(this, 1);
            sheet.show(this.getChildFragmentManager(), RenameCoverDialog.TAG);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete confirmation whose buttons go to DeleteCallbackHolder built with 12 and the template.
     * Failures while building or showing are printed.
     */
    public final void confirmDelete(JournalTemplate template) {
        try {
            AlertDialogFragment dialog = AlertDialogFragment.newOkCancelDialog(getString(com.planner.journal.R.string.dialog_confirm), getString(com.planner.journal.R.string.planner_delete_msg), getString(com.planner.journal.R.string.delete), getString(com.planner.journal.R.string.btn_cancel));
            dialog.buttonListener = new DeleteCallbackHolder(this, 12, template, false);
            if (ActivityUtils.isActivityAlive(this.hostActivity) && this.isAdded()) {
                Dialog shownDialog = dialog.onCreateDialog(this.hostActivity);
                if (shownDialog != null) {
                    shownDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Stamps the download date with the current time before inserting, so restoreDownloadDate
     * later finds a non-zero date and opening skips another resource download.
     */
    public final void insertDownloadedDesign(JournalTemplate template, boolean createNew) {
        if (template != null) {
            template.setDownloadDate(System.currentTimeMillis());
            PlannerActionHandler.getInstance().setCurrentDesign(template);
            template.setReEdit_Id(this.lastReEditId = Integer.parseInt(this.getRepository().insertDesign(null, createNew)));
        }

    }

    /**
     * Called from both onDestroy and onDetach, so it can run twice; the second run finds nulls and
     * does little. After it, designs and the repository are null until the fragment is created
     * again.
     */
    public final void releaseResources() {
        if (this.stickerAdapter != null) {
            this.stickerAdapter = null;
        }

        if (this.designAdapter != null) {
            this.designAdapter = null;
        }

        Handler handler = this.mainHandler;
        if (handler != null) {
            DeferredTask runnable = this.pendingRunnable;
            // The handler is released only together with a pending runnable; getMainHandler
            // creates a new handler on demand after that.
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                this.mainHandler = null;
                this.pendingRunnable = null;
            }
        }

        List reminders = this.reminderList;
        if (reminders != null) {
            reminders.clear();
            this.reminderList = null;
        }

        if (this.designs != null) {
            this.designs.clear();
            this.designs = null;
        }

        if (this.designsSecondary != null) {
            this.designsSecondary.clear();
            this.designsSecondary = null;
        }

        if (this.selectedTemplate != null) {
            this.selectedTemplate = null;
        }

        if (this.cachedDesignData != null) {
            this.cachedDesignData = null;
        }

        if (this.aiBottomSheet != null) {
            this.aiBottomSheet = null;
        }

        if (this.plannerRepository != null) {
            this.plannerRepository = null;
        }

        if (this.dbHelper != null) {
            this.dbHelper = null;
        }

        this.isCleaned = false;
        this.showUpgradeCard = false;
        this.showRenewBanner = false;
    }

    /**
     * Requests a guest token from LOGIN_GUEST_URL without caching. TokenResponseListener receives
     * the same load mode, and the request is queued only while the host is alive and the fragment
     * added.
     */
    public final void requestToken(int mode) {
        String apiUrl = ApiConstants.LOGIN_GUEST_URL;
        Request request = new CachedJsonRequest(apiUrl, "{}", GroupResponse.class, null, new TokenResponseListener(this, mode), new TokenErrorListener(this));
        if (ActivityUtils.isActivityAlive(this.hostActivity) && this.isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout.intValue(), 1, 1.0F));
            MultiTypeWrapper.getInstance(this.hostActivity).addRequest(request);
        }

    }

    /**
     * Rebuilds designs in place from the given list, plus the local map when signed in. It then
     * applies the pending sync state, overlays server ids and upload states, refreshes the name
     * registry, sorts, and updates the adapter, scroll position and cards. list must not be null.
     */
    public final void setDesigns(ArrayList list) {
        list.size();
        ArrayList current = this.designs;
        if (current != null) {
            current.clear();
            // Clearing before adding keeps the same list object; with an empty input the list just
            // ends up empty apart from local-map entries.
            if (!list.isEmpty()) {
                this.designs.addAll(list);
                this.designs.size();
            }

            if (AppPreferences.getInstance().isLoggedIn()) {
                HashMap localDesigns = this.localDesignMap;
                localDesigns.size();
                if (!localDesigns.isEmpty()) {
                    this.designs.addAll(localDesigns.values());
                }
            }

            if (!AppGlobals.isOnline()) {
                this.syncStateDesign = null;
            }

            JournalTemplate syncState = this.syncStateDesign;
            if (syncState != null && syncState.getReEdit_Id() != null) {
                for (Object item : this.designs) {
                    JournalTemplate design = (JournalTemplate) item;
                    // Only the first design with the matching re-edit id receives the saved sync
                    // state.
                    if (design.getReEdit_Id() != null && design.getReEdit_Id().equals(this.syncStateDesign.getReEdit_Id())) {
                        design.setSyncFailed(this.syncStateDesign.getSyncFailed());
                        Objects.toString(design.uploadStatus = this.syncStateDesign.uploadStatus);
                        break;
                    }
                }
            }

            // Overlays values DesignRequests recorded by re-edit id. Example: designIdsByReEditId
            // {12: abc} gives the design with re-edit id 12 the server id abc, and tagMap sets its
            // upload status the same way.
            if (!DesignRequests.designIdsByReEditId.isEmpty() || !DesignRequests.tagMap.isEmpty()) {
                for (JournalTemplate design : (ArrayList<JournalTemplate>) this.designs) {
                    HashMap designIds = DesignRequests.designIdsByReEditId;
                    if (designIds.containsKey(design.getReEdit_Id())) {
                        design.setDesignId((String) designIds.get(design.getReEdit_Id()));
                    }

                    HashMap uploadStatuses = DesignRequests.tagMap;
                    if (uploadStatuses.containsKey(design.getReEdit_Id())) {
                        design.uploadStatus = (UploadStatus) uploadStatuses.get(design.getReEdit_Id());
                    }

                    design.getReEdit_Id();
                    design.getDesignId();
                    design.getUniqueID();
                    design.getJournalType();
                    Objects.toString(design.uploadStatus);
                }
            }

            // The template name registry is rebuilt from both lists so it matches what is on
            // screen; empty and null names are skipped.
            ArrayList names = (ArrayList) TemplateSession.getInstance().templateNames;
            if (names != null) {
                names.clear();
            }

            for (int index = 0; index < this.designs.size(); ++index) {
                if (this.designs.get(index) != null && ((JournalTemplate) this.designs.get(index)).getTemplateName() != null && !((JournalTemplate) this.designs.get(index)).getTemplateName().isEmpty()) {
                    TemplateSession.getInstance().addTemplateName(((JournalTemplate) this.designs.get(index)).getTemplateName());
                }
            }

            if (this.designsSecondary != null && !this.designsSecondary.isEmpty()) {
                for (int index = 0; index < this.designsSecondary.size(); ++index) {
                    if (this.designsSecondary.get(index) != null && ((JournalTemplate) this.designsSecondary.get(index)).getTemplateName() != null && !((JournalTemplate) this.designsSecondary.get(index)).getTemplateName().isEmpty()) {
                        TemplateSession.getInstance().addTemplateName(((JournalTemplate) this.designsSecondary.get(index)).getTemplateName());
                    }
                }
            }

            // Sorting happens after merging, so local-map entries are placed by the sort order,
            // not left at the end.
            ErrorDialogHelper.sortDesigns(this.designs);
        }

        RecyclerView.Adapter adapter = this.designAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // When the changed flag is set, it is cleared and the list scrolls back to the top so a
        // reload starts at the first item.
        if (((SharedPreferences) AppPreferences.getInstance().prefs).getBoolean("is_your_planner_changed", true)) {
            AppPreferences.getInstance().setPlannerChanged(false);
            if (this.recyclerView != null) {
                this.recyclerView.scrollToPosition(0);
            }
        }

        this.updateBottomCards();
    }

    /**
     * Marks stickers as loaded without search results so mergeStickerResults can still run once
     * designs are loaded.
     */
    public final void fallbackSearch() {
        this.isStickersLoaded = true;
        this.mergeStickerResults();
    }

    /**
     * Loads the catalog sections. Mode 1 first resets search state and starts the For You search.
     * Every mode then requests catalogs when a sign-in token exists, or requests a guest token
     * when none does.
     */
    public final void loadDesigns(Integer loadMode) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (loadMode.intValue() == 1) {
            this.hasDesignsLoaded = false;
            this.isStickersLoaded = false;
            this.searchQuery = "";
            this.searchResults.clear();
            InstantTag tag = InstantTag.getInstance();
            String route;
            if (tag != null) {
                route = tag.getForYouTitle();
            } else {
                route = "";
            }

            if (route != null && !route.trim().isEmpty()) {
                String rawTags = ((SharedPreferences) AppPreferences.getInstance().prefs).getString("for_you_tag", "");
                // A stored for_you_tag list searches only its first tag. Example: " travel ,food"
                // searches "travel".
                if (rawTags != null && !rawTags.trim().isEmpty()) {
                    this.searchStickers(rawTags.split(",")[0].trim());
                } else {
                    String profileJson = AppPreferences.getInstance().getUserSignInDetails();
                    UserProfile profile;
                    if (profileJson != null && !profileJson.trim().isEmpty()) {
                        try {
                            profile = GsonProvider.getGson().fromJson(profileJson, UserProfile.class);
                        } catch (Exception e) {
                            e.getMessage();
                            profile = null;
                        }
                    } else {
                        profile = null;
                    }

                    // Without a stored tag, a parsed profile sends its role, purpose and posting
                    // frequency to the user tags URL, and PdfImportHandler built with 12 or 13
                    // handles the reply. A missing or unreadable profile falls back to
                    // fallbackSearch.
                    if (profile == null) {
                        this.fallbackSearch();
                    } else {
                        ProfileRequest request = new ProfileRequest(0);
                        request.setUserId(AppPreferences.getInstance().getUserId());
                        request.setAppId();
                        request.setEmail(AppPreferences.getInstance().getUserEmail());
                        request.setUserRole(profile.getUserRole());
                        request.setPrimaryPurpose(profile.getPrimaryPurpose());
                        request.setFrequencyOfPost(profile.getFrequencyOfPost());
                        String requestJson = GsonProvider.getGson().toJson(request, ProfileRequest.class);
                        HashMap headerMap = new HashMap<>();
                        String authToken = AppPreferences.getInstance().getUserSignInToken();
                        if (authToken != null && !authToken.isEmpty()) {
                            headerMap.put("Authorization", "Bearer " + authToken);
                        }

                        Request profileRequest = new CachedJsonRequest(AppConstants.userTagsUrl, requestJson, ProfileResponse.class, headerMap, new PdfImportHandler(this, 12), new PdfImportHandler(this, 13));
                        profileRequest.setShouldCache(false);
                        profileRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout.intValue(), 1, 1.0F));
                        if (ActivityUtils.isActivityAlive(this.hostActivity) && this.isAdded()) {
                            MultiTypeWrapper.getInstance(this.hostActivity).addRequest(profileRequest);
                        } else {
                            this.fallbackSearch();
                        }
                    }
                }
            } else {
                this.fallbackSearch();
            }
        }

        String authToken = AppPreferences.getInstance().getUserSignInToken();
        if (authToken != null && !authToken.isEmpty()) {
            int subCategoryId = Integer.parseInt(this.getString(com.planner.journal.R.string.sticker_sub_cat_id));
            CatalogRequestBody catalogRequest = new CatalogRequestBody();
            InstantTag tagInstance = InstantTag.getInstance();
            Map catalogIds = (Map) tagInstance.catalogIds;
            // Catalog ids are loaded from InstantTag when missing or empty, before they are put
            // into the request.
            if (catalogIds == null || catalogIds.isEmpty()) {
                tagInstance.loadCatalogIds();
            }

            catalogRequest.setCatalog_ids((Map) tagInstance.catalogIds);
            catalogRequest.setSubCategoryId(subCategoryId);
            if (AppPreferences.getInstance() != null) {
                catalogRequest.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
            } else {
                catalogRequest.setIsCacheEnable(1);
            }

            String jsonBody = GsonProvider.getGson().toJson(catalogRequest, CatalogRequestBody.class);
            String apiEndpoint = ApiConstants.TEMPLATES_WITH_CATALOGS_V3_URL;
            HashMap headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + authToken);
            System.currentTimeMillis();
            CachedJsonRequest request = new CachedJsonRequest(apiEndpoint, jsonBody, CategoryResponse.class, headers, new CatalogResponseListener(this), new TemplateErrorListener3(this, jsonBody, loadMode));
            if (ActivityUtils.isActivityAlive(this.hostActivity) && this.isAdded()) {
                request.putParam("api_name", apiEndpoint);
                // When addParamAndCheckCache allows caching, the request is cached. Otherwise
                // Volley's cached entry is invalidated without full expiry, so it is marked stale
                // and refreshed.
                if (BundleUtils2.addParamAndCheckCache(request, "request_json", jsonBody, true)) {
                    request.enableCaching();
                } else {
                    MultiTypeWrapper.getInstance(this.hostActivity).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                }

                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout.intValue(), 1, 1.0F));
                MultiTypeWrapper.getInstance(this.hostActivity).addRequest(request);
            }

            return;
        }

        // No token: requestToken gets a guest token and receives the same mode.
        this.requestToken(loadMode);
    }

    /**
     * Creates the handler on demand because releaseResources may have set it to null.
     */
    public final Handler getMainHandler() {
        if (this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }

        return this.mainHandler;
    }

    public final void fetchDesigns(int mode) {
        this.loadDesignsWithCallback(mode, false, false, "", "", null);
    }

    @Override
    public final void onItemsScrolled(int count) {
        if (RemoteConfigManager.getInstance().isAiAssistantEnabled()) {
            RemoteConfigManagerHolder aiConfig = ElementCache.getInstance().getAiConfig();
            if (aiConfig != null && aiConfig.getAiEnabled() != null && aiConfig.getAiEnabled().intValue() == 1) {
                RemoteConfigManagerHolder thresholdConfig = ElementCache.getInstance().getAiConfig();
                if (thresholdConfig != null && thresholdConfig.getThresholdCount() != null) {
                    this.aiTriggerThreshold = thresholdConfig.getThresholdCount();
                }

                if (this.aiTriggerThreshold <= 0) {
                    this.aiTriggerThreshold = 3;
                }

                if (count >= this.aiTriggerThreshold * 10) {
                    this.showAiAssistant();
                }
            }
        }
    }

    /**
     * Sets the empty-tab adapter's spread flags before fetching. clearFirst sets spread; otherwise
     * pages after the first set spread-later, and a plain first-page load sets neither.
     * DesignListCallback receives every argument for handling the reply.
     */
    public final void loadDesignsWithCallback(int mode, boolean clearFirst, boolean refreshProfile, String firstValue, String secondValue, FormDesignData formData) {
        PlannerTabAdapter tabAdapter = this.emptyAdapter;
        if (tabAdapter != null) {
            if (clearFirst) {
                tabAdapter.setSpread(true);
            } else if (mode > 1) {
                tabAdapter.setSpreadLater(true);
            }
        }

        DesignRequests.fetchDesigns(this.hostActivity, mode, new DesignListCallback(this, clearFirst, mode, refreshProfile, firstValue, secondValue, formData));
    }

    /**
     * Picks one of the 15 paper colors uniformly with a fresh Random on each call.
     */
    public final String randomPaperColor() {
        Random rand = new Random();
        ArrayList colors = this.paperColors;
        return (String) colors.get(rand.nextInt(colors.size()));
    }

    /**
     * Creates the repository from hostActivity on first use and again after releaseResources has
     * set it to null.
     */
    public final JournalDataAccess getRepository() {
        if (this.plannerRepository == null) {
            this.plannerRepository = new JournalDataAccess(this.hostActivity);
        }

        return this.plannerRepository;
    }

    /**
     * Starts PW_EditActivity with every template detail as an extra, and only while the host is
     * alive. isFree is sent both as is_pro and is_free_template, category as category_name and
     * catalog_name, and is_my_design is always 0.
     */
    public final void openEditActivity(int isOffline, int jsonId, String jsonObj, int reEditId, String multipleImages, ArrayList sequence, int isFree, String templateName, String templateDescription,
            int isPortrait, String coverImg, String categoryName, String bundleImages, Integer templateNameActive) {
        if (ActivityUtils.isActivityAlive(this.hostActivity)) {
            Objects.toString(sequence);
            int journalType;
            if (coverImg != null && !coverImg.isEmpty()) {
                journalType = 2;
            } else {
                journalType = 1;
            }

            Intent intent = new Intent(this.hostActivity, PW_EditActivity.class);
            intent.putExtra("is_from", "planners_tab");
            intent.putExtra("category_name", categoryName);
            intent.putExtra("template_name", templateName);
            intent.putExtra("is_pro", isFree);
            intent.putExtra("template_type", journalType);
            intent.putExtra("is_offline", isOffline);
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
            intent.putExtra("journal_type", journalType);
            intent.putExtra("cover_img", coverImg);
            intent.putExtra("catalog_name", categoryName);
            this.startActivity(intent);
        }
    }

    /**
     * Opens a saved design. A remote cover image is prefetched on a single-thread executor. Type 2
     * designs, unless importing a PDF, open PW_YourPlannerEditActivity through editorLauncher so
     * its result returns here; everything else opens PW_EditorActivity.
     */
    public final void openEditor(JournalTemplate design, boolean isImportPdf, boolean isImportedCard) {
        if (design != null) {
            design.getReEdit_Id();
            design.getJournalType();
            Context context = this.getContext();
            String coverImg = design.getCoverImg();
            int cacheSize = ImageCacheUtils.cacheSize;
            // Only http and https cover URLs are prefetched; local paths and empty values skip it.
            if (context != null && coverImg != null && !coverImg.isEmpty() && (coverImg.startsWith("http://") || coverImg.startsWith("https://"))) {
                // Prefetches the remote cover image in the background
                Executor executor = Executors.newSingleThreadExecutor();
                executor.execute(new ScrollToViewRunnable(context, 14, coverImg, executor));
            }

            if (design.getJournalType() == 2 && !isImportPdf) {
                this.editingDesign = design;
                if (ActivityUtils.isActivityAlive(this.hostActivity)) {
                    Intent intent = new Intent(this.hostActivity, PW_YourPlannerEditActivity.class);
                    intent.putExtra("is_come_from_my_design", true);
                    intent.putExtra("template_name", this.editingDesign.getTemplateName());
                    // A saved row is passed by re-edit id; an unsaved design is passed whole as a
                    // serialised object in the bundle.
                    if (this.editingDesign.getReEdit_Id() != null) {
                        intent.putExtra("re_edit_id", this.editingDesign.getReEdit_Id());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("multiple_page_json_obj", this.editingDesign);
                        intent.putExtra("bundle", bundle);
                    }

                    this.editorLauncher.launch(intent, null);
                }
            } else {
                int orientation = AppConstants.pageSize;
                Intent intent = new Intent(this.hostActivity, PW_EditorActivity.class);
                Bundle bundle = BundleFactory.createBundle(orientation, "orientation");
                if (design.getReEdit_Id() != null) {
                    bundle.putInt("re_edit_id", design.getReEdit_Id());
                } else {
                    bundle.putSerializable("multiple_page_json_obj", design);
                }

                bundle.putBoolean("is_imported_card", isImportedCard);
                bundle.putBoolean("is_fresh_card", false);
                bundle.putBoolean("is_come_from_my_design", true);
                bundle.putInt("journal_type", design.getJournalType());
                bundle.putString("cover_img", design.getCoverImg());
                bundle.putString("template_name", design.getTemplateName());
                bundle.putString("cover_color", design.getCoverColor());
                bundle.putBoolean("is_import_pdf", isImportPdf);
                intent.putExtra("bundle", bundle);
                this.startActivity(intent);
            }
        }

    }

    /**
     * Opens the folder screen through returnLauncher so its result comes back to this fragment.
     * The design travels as re-edit id when saved, otherwise serialised in the bundle.
     */
    public final void openFolder(JournalTemplate design, String designId) {
        if (ActivityUtils.isActivityAlive(this.hostActivity)) {
            Intent intent = new Intent(this.hostActivity, PW_FolderEditActivity.class);
            intent.putExtra("is_come_from_my_design", true);
            intent.putExtra("template_name", design.getTemplateName());
            intent.putExtra("uuid", design.getUniqueID());
            intent.putExtra("design_id", designId);
            if (design.getReEdit_Id() != null) {
                intent.putExtra("re_edit_id", design.getReEdit_Id());
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("multiple_page_json_obj", design);
                intent.putExtra("bundle", bundle);
            }

            this.returnLauncher.launch(intent, null);
        }

    }

    /**
     * From API 33, directSave runs without a storage permission request. Below that, read
     * permission is requested, plus write permission below API 29, and DexterCallback continues
     * the export. Example: API 28 asks for both, API 31 only for read.
     */
    public final void checkStoragePermission(int mode, JournalTemplate design, boolean saveAll) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 33) {
            this.directSave(mode, design, saveAll);
        } else if (ActivityUtils.isActivityAlive(this.hostActivity)) {
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            if (sdkVersion < 29) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            Dexter.withContext(this.hostActivity).withPermissions(permissions).withListener(new DexterCallback(mode, 1, design, this, saveAll)).withErrorListener(new ErrorLogListener(27)).onSameThread().check();
        }

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel = (PlannerViewModel) (new ConfigHolder(this.requireActivity())).get(PlannerViewModel.class);
        this.viewModel.designEvent.observe(this.getViewLifecycleOwner(), new DesignObserver(this, 0));
        this.viewModel.syncEvent.observe(this.getViewLifecycleOwner(), new DesignObserver(this, 1));
        this.viewModel.openEvent.observe(this.getViewLifecycleOwner(), new DesignObserver(this, 2));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
        if (AppPreferences.getInstance().isLoggedIn()) {
            this.loadDesignsWithCallback(this.LOAD_MODE_FIRST, false, false, "", "", null);
        }

    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == com.planner.journal.R.id.containerPaymentExpiredBottom) {
            if (ActivityUtils.isActivityAlive(this.hostActivity)) {
                Bundle bundle = BundleFactory.bundleOf(
                        "come_from",
                        "payment_expired",
                        "is_from",
                        "payment_expired_information_banner"
                );
                BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) this.hostActivity, bundle);
            }
        } else if (id == com.planner.journal.R.id.containerUpgradeNow) {
            if (ActivityUtils.isActivityAlive(this.hostActivity)) {
                Bundle bundle = BundleFactory.bundleOf(
                        "come_from",
                        "limit_reached",
                        "is_from",
                        "max_planner_reached"
                );
                BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) this.hostActivity, bundle);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isTablet(this.hostActivity)) {
            int orientation = configuration.orientation;
            if (orientation == 2) {
                if (this.recyclerView != null && this.recyclerView.getLayoutManager() != null) {
                    ((StaggeredGridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(3);
                }
            } else if (this.recyclerView != null && orientation == 1 && this.recyclerView.getLayoutManager() != null) {
                ((StaggeredGridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(2);
            }

            if (AppPreferences.getInstance().getFinalAllDesignCount().intValue() == 0 || AppPreferences.getInstance().getFinalAllDesignCount().intValue() == 1) {
                AppPreferences.getInstance().setPlannerChanged(true);
                this.refreshPlanners();
            }

            Dialog dialog = this.moveBottomSheet;
            if (dialog != null && dialog.isShowing()) {
                this.moveBottomSheet.dismiss();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PdfLinkHelper.cancel();
        PdfLinkHelper.callback = null;
        AppPreferences.getInstance().setPlannerChanged(true);
        this.wasPremium = AppPreferences.getInstance().isPro();
        BaseBundle args = this.getArguments();
        if (args != null) {
            args.getString("bg_image_res");
        }

        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingRunnable = new DeferredTask(this, 14);
        this.dbHelper = new RowExistenceChecker(this.hostActivity);
        if (AppPreferences.getInstance().isLoggedIn()) {
            String plannerDataJson = ((SharedPreferences) AppPreferences.getInstance().prefs).getString("your_planner_data", null);
            ArrayList savedDesigns;
            // Parse failures leave an empty list, and an empty result leaves designs unchanged
            // instead of clearing it.
            if (plannerDataJson != null && !plannerDataJson.isEmpty()) {
                try {
                    Type listType = new PlannerListType().getType();
                    savedDesigns = (ArrayList) GsonProvider.getGson().fromJson(plannerDataJson, listType);
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    savedDesigns = new ArrayList<>();
                }
            } else {
                savedDesigns = new ArrayList<>();
            }

            if (savedDesigns != null && !savedDesigns.isEmpty()) {
                ArrayList current = this.designs;
                if (current != null) {
                    current.clear();
                    this.designs.addAll(savedDesigns);
                }
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_home_my_design, container, false);
        this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(com.planner.journal.R.id.srl);
        this.mainView = this.rootView.findViewById(com.planner.journal.R.id.myDesignMain);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(com.planner.journal.R.id.listAllImgByCat);
        this.errorView = (RelativeLayout) this.rootView.findViewById(com.planner.journal.R.id.errorView);
        TextView labelError = (TextView) this.rootView.findViewById(com.planner.journal.R.id.labelError);
        this.btnBottomTop = (ImageView) this.rootView.findViewById(com.planner.journal.R.id.btnBottomTop);
        this.aiAssistantLottie = (LottieAnimationView) this.rootView.findViewById(com.planner.journal.R.id.aiAssistantLottie);
        this.aiTooltip = (TextView) this.rootView.findViewById(com.planner.journal.R.id.tvAIAssistantTooltip);
        this.errorProgressBar = (ProgressBar) this.rootView.findViewById(com.planner.journal.R.id.errorProgressBar);
        this.upgradeCard = (MaterialCardView) this.rootView.findViewById(com.planner.journal.R.id.containerUpgradeNow);
        this.paymentExpiredCard = (MaterialCardView) this.rootView.findViewById(com.planner.journal.R.id.containerPaymentExpiredBottom);
        if (labelError != null) {
            String errorMessage = String.format(this.getString(com.planner.journal.R.string.err_error_list), this.getString(com.planner.journal.R.string.app_name));
            labelError.setText(errorMessage);
        }

        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Shared listeners still pointing at this instance are cleared.
        if (SignInSyncFragment.plannerListener == this.syncListenerRef) {
            SignInSyncFragment.plannerListener = null;
        }

        if (sPlannerListener == this.dialogListenerRef) {
            sPlannerListener = null;
        }

        if (DesignRequests.syncListener == this.designSyncListenerRef) {
            DesignRequests.syncListener = null;
        }

        if (ActivityInsetsHolder.designListener == this.designListenerRef) {
            ActivityInsetsHolder.designListener = null;
        }

        // PdfLinkHelper is cancelled again here so no pending callback reaches a destroyed
        // fragment, then held resources are released.
        PdfLinkHelper.cancel();
        PdfLinkHelper.callback = null;
        this.releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (networkCallback != null && this.hostActivity != null) {
            ((ConnectivityManager) this.hostActivity.getSystemService("connectivity")).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView.removeAllViews();
            this.errorView = null;
        }

        if (this.recyclerView != null) {
            this.recyclerView.removeAllViews();
            this.recyclerView = null;
        }

        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }

        if (this.popupWindow != null) {
            this.popupWindow = null;
        }

        if (this.btnBottomTop != null) {
            this.btnBottomTop.setOnClickListener(null);
            this.btnBottomTop = null;
        }

        if (this.aiAssistantLottie != null) {
            this.aiAssistantLottie.setOnClickListener(null);
            this.aiAssistantLottie.cancelAnimation();
            this.aiAssistantLottie = null;
        }

        if (this.aiTooltip != null) {
            this.aiTooltip.setOnClickListener(null);
            this.aiTooltip = null;
        }

        if (this.upgradeCard != null) {
            this.upgradeCard.removeAllViews();
            this.upgradeCard = null;
        }

        if (this.paymentExpiredCard != null) {
            this.paymentExpiredCard.removeAllViews();
            this.paymentExpiredCard = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.releaseResources();
    }

    @Override
    public final void onLoadMore(int page, Boolean isLoadMore) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.inviteShareInProgress = false;
        if (this.moveBottomSheet != null) {
            this.moveBottomSheet.dismiss();
            if (this.pendingSheetItems != null) {
                this.pendingSheetItems.clear();
            }
        }

        if (ViewUtils.pendingRefresh) {
            ViewUtils.pendingRefresh = false;
            DesignUtils.handlePendingAction(this.getActivity());
        }

        this.updateBanners();
        if (AppPreferences.getInstance().isLoggedIn()) {
            if (!this.isFirstResume) {
                this.refreshPlanners();
            } else {
                this.isFirstResume = false;
            }
        } else {
            this.refreshPlanners();
        }

        // A design total that differs from the stored total_designs is saved, and the user
        // preferences are sent in the background.
        if (ContextUtils.getTotalDesigns() != ((SharedPreferences) AppPreferences.getInstance().prefs).getInt("total_designs", 0)) {
            AppPreferences preferences = AppPreferences.getInstance();
            int totalDesigns = ContextUtils.getTotalDesigns();
            ((SharedPreferences.Editor) preferences.editor).putInt("total_designs", totalDesigns);
            ((SharedPreferences.Editor) preferences.editor).apply();
            this.buildUserPreferences();
            NetworkSyncManager stateHolder = NetworkSyncManager.getInstance();
            UpdateUserPreferencesInfo userPrefs = this.userPrefsInfo;
            if (userPrefs != null) {
                userPrefs.toString();
            }

            stateHolder.submitWhenIdle(this.userPrefsInfo, ThreadMode.BACKGROUND);
        }

        if (this.wasPremium != AppPreferences.getInstance().isPro()) {
            this.wasPremium = AppPreferences.getInstance().isPro();
            RecyclerView.Adapter adapter = this.designAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // A ready AI result hides the assistant. It then refreshes the AiResultBottomSheet found
        // by tag in the child manager, or else in the parent manager, if it is still added.
        if (ApiConstants.aiResultReady) {
            ApiConstants.aiResultReady = false;
            if (this.aiAnimationStarted) {
                if (this.aiAssistantLottie != null) {
                    this.aiAssistantLottie.setVisibility(View.GONE);
                    this.aiAssistantLottie.cancelAnimation();
                }

                if (this.aiTooltip != null) {
                    this.aiTooltip.setVisibility(View.GONE);
                }

                this.aiAnimationStarted = false;
            }

            Fragment fragment = this.getChildFragmentManager().findFragmentByTag("g92");
            if (!(fragment instanceof AiResultBottomSheet)) {
                fragment = this.getParentFragmentManager().findFragmentByTag("g92");
            }

            if (fragment instanceof AiResultBottomSheet && fragment.isAdded()) {
                ((AiResultBottomSheet) fragment).refreshResult();
            }
        } else if (RemoteConfigManager.getInstance().isAiAssistantEnabled()) {
            RemoteConfigManagerHolder aiConfig = ElementCache.getInstance().getAiConfig();
            // Without a result, the assistant appears on the first app open, when enabled in
            // config, and while no AI sheet is showing.
            if (aiConfig != null && aiConfig.getAiEnabled() != null && aiConfig.getAiEnabled().intValue() == 1 && AppPreferences.getInstance().getAppOpenCount() == 1 && !FavoriteFragmentC.isAiSheetShowing) {
                this.showAiAssistant();
            }
        }

        this.setDesigns(this.getRepository().getVisibleDesigns());
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.inviteShareInProgress) {
            this.inviteShareInProgress = false;
            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putBoolean("is_invited_a_friend", true);
            ((SharedPreferences.Editor) preferences.editor).apply();
            MultiTypeCardAdapter adapter = this.bannerAdapter;
            if (adapter != null) {
                adapter.removeItemOne();
            }

            try {
                AlertDialogFragment dialog = AlertDialogFragment.newMessageDialog(getString(com.planner.journal.R.string.thanks_you_made_a_difference),
                        getString(com.planner.journal.R.string.your_share_just_opened_up_new_possibilities_for_someone_in_your_network),
                        getString(com.planner.journal.R.string.continue_planning));
                dialog.buttonListener = new TemplateActionListener(this, 3);
                if (ActivityUtils.isActivityAlive(this.hostActivity) && this.isAdded()) {
                    Dialog shownDialog = dialog.onCreateDialog(this.hostActivity);
                    if (shownDialog != null) {
                        shownDialog.show();
                        return;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppUtils2.isTablet(this.hostActivity)) {
            View list = this.recyclerView;
            if (list != null) {
                ViewGroup.MarginLayoutParams itemLayoutParams = (ViewGroup.MarginLayoutParams) list.getLayoutParams();
                int margin = DensityUtils.dpToPx(10.0F);
                itemLayoutParams.setMargins(margin, margin, margin, 0);
                this.recyclerView.setLayoutParams(itemLayoutParams);
            }
        }

        if (this.errorView != null) {
            this.errorView.setOnClickListener(new ClickAction(this, 4));
        }

        if (this.btnBottomTop != null) {
            this.btnBottomTop.setVisibility(View.GONE);
            this.btnBottomTop.setOnClickListener(new ClickAction(this, 5));
        }

        if (this.recyclerView != null) {
            this.recyclerView.addOnScrollListener(new ScrollStateListener(this));
        }

        if (this.aiAssistantLottie != null) {
            this.aiAssistantLottie.setOnClickListener(new ClickAction(this, 0));
        }

        if (this.aiTooltip != null) {
            this.aiTooltip.setOnClickListener(new ClickAction(this, 1));
        }

        if (this.upgradeCard != null) {
            this.upgradeCard.setOnClickListener(this);
        }

        if (this.paymentExpiredCard != null) {
            this.paymentExpiredCard.setOnClickListener(this);
        }

        this.stickerMap.clear();
        if (this.recyclerView != null) {
            if (AppUtils2.isTablet(this.hostActivity)) {
                int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == 2) {
                    this.gridLayoutManager = new StaggeredGridLayoutManager(3, 1);
                } else if (orientation == 1) {
                    this.gridLayoutManager = new StaggeredGridLayoutManager(2, 1);
                }
            } else {
                this.gridLayoutManager = new StaggeredGridLayoutManager(2, 1);
            }

            this.recyclerView.setLayoutManager(this.gridLayoutManager);
        }

        Activity activity = this.hostActivity;
        this.stickerAdapter = new StickerGroupAdapter(activity, new ImageLoader(activity.getApplicationContext()), this.recyclerView, this.stickerMap);
        this.stickerAdapter.setHasStableIds(true);
        this.designAdapter = new PlannerListAdapter(this.hostActivity, new ImageLoader(this.hostActivity), this.designs);
        this.designAdapter.setHasStableIds(true);
        ArrayList bannerTypes = this.bannerTypes;
        bannerTypes.clear();
        int localDesignCnt = AppPreferences.getInstance().getFinalAllDesignCount();
        HashMap localDesigns = this.localDesignMap;
        // Initial banners, only when designs exist: sync for signed-out users who have not closed
        // it, invite when enabled and not yet sent, and improve when its flag is set.
        if (localDesigns.size() + localDesignCnt > 0) {
            if (!AppPreferences.getInstance().isLoggedIn() && !((SharedPreferences) AppPreferences.getInstance().prefs).getBoolean("lay_sync_closed", false)) {
                bannerTypes.add(Integer.valueOf(2));
            }

            CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
            if (remoteConfig != null && remoteConfig.getString("android_is_invite_friend_enable").equals("1") && !((SharedPreferences) AppPreferences.getInstance().prefs).getBoolean("is_invited_a_friend", false)) {
                bannerTypes.add(Integer.valueOf(1));
            }

            if (((SharedPreferences) AppPreferences.getInstance().prefs).getBoolean("show_improve_banner", false)) {
                bannerTypes.add(Integer.valueOf(3));
            }
        }

        this.bannerAdapter = new MultiTypeCardAdapter(this.hostActivity, bannerTypes, this);
        this.bannerAdapter.setHasStableIds(true);
        Preconditions.checkNotNull(this.hostActivity, "ctx");
        FeatureAdapter itemListAdapter = new FeatureAdapter(4);
        this.emptyAdapter = new PlannerTabAdapter(this.hostActivity, localDesigns.size());
        // Display order is banners, designs, empty tab, section toggle and sticker groups;
        // ConcatAdapter shows them top to bottom in that order.
        RecyclerView.Adapter[] adapters = {this.bannerAdapter, this.designAdapter, this.emptyAdapter, itemListAdapter, this.stickerAdapter};
        ConcatAdapter mergedAdapter = new ConcatAdapter(adapters);
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(mergedAdapter);
            this.recyclerView.setItemAnimator(null);
        }

        // When ready_to_use_show is false, the sticker section is taken out of the merged list.
        if (((SharedPreferences) AppPreferences.getInstance().prefs).getBoolean("ready_to_use_show", true)) {
            mergedAdapter.addAdapter(this.stickerAdapter);
        } else {
            mergedAdapter.removeAdapter(this.stickerAdapter);
        }

        this.emptyAdapter.listener = new PlannerDialogListener(this);
        itemListAdapter.toggleCallback = new SectionToggleHandler(this, mergedAdapter);
        PlannerListAdapter plannerAdapter = this.designAdapter;
        if (plannerAdapter != null) {
            Activity currentActivity = this.hostActivity;
            // Launches from the planner widget make the design adapter use its select tooltip.
            if (currentActivity instanceof PW_BusinessCardMainActivity && ((PW_BusinessCardMainActivity) currentActivity).isFromPlannerWidget) {
                plannerAdapter.useSelectTooltip = true;
            }

            plannerAdapter.actionListener = new PlannerActionHandler(this, mergedAdapter, false);
        }

        StickerGroupAdapter groupAdapter = this.stickerAdapter;
        if (groupAdapter != null) {
            PlannerItemClickListener clickListener = groupAdapter.itemClickListener = new PlannerItemClickListener(this);
            RecyclerView groupList = groupAdapter.recyclerView;
            if (groupList != null) {
                // Applies the listener to view holders that are already bound
                for (int position = 0; position < groupAdapter.data.size(); ++position) {
                    RecyclerView.ViewHolder holder = groupList.findViewHolderForAdapterPosition(position);
                    if (holder instanceof MyDesignViewHolder) {
                        MyDesignViewHolder designHolder = (MyDesignViewHolder) holder;
                        int viewType = MyDesignViewHolder.VIEW_TYPE;
                        DesignInnerAdapter innerAdapter = designHolder.innerAdapter;
                        if (innerAdapter != null) {
                            innerAdapter.clickListener = clickListener;
                        }
                    }
                }
            }

            this.stickerAdapter.visibilityCallback = new FragmentVisibilityCallback(this, 3);
        }

        // RunnableTask built with 6 is posted so it runs after the list is attached and laid out.
        this.recyclerView.post(new RunnableTask(this, 6));
        this.resetFilters();
        if (ActivityUtils.isActivityAlive(this.hostActivity)) {
            networkCallback = new NetworkStateCallback(this, 1);
            ((ConnectivityManager) this.hostActivity.getSystemService("connectivity")).registerDefaultNetworkCallback(networkCallback);
        }

        // Each static listener is assigned first and then copied into its reference field.
        // onDestroy compares against these copies, so the order matters.
        SignInSyncFragment.plannerListener = new SyncListener(this, 1);
        sPlannerListener = new PlannerDialogListener(this);
        this.syncListenerRef = SignInSyncFragment.plannerListener;
        this.dialogListenerRef = sPlannerListener;
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setOnRefreshListener(new PdfImportHandler(this, 0));
        }

        DesignRequests.syncListener = new TemplateActionListener(this, 0);
        ActivityInsetsHolder.designListener = new CallbackHandler(this, 12);
        this.designSyncListenerRef = DesignRequests.syncListener;
        this.designListenerRef = ActivityInsetsHolder.designListener;
        this.updateBottomCards();
    }

    /**
     * Records a closed banner in preferences: 1 marks the invite as sent, 2 closes the sync
     * banner, and other values are ignored. The adapter is not touched here; updateBanners reads
     * these flags next time.
     */
    public final void closeBanner(int banner) {
        if (banner == 1) {
            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putBoolean("is_invited_a_friend", true);
            ((SharedPreferences.Editor) preferences.editor).apply();
            return;
        }

        if (banner == 2) {
            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putBoolean("lay_sync_closed", true);
            ((SharedPreferences.Editor) preferences.editor).apply();
        }
    }

    public final void showScholarshipSheet() {
        // Both preference writes happen before the try block, so they are kept even when showing
        // the sheet fails.
        AppPreferences.getInstance().setScholarshipState(5);
        AppPreferences.getInstance().setShowScholarship(false);

        try {
            ScholarshipCallback callback = new ScholarshipCallback(this, 1);
            ScholarshipBottomSheetFragment sheet = new ScholarshipBottomSheetFragment();
            sheet.setCancelable(true);
            sheet.callback = callback;
            sheet.setStyle(0, com.planner.journal.R.style.AppBottomSheetDialogTheme_ScholarShip);
            sheet.show(this.getChildFragmentManager(), "a");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * The flag blocks a second share while one is open. onStop later turns a completed share into
     * the invited state.
     */
    public final void inviteFriend() {
        if (ActivityUtils.isActivityAlive(this.hostActivity) && !this.inviteShareInProgress) {
            this.inviteShareInProgress = true;
            DesignUtils.shareInvite(this.hostActivity);
        }

    }

    public final void showAiAssistantDialog() {
        try {
            // A new instance is created and stored on each call. Errors while showing are printed
            // and ignored.
            this.aiAssistantDialog = new bl2();
            this.aiAssistantDialog.setCancelable(true);
            bl2 dialog = this.aiAssistantDialog;
            dialog.listener = this;
            dialog.show(this.getChildFragmentManager(), "bl2");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows LayoutStyleFactory with the journal type as its argument. DispatchHelper, given the
     * runnable, is set as the dismiss callback, and the sheet is kept in aiBottomSheet.
     */
    public final void showBlankPageSheet(Runnable runnable, int journalType) {
        try {
            Bundle args = new Bundle();
            args.putInt("journal_type", journalType);
            LayoutStyleFactory sheet = new LayoutStyleFactory();
            sheet.setArguments(args);
            this.aiBottomSheet = sheet;
            sheet.setCancelable(true);
            LayoutStyleFactory currentSheet = this.aiBottomSheet;
            currentSheet.dismissCallback = new DispatchHelper(this, runnable);
            currentSheet.show(this.getChildFragmentManager(), "ae2");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves a design without opening the editor UI. The bundle carries the design, its cover
     * details and the direct-save flags. Save type 1 and other types outside 2 to 4 embed
     * PlannerEditorFragment in the host container. Types 2, 3 and 4 run PlannerPopupRunnable after
     * 150 ms using the stored row.
     */
    public final void directSave(int saveType, JournalTemplate design, boolean saveAll) {
        if (design != null) {
            int orientation = AppConstants.pageSize;
            Bundle bundle = new Bundle();
            bundle.putInt("orientation", orientation);
            bundle.putBoolean("is_fresh_card", false);
            if (design.getReEdit_Id() != null) {
                bundle.putInt("re_edit_id", design.getReEdit_Id());
            } else {
                bundle.putSerializable("multiple_page_json_obj", design);
            }

            bundle.putBoolean("is_come_from_my_design", true);
            bundle.putInt("journal_type", design.getJournalType());
            bundle.putInt("page_position", 0);
            bundle.putString("cover_img", design.getCoverImg());
            bundle.putString("template_name", design.getTemplateName());
            bundle.putString("cover_color", design.getCoverColor());
            bundle.putBoolean("direct_save", true);
            bundle.putInt("direct_save_type", saveType);
            bundle.putBoolean("direct_is_save_all", saveAll);
            if (saveType != 2 && saveType != 3 && saveType != 4) {
                PlannerEditorFragment[] editors = {new PlannerEditorFragment()};
                editors[0].setArguments(bundle);
                if (ActivityUtils.isActivityAlive(this.getActivity())) {
                    FragmentManager supportFragmentManager = this.getActivity().getSupportFragmentManager();
                    // The transaction puts the editor in the host under its class name as tag,
                    // committed allowing state loss. The save callback is attached after the
                    // commit, so it must not be needed before the fragment is started.
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // The editor replaces the host container under its class name as tag, and the
                    // transaction may lose state. The one-element array lets the save callback
                    // refer to the same editor instance.
                    PlannerEditorFragment editor = editors[0];
                    transaction.replace(com.planner.journal.R.id.layoutFHostFragment, editor, editor.getClass().getName());
                    transaction.commitAllowingStateLoss();
                }

                editors[0].saveCallback = new DeviceInfo(this, 12, editors, false);
                return;
            }

            // Popup path: needs the fragment's view for the host layout. The stored row is loaded
            // by re-edit id, and the progress bar is shown before the delayed task. exportDesign
            // mode 4, changed to 2, takes this path.
            if (ActivityUtils.isActivityAlive(this.hostActivity) && this.getView() != null) {
                FrameLayout hostLayout = (FrameLayout) this.getView().findViewById(com.planner.journal.R.id.layoutFHostFragment);
                JournalTemplate storedDesign = this.getRepository().getDesignById(design.getReEdit_Id(), true);
                this.showDefaultProgressBarWithoutHide();
                new Handler(Looper.getMainLooper()).postDelayed(new PlannerPopupRunnable(this, saveAll, saveType, hostLayout, storedDesign, 0), 150L);
            }
        }
    }

    /**
     * Publishes sticker groups once both designs and stickers have loaded. Search results go first
     * under the For You title, then the existing groups in their current order; LinkedHashMap
     * keeps insertion order, which the adapter shows.
     */
    public final void mergeStickerResults() {
        if (this.hasDesignsLoaded && this.isStickersLoaded && this.stickerAdapter != null) {
            LinkedHashMap current = new LinkedHashMap<>(this.stickerMap);
            if (!this.searchResults.isEmpty()) {
                InstantTag tagManager = InstantTag.getInstance();
                if (tagManager != null) {
                    String topTag = tagManager.getForYouTitle();
                    if (topTag != null && !topTag.trim().isEmpty()) {
                        LinkedHashMap merged = new LinkedHashMap<>();
                        merged.put(topTag, new ArrayList<>(this.searchResults));
                        merged.putAll(current);
                        current = merged;
                    }
                }
            }

            this.stickerMap = current;
            StickerGroupAdapter adapter = this.stickerAdapter;
            adapter.data = current;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Downloads a design's resources when online; offline users get the no-connection dialog.
     * DownloadResultHandler built with 5 wraps the listener and is expected to end the loading
     * state it starts.
     */
    public final void downloadResources(JournalTemplate design, DownloadListener listener) {
        if (!AppGlobals.isOnline()) {
            ErrorDialogHelper.showNoConnectionDialog(this.requireActivity());
            return;
        }

        this.showDefaultProgressBarWithoutHide(com.planner.journal.R.string.loading_resources);
        PlannerDesignUtils.downloadResources(this.hostActivity, this.getRepository(), design, new DownloadResultHandler(5, this, listener));
    }

    /**
     * Adds or removes only the improve banner from the show_improve_banner flag, using the same
     * rule as updateBanners, and only once bannerAdapter exists.
     */
    public final void updateImproveBanner() {
        ((SharedPreferences) AppPreferences.getInstance().prefs).getInt("show_count_of_interview", 0);
        if (this.bannerAdapter != null) {
            if (((SharedPreferences) AppPreferences.getInstance().prefs).getBoolean("show_improve_banner", false)) {
                MultiTypeCardAdapter adapter = this.bannerAdapter;
                ArrayList types = adapter.items;
                Integer improveBanner = 3;
                if (!types.contains(improveBanner)) {
                    types.add(improveBanner);
                    adapter.notifyDataSetChanged();
                }
            } else {
                this.bannerAdapter.removeItemThree();
            }
        }

    }
}
