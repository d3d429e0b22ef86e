/*
 * Turns a tap on one entry of a design's more-menu into an action on that design. Each instance
 * pairs the folder-edit activity, one MultiPageJsonList and an integer actionType, and onClick
 * switches on that integer. Almost every branch first dismisses the activity's moreMenu popup. It
 * then checks AppPreferences (billing support, sign-in) and NetworkUtils.isConnected, and either
 * calls back into the activity to open, duplicate, delete, move, pin or edit the design, or only
 * logs an analytics bundle. The move branch also writes the activity's shared infoDialog and
 * dialogItems fields and builds a bottom sheet around them.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import com.google.gson.Gson;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;

import java.util.ArrayList;
import java.util.UUID;
import java.util.WeakHashMap;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One listener object per menu entry. The same class serves every entry, so the behaviour is fixed
 * at construction by actionType, not by the view that was clicked.
 */
public final class FolderEditHolder implements View.OnClickListener {
    /**
     * The design every branch acts on. Only code 9 tests it for null; the other codes dereference
     * it directly, so a non-null design is required for them.
     */
    public final MultiPageJsonList design;
    /**
     * Host activity whose fields (moreMenu, infoDialog, dialogItems, currentFolder) and methods
     * the branches use. Most codes call moreMenu.dismiss() without a null check, so moreMenu must
     * already be set when the click arrives; only codes 7 and 8 guard it.
     */
    public final PW_FolderEditActivity activity;
    /**
     * Selects the switch branch in onClick. Values 0 to 14 have their own cases; any other value
     * falls to the default branch, which behaves like code 1 except for its analytics label.
     */
    public final int actionType;

    /**
     * Stores the three values as given and validates none of them, so a null design or activity
     * only shows up when onClick runs.
     */
    public FolderEditHolder(PW_FolderEditActivity activity, MultiPageJsonList design, int actionType) {
        this.actionType = actionType;
        this.design = design;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        // i2 is never reassigned, so every is_pro value computed below is either 1 or 0.
        int i2 = 0;
        MultiPageJsonList multiPageJsonList = this.design;
        Bundle bundle;
        // Local copies of the fields are used throughout the switch; they are read once per click,
        // so the fields are not re-read mid-branch.
        PW_FolderEditActivity pW_FolderEditActivity = this.activity;
        switch (i) {
            case 0:
                pW_FolderEditActivity.popupWindow.dismiss();
                // When isBillingSupported is false, nothing is opened and only an analytics event
                // describing the design is sent; only when it is true does the activity open the
                // design.
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (AppUtils2.isContextAlive(pW_FolderEditActivity)) {
                        bundle = new Bundle();
                        // Template details come from the first page only, and only when the page
                        // list exists, is non-empty and its first element is non-null. Otherwise
                        // the event is still logged, just without any template fields.
                        if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty() && multiPageJsonList.getJsonListObjArrayList().get(0) != null) {
                            PageTemplate pageTemplate = multiPageJsonList.getJsonListObjArrayList().get(0);
                            // A first page with a non-empty cover image is reported as
                            // template_type Planner; a null or empty cover is reported as Pages.
                            if (pageTemplate.getCoverImg() == null || pageTemplate.getCoverImg().isEmpty()) {
                                bundle.putString("template_type", "Pages");
                            } else {
                                bundle.putString("template_type", "Planner");
                            }
                            if (pageTemplate.getJsonId() != null) {
                                // The page itself is passed to putIdValue, not the value of
                                // getJsonId; the null check only decides whether the helper is
                                // called at all.
                                BundleUtils2.putId(pageTemplate, new StringBuilder(""), bundle, "template_id");
                            }
                            if (pageTemplate.getTemplateName() != null && !pageTemplate.getTemplateName().isEmpty()) {
                                bundle.putString("template_name", pageTemplate.getTemplateName());
                            }
                            // The catalog name wins over the category name. category_name comes
                            // from getCategoryName only when the catalog name is null or empty,
                            // and is left out when both are missing.
                            if (pageTemplate.getCatalogName() != null && !pageTemplate.getCatalogName().isEmpty()) {
                                bundle.putString("category_name", pageTemplate.getCatalogName());
                            } else if (pageTemplate.getCategoryName() != null && !pageTemplate.getCategoryName().isEmpty()) {
                                bundle.putString("category_name", pageTemplate.getCategoryName());
                            }
                            if (pageTemplate.getIsFree() != null) {
                                // is_pro inverts isFree: isFree 0 gives is_pro 1, and any other
                                // value such as 1 gives 0. A null isFree leaves the key out
                                // entirely.
                                BundleUtils2.putIntValue(new StringBuilder(""), pageTemplate.getIsFree().intValue() == 0 ? 1 : i2, bundle, "is_pro");
                            }
                        }
                        // The come_from and is_from pairs name the trigger, here planner_print
                        // from your_planner, and the same bundle object is then handed to logEvent
                        // together with the activity.
                        BundleUtils2.putStrings(bundle, "come_from", "planner_print", "is_from", "your_planner").openProScreen(pW_FolderEditActivity, bundle);
                    }
                } else if (multiPageJsonList.getJournalType() == 1) {
                    pW_FolderEditActivity.checkStoragePermission(3, multiPageJsonList, false);
                } else {
                    pW_FolderEditActivity.checkStoragePermission(3, multiPageJsonList, true);
                }
                break;
            // Code 1 follows code 0 step for step. Only the come_from label planner_share and the
            // first argument 2 given to checkStoragePermission differ.
            case 1:
                pW_FolderEditActivity.popupWindow.dismiss();
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (AppUtils2.isContextAlive(pW_FolderEditActivity)) {
                        bundle = new Bundle();
                        if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty() && multiPageJsonList.getJsonListObjArrayList().get(0) != null) {
                            PageTemplate pageTemplate = multiPageJsonList.getJsonListObjArrayList().get(0);
                            if (pageTemplate.getCoverImg() == null || pageTemplate.getCoverImg().isEmpty()) {
                                bundle.putString("template_type", "Pages");
                            } else {
                                bundle.putString("template_type", "Planner");
                            }
                            if (pageTemplate.getJsonId() != null) {
                                BundleUtils2.putId(pageTemplate, new StringBuilder(""), bundle, "template_id");
                            }
                            if (pageTemplate.getTemplateName() != null && !pageTemplate.getTemplateName().isEmpty()) {
                                bundle.putString("template_name", pageTemplate.getTemplateName());
                            }
                            if (pageTemplate.getCatalogName() != null && !pageTemplate.getCatalogName().isEmpty()) {
                                bundle.putString("category_name", pageTemplate.getCatalogName());
                            } else if (pageTemplate.getCategoryName() != null && !pageTemplate.getCategoryName().isEmpty()) {
                                bundle.putString("category_name", pageTemplate.getCategoryName());
                            }
                            if (pageTemplate.getIsFree() != null) {
                                BundleUtils2.putIntValue(new StringBuilder(""), pageTemplate.getIsFree().intValue() == 0 ? 1 : i2, bundle, "is_pro");
                            }
                        }
                        // Same bundle layout as the print event, but labelled planner_share.
                        BundleUtils2.putStrings(bundle, "come_from", "planner_share", "is_from", "your_planner").openProScreen(pW_FolderEditActivity, bundle);
                    }
                } else if (multiPageJsonList.getJournalType() == 1) {
                    pW_FolderEditActivity.checkStoragePermission(2, multiPageJsonList, false);
                } else {
                    pW_FolderEditActivity.checkStoragePermission(2, multiPageJsonList, true);
                }
                break;
            // Code 2 logs co_planning_invite_tapped with is_from folder_screen before any check
            // runs, so the tap is counted even when no invite is sent.
            case 2:
                pW_FolderEditActivity.popupWindow.dismiss();
                bundle = new Bundle();
                bundle.putString("is_from", "folder_screen");
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "co_planning_invite_tapped");
                // The isGranted test only applies while the activity is alive. For an activity
                // that is no longer alive this branch is skipped and the billing and sign-in tests
                // below decide.
                if (AppUtils2.isContextAlive(pW_FolderEditActivity) && !NetworkUtils.isConnected()) {
                    AppUtils.showConnectionError(pW_FolderEditActivity);
                } else if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported()) {
                    // Nothing is sent when the activity is gone or the design has no non-empty
                    // design id, because the invite is keyed by getDesignId.
                    if (AppUtils2.isContextAlive(pW_FolderEditActivity) && multiPageJsonList.getDesignId() != null && !multiPageJsonList.getDesignId().isEmpty()) {
                        // When isOwner is set, the invite goes out under the uuid stored on the
                        // design, and a missing or empty uuid only shows a short toast. When
                        // isOwner is null, the uuid comes from the UserProfile read below.
                        if (multiPageJsonList.getIsOwner() != null) {
                            if (multiPageJsonList.getUser_uuid() != null && !multiPageJsonList.getUser_uuid().isEmpty()) {
                                AppUtils2.shareCoPlanningInvite(pW_FolderEditActivity, multiPageJsonList.getUser_uuid(), multiPageJsonList.getDesignId(), multiPageJsonList.getFolderLinkId(), "folder_screen");
                            } else {
                                Toast.makeText(pW_FolderEditActivity, "The owner of this design does not exist.", 0).show();
                            }
                        } else {
                            Class<UserProfile> userAccountClass = UserProfile.class;
                            Gson jsonConverter = JsonUtils.getGson();
                            // The account is parsed from the JSON source that
                            // GsonProvider.readJsonSource supplies through the same converter. A
                            // null result silently skips the invite.
                            UserProfile userAccount = (UserProfile) GsonProvider.fromJson(userAccountClass, jsonConverter, GsonProvider.readJsonSource(jsonConverter));
                            if (userAccount != null) {
                                AppUtils2.shareCoPlanningInvite(pW_FolderEditActivity, userAccount.getUserUuid(), multiPageJsonList.getDesignId(), multiPageJsonList.getFolderLinkId(), "folder_screen");
                            }
                        }
                    }
                } else if (AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isUserSignedIn()) {
                    // sListener is a static field that may be null; when set, its list shows the
                    // sign-in dialog before this activity finishes.
                    DesignCallback designCallback = PlannerListFragment.sListener;
                    if (designCallback != null) {
                        designCallback.fragment.showSignInDialog();
                    }
                    pW_FolderEditActivity.finish();
                } else if (!AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().isUserSignedIn()) {
                    // NotificationHandler is built from this holder and the fixed code 15, and is
                    // passed to requireLogin as its callback.
                    BaseFragment.requireLogin(pW_FolderEditActivity, false, true, new NotificationHandler(this, 15));
                } else if (!AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isUserSignedIn()) {
                    DesignCallback designCallback2 = PlannerListFragment.sListener;
                    if (designCallback2 != null) {
                        designCallback2.fragment.showSignInDialog();
                    }
                    pW_FolderEditActivity.finish();
                }
                break;
            case 3:
                pW_FolderEditActivity.popupWindow.dismiss();
                // Code 3 duplicates the design unless shouldShowPrompt, given the activity's
                // permission config, returns true. In that case no copy is made.
                if (AppUtils2.shouldShowPrompt(pW_FolderEditActivity.getDatabase())) {
                    if (AppUtils2.isActivityAlive(pW_FolderEditActivity)) {
                        // The limit event is logged only while the activity is alive; its
                        // come_from and is_from values are limit_reached and
                        // duplicate_planner_reached.
                        Bundle limitBundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "duplicate_planner_reached");
                        ProManager.getInstance().openProScreen(pW_FolderEditActivity, limitBundle);
                    }
                } else {
                    try {
                        // A locked design needs isGranted to be true before it can be copied. An
                        // unlocked design skips this check.
                        if (PW_FolderEditActivity.isNotSavedLocally(multiPageJsonList) && !NetworkUtils.isConnected()) {
                            AppUtils.showConnectionError(pW_FolderEditActivity);
                        } else if (multiPageJsonList.getIsOwner() != null && multiPageJsonList.getIsOwner().intValue() == 0) {
                            Toast.makeText(pW_FolderEditActivity, "Only owner can duplicate the design.", 0).show();
                        } else {
                            // Only the clone receives new ids, so the source design keeps its page
                            // ids unchanged and the two designs do not share page identities.
                            MultiPageJsonList copy = multiPageJsonList.clone();
                            if (copy != null && copy.getJsonListObjArrayList() != null && !copy.getJsonListObjArrayList().isEmpty()) {
                                // Each duplicated page gets a fresh page id
                                for (PageTemplate pageTemplate : copy.getJsonListObjArrayList()) {
                                    if (pageTemplate != null) {
                                        pageTemplate.setPageId(UUID.randomUUID().toString());
                                    }
                                }
                            }
                            // duplicateDesign is a static call that receives the activity and the
                            // modified clone; the original design object is not passed on.
                            PW_FolderEditActivity.duplicateDesign(pW_FolderEditActivity, copy);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
                // Codes 4 and 5 pass the design straight to deleteDesign or onDesignAction after
                // closing the menu; every check for these actions lives in the activity.
                pW_FolderEditActivity.popupWindow.dismiss();
                pW_FolderEditActivity.deleteDesign(multiPageJsonList);
                break;
            case 5:
                pW_FolderEditActivity.popupWindow.dismiss();
                pW_FolderEditActivity.onDesignAction(multiPageJsonList);
                break;
            case 6:
                pW_FolderEditActivity.popupWindow.dismiss();
                // Code 6 logs save_photos when billing is unsupported. Otherwise it opens the
                // design with mode 1, but only for journal type 1; for any other type with billing
                // supported, the tap only closes the menu.
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (AppUtils2.isContextAlive(pW_FolderEditActivity)) {
                        bundle = new Bundle();
                        if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty() && multiPageJsonList.getJsonListObjArrayList().get(0) != null) {
                            PageTemplate pageTemplate = multiPageJsonList.getJsonListObjArrayList().get(0);
                            if (pageTemplate.getCoverImg() == null || pageTemplate.getCoverImg().isEmpty()) {
                                bundle.putString("template_type", "Pages");
                            } else {
                                bundle.putString("template_type", "Planner");
                            }
                            if (pageTemplate.getJsonId() != null) {
                                BundleUtils2.putId(pageTemplate, new StringBuilder(""), bundle, "template_id");
                            }
                            if (pageTemplate.getTemplateName() != null && !pageTemplate.getTemplateName().isEmpty()) {
                                bundle.putString("template_name", pageTemplate.getTemplateName());
                            }
                            if (pageTemplate.getCatalogName() != null && !pageTemplate.getCatalogName().isEmpty()) {
                                bundle.putString("category_name", pageTemplate.getCatalogName());
                            } else if (pageTemplate.getCategoryName() != null && !pageTemplate.getCategoryName().isEmpty()) {
                                bundle.putString("category_name", pageTemplate.getCategoryName());
                            }
                            if (pageTemplate.getIsFree() != null) {
                                BundleUtils2.putIntValue(new StringBuilder(""), pageTemplate.getIsFree().intValue() == 0 ? 1 : i2, bundle, "is_pro");
                            }
                        }
                        BundleUtils2.putStrings(bundle, "come_from", "save_photos", "is_from", "your_planner").openProScreen(pW_FolderEditActivity, bundle);
                    }
                } else if (multiPageJsonList.getJournalType() == 1) {
                    // Unlike codes 0 and 1, there is no branch for journal types other than 1
                    // here, so the third argument is always false.
                    pW_FolderEditActivity.checkStoragePermission(1, multiPageJsonList, false);
                }
                break;
            case 7:
                // Code 7 reads moreMenu into a local and dismisses it only when it is non-null.
                PopupWindow popupWindow = pW_FolderEditActivity.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Checks run in this order: a locked template only logs an unlock event, then
                // isGranted must hold, then designs with any isOwner value are refused, and
                // finally the journal type picks which sheet is built.
                if (multiPageJsonList.isTemplateLocked()) {
                    if (AppUtils2.isActivityAlive(pW_FolderEditActivity)) {
                        Bundle bundle2 = new Bundle();
                        if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty() && multiPageJsonList.getJsonListObjArrayList().get(0) != null) {
                            PageTemplate pageTemplate4 = multiPageJsonList.getJsonListObjArrayList().get(0);
                            // The category falls back to getCategoryName whenever the catalog name
                            // is null or empty, even when the category name is itself null, so
                            // category_name can be stored as null here.
                            if (pageTemplate4 != null && pageTemplate4.getCatalogName() != null && !pageTemplate4.getCatalogName().isEmpty()) {
                                bundle2.putString("category_name", pageTemplate4.getCatalogName());
                            } else {
                                bundle2.putString("category_name", pageTemplate4.getCategoryName());
                            }
                            if (pageTemplate4 != null && pageTemplate4.getJsonId() != null) {
                                BundleUtils2.putId(pageTemplate4, new StringBuilder(""), bundle2, "template_id");
                            }
                            if (pageTemplate4 != null && pageTemplate4.getTemplateName() != null && !pageTemplate4.getTemplateName().isEmpty()) {
                                bundle2.putString("template_name", pageTemplate4.getTemplateName());
                            }
                            if (pageTemplate4.getIsFree() != null) {
                                BundleUtils2.putIntValue(new StringBuilder(""), pageTemplate4.getIsFree().intValue() == 0 ? 1 : 0, bundle2, "is_pro");
                            }
                        }
                        // template_type is always Pages for this event, written after the page
                        // fields and regardless of the cover image.
                        bundle2.putString("template_type", "Pages");
                        // The event is labelled unlock_planner_tap from page_move and is logged
                        // only while the activity is alive.
                        BundleUtils2.putStrings(bundle2, "come_from", "unlock_planner_tap", "is_from", "page_move").openProScreen(pW_FolderEditActivity, bundle2);
                    }
                } else if (!NetworkUtils.isConnected()) {
                    AppUtils.showConnectionError(pW_FolderEditActivity);
                } else if (multiPageJsonList.getIsOwner() != null) {
                    Toast.makeText(pW_FolderEditActivity, "Shared design can not be moved.", 0).show();
                } else if (multiPageJsonList.getJournalType() != 2 && multiPageJsonList.getJournalType() != 4) {
                    if (multiPageJsonList.getJournalType() == 1) {
                        // dialogItems belongs to the activity. It is cleared and refilled below
                        // and handed to the adapter, so the sheet and the activity share one list
                        // and earlier contents are discarded.
                        ArrayList arrayList2 = pW_FolderEditActivity.selectedItems;
                        if (PW_FolderEditActivity.isNotSavedLocally(multiPageJsonList) && !NetworkUtils.isConnected()) {
                            AppUtils.showConnectionError(pW_FolderEditActivity);
                        } else {
                            PageTemplate pageTemplate3;
                            // The first page is taken from the page list when it has entries.
                            // Otherwise the PageData list is converted by resolvePages and stored
                            // back on the design, so the design itself is modified before the
                            // sheet opens. With neither list the page is null.
                            if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty()) {
                                pageTemplate3 = multiPageJsonList.getJsonListObjArrayList().get(0);
                            } else if (multiPageJsonList.getPageDataArrayList() != null && !multiPageJsonList.getPageDataArrayList().isEmpty()) {
                                pW_FolderEditActivity.getDatabase();
                                ArrayList<PageTemplate> pageDataArrayList = multiPageJsonList.getPageDataArrayList();
                                multiPageJsonList.setJsonListObjArrayList(FilePicker.resolvePages(pageDataArrayList));
                                pageTemplate3 = multiPageJsonList.getJsonListObjArrayList().get(0);
                            } else {
                                pageTemplate3 = null;
                            }
                            View inflate2 = pW_FolderEditActivity.getLayoutInflater().inflate(R.layout.pw_bottom_sheet_your_planner_move_page, null);
                            // infoDialog is reset first. If the activity is no longer alive, the
                            // field stays null and the dismiss action at the end is not attached,
                            // while the inflated views are still wired.
                            pW_FolderEditActivity.bottomSheetDialog = null;
                            if (AppUtils2.isActivityAlive(pW_FolderEditActivity)) {
                                pW_FolderEditActivity.bottomSheetDialog = new BottomSheetDialog(pW_FolderEditActivity, R.style.AppBottomSheetDialogTheme);
                                pW_FolderEditActivity.bottomSheetDialog.setContentView(inflate2);
                                pW_FolderEditActivity.bottomSheetDialog.setCanceledOnTouchOutside(false);
                                // The container is found by the bottom-sheet id. View.post defers
                                // SheetPostAction to a later turn of the UI message queue, after
                                // the content view has been set.
                                View bottomSheet2 = pW_FolderEditActivity.bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                                if (bottomSheet2 != null) {
                                    bottomSheet2.post(new SheetPostAction(pW_FolderEditActivity, bottomSheet2, 1));
                                }
                                Window window2 = pW_FolderEditActivity.bottomSheetDialog.getWindow();
                                if (window2 != null) {
                                    // 16 is SOFT_INPUT_ADJUST_RESIZE, so the sheet resizes when
                                    // the keyboard opens; the same mode is applied again after the
                                    // flag changes below.
                                    window2.setSoftInputMode(16);
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    // Above API 30 both bars become transparent and
                                    // FLAG_LAYOUT_NO_LIMITS (512) lets the window draw under them.
                                    // On API 30 and lower the navigation bar is white (-1), and
                                    // the decor view gets the layout-stable, hide-navigation and
                                    // fullscreen layout flags (256 + 512 + 1024 = 1792).
                                    if (sdkInt > 30) {
                                        window2.setStatusBarColor(0);
                                        window2.setNavigationBarColor(0);
                                        window2.setFlags(512, 512);
                                    } else {
                                        window2.setStatusBarColor(0);
                                        window2.setNavigationBarColor(-1);
                                        window2.getDecorView().setSystemUiVisibility(1792);
                                    }
                                    // From API 29 on, WindowUtils.setLightStatusBars is applied
                                    // before the insets controller below sets its own bar
                                    // appearance.
                                    if (sdkInt >= 29) {
                                        WindowUtils.configureWindow(window2);
                                    }
                                    // Clearing FLAG_FULLSCREEN (1024) keeps the status bar shown
                                    // while the sheet is up.
                                    window2.clearFlags(1024);
                                    window2.setSoftInputMode(16);
                                    if (window2.getDecorView() != null) {
                                        InsetsControllerHelper insetsControllerHelper2 = new InsetsControllerHelper(window2.getDecorView());
                                        int sdkInt2 = Build.VERSION.SDK_INT;
                                        EdgeToEdgeHelper edgeToEdgeControllerApi302;
                                        // The controller class is chosen by API level: one for 35
                                        // and up, one for 30 to 34, and a legacy one below 30.
                                        // Each receives the same two calls,
                                        // setLightStatusBar(false) and
                                        // setLightNavigationBar(true).
                                        if (sdkInt2 >= 35) {
                                            edgeToEdgeControllerApi302 = new WindowInsetsControllerApi35(window2, insetsControllerHelper2);
                                        } else if (sdkInt2 >= 30) {
                                            edgeToEdgeControllerApi302 = new WindowInsetsControllerApi30(window2, insetsControllerHelper2);
                                        } else {
                                            edgeToEdgeControllerApi302 = new WindowInsetsControllerLegacy(window2, insetsControllerHelper2);
                                        }
                                        edgeToEdgeControllerApi302.setLightStatusBar(false);
                                        edgeToEdgeControllerApi302.setLightNavigationBar(true);
                                    }
                                }
                                // The sheet is shown before its list and buttons are filled in;
                                // the adapter and listeners are attached afterwards to the same
                                // inflated views.
                                pW_FolderEditActivity.bottomSheetDialog.show();
                            }
                            View findViewById5 = inflate2.findViewById(R.id.listAllImgByCat);
                            View findViewById6 = inflate2.findViewById(R.id.btnMove);
                            // AbstractOption gets code 5 with both the list and the move
                            // button, and is installed as the list's insets listener, so both
                            // views are available to it when insets arrive.
                            if (findViewById5 != null && findViewById6 != null) {
                                AbstractOption progressBarHelper2 = new AbstractOption(findViewById5, 5, findViewById6, false);
                                WeakHashMap weakHashMap = ViewCompat2.tagMap;
                                ViewCompat.setOnApplyWindowInsetsListener(findViewById5, progressBarHelper2);
                            }
                            TextView textView4 = (TextView) inflate2.findViewById(R.id.coverName);
                            View findViewById7 = (ImageView) inflate2.findViewById(R.id.btnClose);
                            ImageView imageView = (ImageView) inflate2.findViewById(R.id.btnBack);
                            ElasticCardView elasticCardView = (ElasticCardView) inflate2.findViewById(R.id.btnMove);
                            TextView textView5 = (TextView) inflate2.findViewById(R.id.txtEdit);
                            RelativeLayout relativeLayout = (RelativeLayout) inflate2.findViewById(R.id.emptyView);
                            TextView textView6 = (TextView) inflate2.findViewById(R.id.txtEmptyMsg);
                            // On tablets the move button's side margins depend on orientation: 70
                            // dp in landscape (orientation 2), 40 dp otherwise, with 20 dp at the
                            // bottom. The cast requires the button's layout params to be
                            // FrameLayout ones.
                            if (AppUtils2.isTablet(pW_FolderEditActivity)) {
                                int dpToPx2;
                                if (pW_FolderEditActivity.getResources().getConfiguration().orientation == 2) {
                                    dpToPx2 = CoroutineUtils.dpToPx(70.0f);
                                } else {
                                    dpToPx2 = CoroutineUtils.dpToPx(40.0f);
                                }
                                if (elasticCardView != null) {
                                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (FrameLayout.LayoutParams) elasticCardView.getLayoutParams();
                                    marginLayoutParams2.setMargins(dpToPx2, 0, dpToPx2, CoroutineUtils.dpToPx(20.0f));
                                    elasticCardView.setLayoutParams(marginLayoutParams2);
                                }
                            }
                            // The title is folder_book_line for journal type 2 and move_page_line
                            // otherwise; on this type-1 path it is move_page_line, enlarged to 21
                            // sp on tablets.
                            if (textView4 != null) {
                                if (multiPageJsonList.getJournalType() == 2) {
                                    textView4.setText(pW_FolderEditActivity.getText(R.string.folder_book_line));
                                } else {
                                    textView4.setText(pW_FolderEditActivity.getText(R.string.move_page_line));
                                }
                                if (AppUtils2.isTablet(pW_FolderEditActivity)) {
                                    textView4.setTextSize(21.0f);
                                }
                            }
                            RecyclerView recyclerView = (RecyclerView) inflate2.findViewById(R.id.listAllImgByCat);
                            // Column count for the staggered grid: 4 on a landscape tablet, 3 on a
                            // portrait tablet (orientation 1), and 2 on a phone.
                            if (AppUtils2.isTablet(pW_FolderEditActivity)) {
                                int orientation = pW_FolderEditActivity.getResources().getConfiguration().orientation;
                                if (orientation == 2) {
                                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                                } else if (orientation == 1) {
                                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                                }
                            } else {
                                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                            }
                            arrayList2.clear();
                            if (multiPageJsonList.getJournalType() != 2) {
                                // Entries built with the fixed ids -12, -22 and -23 come first, in
                                // that order, ahead of the stored designs. On this type-1 path -12
                                // is always included.
                                arrayList2.add(new MultiPageJsonList(-12));
                            }
                            arrayList2.add(new MultiPageJsonList(-22));
                            arrayList2.add(new MultiPageJsonList(-23));
                            // Signed-in users choose from AppUtils.pendingItems, others from the
                            // designs the permission config loads. filterList narrows either
                            // source before it is appended.
                            if (AppPreferences.getInstance().isUserSignedIn()) {
                                arrayList2.addAll(AppUtils2.filterList(pW_FolderEditActivity, AppUtils.pendingItems));
                            } else {
                                arrayList2.addAll(AppUtils2.filterList(pW_FolderEditActivity, pW_FolderEditActivity.getDatabase().loadExternalDesigns()));
                            }
                            int journalType = multiPageJsonList.getJournalType();
                            // The adapter receives an BitmapPool built with code 10, the recycler
                            // view, the shared item list and the journal type of the design being
                            // moved.
                            CardListAdapter cardListAdapter = new CardListAdapter(pW_FolderEditActivity, new BitmapPool(pW_FolderEditActivity, 10), recyclerView, arrayList2, journalType);
                            recyclerView.setAdapter(cardListAdapter);
                            // The adapter keeps in extra an AiSheetBinding that holds the back
                            // button, empty view, title, empty message, move button, list, edit
                            // label, first page and design, so all of the sheet's parts travel
                            // together.
                            cardListAdapter.extra = new AiSheetBinding(pW_FolderEditActivity, cardListAdapter, imageView, relativeLayout, textView4, textView6, elasticCardView, recyclerView, textView5, pageTemplate3, multiPageJsonList);
                            if (elasticCardView != null) {
                                // The move and close buttons both use ActivityClickListener on the
                                // activity, told apart by codes 1 and 2. The back button gets a
                                // BackClickListener built from the same views and the adapter.
                                elasticCardView.setOnClickListener(new ActivityClickListener(pW_FolderEditActivity, 1));
                            }
                            if (imageView != null) {
                                imageView.setOnClickListener(new BackClickListener(pW_FolderEditActivity, imageView, elasticCardView, relativeLayout, textView4, recyclerView, cardListAdapter, 0));
                            }
                            if (findViewById7 != null) {
                                findViewById7.setOnClickListener(new ActivityClickListener(pW_FolderEditActivity, 2));
                            }
                            BottomSheetDialog sheetDialog = pW_FolderEditActivity.bottomSheetDialog;
                            if (sheetDialog != null) {
                                // The dismiss action is attached only when the sheet was created
                                // above. Code 1 is used here, while the folder sheet uses code 0.
                                DialogDismissUtils.dismissDialog(sheetDialog, new DialogDismissAction(pW_FolderEditActivity, 1));
                            }
                        }
                    }
                } else if (PW_FolderEditActivity.isNotSavedLocally(multiPageJsonList) && !NetworkUtils.isConnected()) {
                    AppUtils.showConnectionError(pW_FolderEditActivity);
                } else {
                    PageTemplate pageTemplate2;
                    // The first page is resolved exactly as on the type-1 path, including storing
                    // the resolved pages back on the design.
                    if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty()) {
                        pageTemplate2 = multiPageJsonList.getJsonListObjArrayList().get(0);
                    } else if (multiPageJsonList.getPageDataArrayList() != null && !multiPageJsonList.getPageDataArrayList().isEmpty()) {
                        pW_FolderEditActivity.getDatabase();
                        ArrayList<PageTemplate> pageDataArrayList = multiPageJsonList.getPageDataArrayList();
                        multiPageJsonList.setJsonListObjArrayList(FilePicker.resolvePages(pageDataArrayList));
                        pageTemplate2 = multiPageJsonList.getJsonListObjArrayList().get(0);
                    } else {
                        pageTemplate2 = null;
                    }
                    CreateNewPageAdapter.toJsonSafe(pageTemplate2);
                    // The folder sheet reuses the move-page layout and the same window setup. Only
                    // the list contents, the adapter's extra, the listener codes and the missing
                    // tablet margins and back button differ.
                    View inflate = pW_FolderEditActivity.getLayoutInflater().inflate(R.layout.pw_bottom_sheet_your_planner_move_page, null);
                    pW_FolderEditActivity.bottomSheetDialog = null;
                    if (AppUtils2.isActivityAlive(pW_FolderEditActivity)) {
                        pW_FolderEditActivity.bottomSheetDialog = new BottomSheetDialog(pW_FolderEditActivity, R.style.AppBottomSheetDialogTheme);
                        pW_FolderEditActivity.bottomSheetDialog.setContentView(inflate);
                        pW_FolderEditActivity.bottomSheetDialog.setCanceledOnTouchOutside(false);
                        View bottomSheet = pW_FolderEditActivity.bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            bottomSheet.post(new SheetPostAction(pW_FolderEditActivity, bottomSheet, 0));
                        }
                        Window window = pW_FolderEditActivity.bottomSheetDialog.getWindow();
                        if (window != null) {
                            window.setSoftInputMode(16);
                            int sdkInt = Build.VERSION.SDK_INT;
                            if (sdkInt > 30) {
                                window.setStatusBarColor(0);
                                window.setNavigationBarColor(0);
                                window.setFlags(512, 512);
                            } else {
                                window.setStatusBarColor(0);
                                window.setNavigationBarColor(-1);
                                window.getDecorView().setSystemUiVisibility(1792);
                            }
                            if (sdkInt >= 29) {
                                WindowUtils.configureWindow(window);
                            }
                            window.clearFlags(1024);
                            window.setSoftInputMode(16);
                            if (window.getDecorView() != null) {
                                View decorView = window.getDecorView();
                                InsetsControllerHelper insetsControllerHelper = new InsetsControllerHelper(decorView);
                                int sdkInt2 = Build.VERSION.SDK_INT;
                                EdgeToEdgeHelper edgeToEdgeControllerApi30;
                                if (sdkInt2 >= 35) {
                                    edgeToEdgeControllerApi30 = new WindowInsetsControllerApi35(window, insetsControllerHelper);
                                } else if (sdkInt2 >= 30) {
                                    edgeToEdgeControllerApi30 = new WindowInsetsControllerApi30(window, insetsControllerHelper);
                                } else {
                                    edgeToEdgeControllerApi30 = new WindowInsetsControllerLegacy(window, insetsControllerHelper);
                                }
                                edgeToEdgeControllerApi30.setLightStatusBar(false);
                                edgeToEdgeControllerApi30.setLightNavigationBar(true);
                            }
                        }
                        pW_FolderEditActivity.bottomSheetDialog.show();
                    }
                    View listView = inflate.findViewById(R.id.listAllImgByCat);
                    View findViewById = inflate.findViewById(R.id.btnMove);
                    if (listView != null && findViewById != null) {
                        AbstractOption progressBarHelper = new AbstractOption(listView, 5, findViewById, false);
                        WeakHashMap weakHashMap = ViewCompat2.tagMap;
                        ViewCompat.setOnApplyWindowInsetsListener(listView, progressBarHelper);
                    }
                    TextView textView = (TextView) inflate.findViewById(R.id.coverName);
                    if (textView != null) {
                        if (multiPageJsonList.getJournalType() == 2) {
                            textView.setText(pW_FolderEditActivity.getText(R.string.folder_book_line));
                        } else {
                            textView.setText(pW_FolderEditActivity.getText(R.string.move_page_line));
                        }
                        if (AppUtils2.isTablet(pW_FolderEditActivity)) {
                            textView.setTextSize(21.0f);
                        }
                    }
                    RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllImgByCat);
                    if (AppUtils2.isTablet(pW_FolderEditActivity)) {
                        int orientation = pW_FolderEditActivity.getResources().getConfiguration().orientation;
                        if (orientation == 2) {
                            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                        } else if (orientation == 1) {
                            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                        }
                    } else {
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    }
                    // A fresh local list is used instead of dialogItems, so the folder sheet
                    // leaves the activity's dialogItems untouched.
                    ArrayList arrayList = new ArrayList<>();
                    // This branch only handles types 2 and 4, so the list starts with the -22 and
                    // -23 entries.
                    if (multiPageJsonList.getJournalType() != 2 && multiPageJsonList.getJournalType() != 4) {
                        arrayList.add(new MultiPageJsonList(-12));
                    }
                    arrayList.add(new MultiPageJsonList(-22));
                    arrayList.add(new MultiPageJsonList(-23));
                    if (AppPreferences.getInstance().isUserSignedIn()) {
                        // filterFolderList also receives the activity's currentFolder and the
                        // value 3, for both the pendingItems source and the loaded-designs source.
                        arrayList.addAll(AppUtils2.filterFolderList(pW_FolderEditActivity, AppUtils.pendingItems, pW_FolderEditActivity.folderDesign, 3));
                    } else {
                        arrayList.addAll(AppUtils2.filterFolderList(pW_FolderEditActivity, pW_FolderEditActivity.getDatabase().loadExternalDesigns(), pW_FolderEditActivity.folderDesign, 3));
                    }
                    pW_FolderEditActivity.folderDesign.getClass().toString();
                    multiPageJsonList.getClass().toString();
                    int journalType = multiPageJsonList.getJournalType();
                    CardListAdapter cardListAdapter = new CardListAdapter(pW_FolderEditActivity, new BitmapPool(pW_FolderEditActivity, 10), recyclerView, arrayList, journalType);
                    recyclerView.setAdapter(cardListAdapter);
                    // extra is an ActionCallback carrying the activity, the design, its first
                    // page, code 28 and false, in place of the sheet binding used for type 1.
                    cardListAdapter.extra = new ActionCallback(pW_FolderEditActivity, multiPageJsonList, pageTemplate2, 28, false);
                    ((ImageView) inflate.findViewById(R.id.btnClose)).setOnClickListener(new ActivityClickListener(pW_FolderEditActivity, 0));
                    BottomSheetDialog sheetDialog = pW_FolderEditActivity.bottomSheetDialog;
                    if (sheetDialog != null) {
                        DialogDismissUtils.dismissDialog(sheetDialog, new DialogDismissAction(pW_FolderEditActivity, 0));
                    }
                }
                break;
            case 8:
                PopupWindow popupWindow2 = pW_FolderEditActivity.popupWindow;
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                // Code 8 opens the design. A locked design needs isGranted, and is first fetched
                // through loadDesignDetails behind a loading dialog, with CallbackDispatcher(1,
                // this, design) as the callback. An unlocked design is launched at once.
                if (PW_FolderEditActivity.isNotSavedLocally(multiPageJsonList)) {
                    if (!NetworkUtils.isConnected()) {
                        AppUtils.showConnectionError(pW_FolderEditActivity);
                    } else {
                        pW_FolderEditActivity.showLoadingDialog(R.string.loading_resources);
                        PlannerDesignUtils.loadDesignDetails(new CallbackDispatcher(1, this, multiPageJsonList), multiPageJsonList, pW_FolderEditActivity);
                    }
                } else {
                    // The appWidgetId extra from the activity's intent is forwarded, or 0 when the
                    // intent has none.
                    int intExtra = pW_FolderEditActivity.getIntent().getIntExtra("appWidgetId", 0);
                    pW_FolderEditActivity.getDatabase();
                    DesignLauncher.launchDesign(pW_FolderEditActivity, multiPageJsonList, intExtra);
                }
                break;
            case 9:
                pW_FolderEditActivity.popupWindow.dismiss();
                // Code 9 toggles pinning. The key is the design id when that is non-empty,
                // otherwise the string form of getReEdit_Id; for example, an empty design id with
                // re-edit id 42 is pinned as "42".
                if (multiPageJsonList != null) {
                    String designIdOrLegacy;
                    if (multiPageJsonList.getDesignId() != null && !multiPageJsonList.getDesignId().isEmpty()) {
                        designIdOrLegacy = multiPageJsonList.getDesignId();
                    } else {
                        designIdOrLegacy = String.valueOf(multiPageJsonList.getReEdit_Id());
                    }
                    if (designIdOrLegacy != null && !designIdOrLegacy.isEmpty()) {
                        // The pinned check and the removal both take the design id and the re-edit
                        // id, so a design stored under either one is found and unpinned. Pinning
                        // stores only the single key chosen above.
                        if (AppPreferences.getInstance().isPinnedEither(multiPageJsonList.getDesignId(), String.valueOf(multiPageJsonList.getReEdit_Id()))) {
                            PlannerListFragment.removePinnedDesign(multiPageJsonList.getDesignId(), String.valueOf(multiPageJsonList.getReEdit_Id()));
                            AppUtils2.showToast(pW_FolderEditActivity, pW_FolderEditActivity.getString(R.string.design_unpinned));
                        } else if (AppPreferences.getInstance().pinDesign(designIdOrLegacy)) {
                            AppUtils2.showToast(pW_FolderEditActivity, pW_FolderEditActivity.getString(R.string.design_pinned));
                        } else {
                            AppUtils2.showErrorToast(pW_FolderEditActivity, pW_FolderEditActivity.getString(R.string.error_pin_design));
                        }
                    }
                }
                break;
            case 10:
                pW_FolderEditActivity.popupWindow.dismiss();
                // Codes 10 and 11 differ only in the flag passed to toggleEditor: true for 10,
                // false for 11.
                pW_FolderEditActivity.toggleEditor(multiPageJsonList, true);
                break;
            case 11:
                pW_FolderEditActivity.popupWindow.dismiss();
                pW_FolderEditActivity.toggleEditor(multiPageJsonList, false);
                break;
            case 12:
                pW_FolderEditActivity.popupWindow.dismiss();
                try {
                    // The confirmation dialog takes the title dialog_confirm, the message
                    // folder_delete_msg and three button labels in the order delete_all,
                    // move_out_snd_delete, btn_cancel.
                    AlertDialogFragment newThreeButtonDialog = AlertDialogFragment.newThreeButtonDialog(pW_FolderEditActivity.getString(R.string.dialog_confirm), pW_FolderEditActivity.getString(R.string.folder_delete_msg), pW_FolderEditActivity.getString(R.string.delete_all), pW_FolderEditActivity.getString(R.string.move_out_snd_delete), pW_FolderEditActivity.getString(R.string.btn_cancel));
                    // AdapterListener2 with code 17 holds the activity and the design, and is set
                    // on the fragment before its dialog is created.
                    newThreeButtonDialog.buttonListener = new AdapterListener2(17, pW_FolderEditActivity, multiPageJsonList);
                    if (AppUtils2.isContextAlive(pW_FolderEditActivity)) {
                        // The Dialog is obtained by calling onCreateDialog directly with the
                        // activity and shown, rather than by showing the fragment through a
                        // FragmentManager. A null result is skipped.
                        Dialog onCreateDialog = newThreeButtonDialog.onCreateDialog(pW_FolderEditActivity);
                        if (onCreateDialog != null) {
                            onCreateDialog.show();
                        }
                    }
                } catch (Throwable th) {
                    // Any failure while building or showing the dialog is printed, and the click
                    // ends without feedback.
                    th.printStackTrace();
                }
                break;
            case 13:
                pW_FolderEditActivity.popupWindow.dismiss();
                // Codes 13 and 14 open the edit dialog with true or false as the last argument.
                // Journal type 3 is excluded, so for it only the menu is dismissed.
                if (multiPageJsonList.getJournalType() != 3) {
                    PW_FolderEditActivity.openEditDialog(pW_FolderEditActivity, multiPageJsonList, false, true);
                }
                break;
            case 14:
                pW_FolderEditActivity.popupWindow.dismiss();
                if (multiPageJsonList.getJournalType() != 3) {
                    PW_FolderEditActivity.openEditDialog(pW_FolderEditActivity, multiPageJsonList, false, false);
                }
                break;
            default:
                // Any other actionType lands here. It repeats the code-1 flow, opening with mode
                // 2, but labels the analytics event save_pdf.
                pW_FolderEditActivity.popupWindow.dismiss();
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (AppUtils2.isContextAlive(pW_FolderEditActivity)) {
                        bundle = new Bundle();
                        if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty() && multiPageJsonList.getJsonListObjArrayList().get(0) != null) {
                            PageTemplate pageTemplate5 = multiPageJsonList.getJsonListObjArrayList().get(0);
                            if (pageTemplate5.getCoverImg() == null || pageTemplate5.getCoverImg().isEmpty()) {
                                bundle.putString("template_type", "Pages");
                            } else {
                                bundle.putString("template_type", "Planner");
                            }
                            if (pageTemplate5.getJsonId() != null) {
                                BundleUtils2.putId(pageTemplate5, new StringBuilder(""), bundle, "template_id");
                            }
                            if (pageTemplate5.getTemplateName() != null && !pageTemplate5.getTemplateName().isEmpty()) {
                                bundle.putString("template_name", pageTemplate5.getTemplateName());
                            }
                            if (pageTemplate5.getCatalogName() != null && !pageTemplate5.getCatalogName().isEmpty()) {
                                bundle.putString("category_name", pageTemplate5.getCatalogName());
                            } else if (pageTemplate5.getCategoryName() != null && !pageTemplate5.getCategoryName().isEmpty()) {
                                bundle.putString("category_name", pageTemplate5.getCategoryName());
                            }
                            if (pageTemplate5.getIsFree() != null) {
                                BundleUtils2.putIntValue(new StringBuilder(""), pageTemplate5.getIsFree().intValue() == 0 ? 1 : i2, bundle, "is_pro");
                            }
                        }
                        BundleUtils2.putStrings(bundle, "come_from", "save_pdf", "is_from", "your_planner").openProScreen(pW_FolderEditActivity, bundle);
                    }
                } else if (multiPageJsonList.getJournalType() == 1) {
                    pW_FolderEditActivity.checkStoragePermission(2, multiPageJsonList, false);
                } else {
                    pW_FolderEditActivity.checkStoragePermission(2, multiPageJsonList, true);
                }
                // return has the same effect as break here, since nothing follows the switch.
                return;
        }
    }
}
