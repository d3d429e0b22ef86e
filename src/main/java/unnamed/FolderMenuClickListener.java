/*
 * Dispatches one entry of a per-design popup menu on the folder edit screen. The constructor fixes
 * the host activity, the target design and an action code, and onClick switches on that code.
 * Every branch first dismisses the activity's popupWindow, then either acts on the design itself
 * or hands it to methods of PW_FolderEditActivity. Several branches depend on the AppPreferences
 * billing and sign-in flags and on network state. When the billing flag is off, the export
 * branches build an analytics Bundle from the design's first page and open a pro screen instead.
 * The move branch builds a bottom sheet in the activity's bottomSheetDialog field and attaches
 * adapter callbacks that carry the design and its first page.
 */
package unnamed;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Handles the popup menu actions for a design on the folder edit screen.
 */
public final class FolderMenuClickListener implements View.OnClickListener {
    /**
     * Chooses the branch taken in onClick. Codes 0 to 14 each have their own case, and any other
     * value falls to the default export branch, so an unexpected code still exports rather than
     * doing nothing.
     */
    public final int actionId;
    /**
     * The design the menu was opened for. Cases read its pages, ids, owner flag and journal type.
     * Case 7 may also store a freshly built page list back into it.
     */
    public final JournalTemplate design;
    /**
     * Host screen whose popupWindow, bottomSheetDialog, moveTargets and folderDesign fields this
     * listener reads and replaces, so changes made here are seen by the rest of the activity.
     */
    public final PW_FolderEditActivity activity;

    /**
     * Nothing is checked here; the action code is interpreted only when the view is clicked.
     */
    public FolderMenuClickListener(PW_FolderEditActivity activity, JournalTemplate design, int actionId) {
        this.actionId = actionId;
        this.design = design;
        this.activity = activity;
    }

    /**
     * Runs the action chosen by actionId. The clicked view is ignored, so one instance behaves the
     * same whichever view it is attached to.
     */
    @Override
    public final void onClick(View v) {
        PW_FolderEditActivity activity = this.activity;
        JournalTemplate design = this.design;

        // Every case dismisses the popup before acting. Cases 7 and 8 check popupWindow for null
        // first; the other cases call dismiss on it directly.
        switch (this.actionId) {
            // Print action. With the billing flag off it opens the pro screen tagged
            // planner_print. With the flag on it calls exportDesign with mode 3.
            case 0:
                activity.popupWindow.dismiss();
                // A false isBillingEnabled replaces the export with the pro screen. The bundle is
                // built only while the activity is alive; otherwise the click ends after
                // dismissing the popup.
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    if (AppUtils2.isContextAlive(activity)) {
                        Bundle bundle = new Bundle();
                        // Only the first page describes the design in the event; an empty page
                        // list adds no template details.
                        if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty() && design.getJsonListObjArrayList().get(0) != null) {
                            PageDesign pageDesign = design.getJsonListObjArrayList().get(0);
                            // A first page without a cover image is reported as Pages, and one
                            // with a non-empty cover as Planner.
                            if (pageDesign.getCoverImg() == null || pageDesign.getCoverImg().isEmpty()) {
                                bundle.putString("template_type", "Pages");
                            } else {
                                bundle.putString("template_type", "Planner");
                            }
                            if (pageDesign.getJsonId() != null) {
                                // putJsonId takes the page itself and reads the id from it, so it
                                // is called only once getJsonId is known to be non-null.
                                BundleUtils2.putJsonId(pageDesign, new StringBuilder(""), bundle, "template_id");
                            }
                            if (pageDesign.getTemplateName() != null && !pageDesign.getTemplateName().isEmpty()) {
                                bundle.putString("template_name", pageDesign.getTemplateName());
                            }
                            // The catalog name takes precedence over the category name. If both
                            // are null or empty, no category_name key is written at all.
                            if (pageDesign.getCatalogName() != null && !pageDesign.getCatalogName().isEmpty()) {
                                bundle.putString("category_name", pageDesign.getCatalogName());
                            } else if (pageDesign.getCategoryName() != null && !pageDesign.getCategoryName().isEmpty()) {
                                bundle.putString("category_name", pageDesign.getCategoryName());
                            }
                            if (pageDesign.getIsFree() != null) {
                                // is_pro inverts isFree. For example, isFree 0 gives is_pro 1,
                                // while isFree 1, or any other non-zero value, gives 0. A null
                                // isFree leaves the key out.
                                BundleUtils2.putIntValue(new StringBuilder(""), pageDesign.getIsFree() == 0 ? 1 : 0, bundle, "is_pro");
                            }
                        }
                        // putStrings adds the come_from and is_from pair to the same bundle and
                        // returns the object whose openProScreen launches with it, so every key
                        // set above travels with the event.
                        BundleUtils2.putStrings(bundle, "come_from", "planner_print", "is_from", "your_planner").openProScreen(activity, bundle);
                    }
                } else {
                    // Journal type 1 exports with the flag false and every other type with true.
                    // The share and default branches use the same split.
                    if (design.getJournalType() == 1) {
                        activity.exportDesign(3, design, false);
                    } else {
                        activity.exportDesign(3, design, true);
                    }
                }
                break;

            // Share action. It builds the same bundle as print but tags it planner_share, and with
            // billing on it exports with mode 2 instead of 3.
            case 1:
                activity.popupWindow.dismiss();
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    if (AppUtils2.isContextAlive(activity)) {
                        Bundle bundle = new Bundle();
                        if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty() && design.getJsonListObjArrayList().get(0) != null) {
                            PageDesign pageDesign = design.getJsonListObjArrayList().get(0);
                            if (pageDesign.getCoverImg() == null || pageDesign.getCoverImg().isEmpty()) {
                                bundle.putString("template_type", "Pages");
                            } else {
                                bundle.putString("template_type", "Planner");
                            }
                            if (pageDesign.getJsonId() != null) {
                                BundleUtils2.putJsonId(pageDesign, new StringBuilder(""), bundle, "template_id");
                            }
                            if (pageDesign.getTemplateName() != null && !pageDesign.getTemplateName().isEmpty()) {
                                bundle.putString("template_name", pageDesign.getTemplateName());
                            }
                            if (pageDesign.getCatalogName() != null && !pageDesign.getCatalogName().isEmpty()) {
                                bundle.putString("category_name", pageDesign.getCatalogName());
                            } else if (pageDesign.getCategoryName() != null && !pageDesign.getCategoryName().isEmpty()) {
                                bundle.putString("category_name", pageDesign.getCategoryName());
                            }
                            // The same is_pro inversion as in print applies: isFree 0 becomes 1,
                            // and anything else non-null becomes 0.
                            if (pageDesign.getIsFree() != null) {
                                BundleUtils2.putIntValue(new StringBuilder(""), pageDesign.getIsFree() == 0 ? 1 : 0, bundle, "is_pro");
                            }
                        }
                        BundleUtils2.putStrings(bundle, "come_from", "planner_share", "is_from", "your_planner").openProScreen(activity, bundle);
                    }
                } else {
                    if (design.getJournalType() == 1) {
                        activity.exportDesign(2, design, false);
                    } else {
                        activity.exportDesign(2, design, true);
                    }
                }
                break;

            // Co-planning invite. The tap is logged to Analytics with is_from folder_screen before
            // any check, so it is counted even when no invite ends up being sent.
            case 2:
                activity.popupWindow.dismiss();
                Bundle bundle2 = new Bundle();
                bundle2.putString("is_from", "folder_screen");
                Analytics.getInstance().logEvent(bundle2, "co_planning_invite_tapped");
                // Proceeds when the device is connected or when the activity is no longer alive. A
                // live activity without a network connection gets the no-connection dialog
                // instead.
                if (!AppUtils2.isContextAlive(activity) || DateFormatter.isNetworkConnected()) {
                    // The four combinations of the sign-in and billing flags each get one branch.
                    // Only the combination signed in with billing on sends an invite, and it also
                    // needs a live activity and a non-empty design id.
                    if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingEnabled()) {
                        if (AppUtils2.isContextAlive(activity) && design.getDesignId() != null && !design.getDesignId().isEmpty()) {
                            // A non-null isOwner marks a design shared with this user, so the
                            // invite names the design's own user_uuid. When that uuid is missing,
                            // a toast explains that the owner does not exist.
                            if (design.getIsOwner() != null) {
                                if (design.getUser_uuid() != null && !design.getUser_uuid().isEmpty()) {
                                    AppUtils2.shareCoPlanningInvite(activity, design.getUser_uuid(), design.getDesignId(), design.getFolderLinkId(), "folder_screen");
                                } else {
                                    Toast.makeText(activity, "The owner of this design does not exist.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // For the user's own design, the owner uuid comes from the stored
                                // user JSON. If it does not parse into a UserProfile, no invite is
                                // sent and no message is shown.
                                UserProfile userProfile = AppUtils3.parseJson(GsonProvider.getUserData(), UserProfile.class);
                                if (userProfile != null) {
                                    AppUtils2.shareCoPlanningInvite(activity, userProfile.getUserUuid(), design.getDesignId(), design.getFolderLinkId(), "folder_screen");
                                }
                            }
                        }
                    } else if (AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance().isUserSignedIn()) {
                        // Billing on but signed out: the static planner listener, if one is
                        // registered, opens its next screen. The activity finishes whether or not
                        // a listener was set.
                        PlannerDialogListener plannerListener = YourPlannerFragment.sPlannerListener;
                        if (plannerListener != null) {
                            plannerListener.openNextScreen();
                        }
                        activity.finish();
                    } else if (!AppPreferences.getInstance().isBillingEnabled() && AppPreferences.getInstance().isUserSignedIn()) {
                        // Signed in with billing off: a dialog is shown whose action is an
                        // ActionRouter built from this listener and 7.
                        ViewUtils.showDialog(activity, false, true, new ActionRouter(this, 7));
                    } else if (!AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance().isUserSignedIn()) {
                        // Signed out with billing off is handled exactly like the billing-on,
                        // signed-out branch above.
                        PlannerDialogListener plannerListener2 = YourPlannerFragment.sPlannerListener;
                        if (plannerListener2 != null) {
                            plannerListener2.openNextScreen();
                        }
                        activity.finish();
                    }
                } else {
                    ErrorDialogHelper.showNoConnectionDialog(activity);
                }
                break;

            // Duplicate action. When isEligibleForReview on the activity's database returns true,
            // a limit_reached bottom sheet is shown instead and no copy is made.
            case 3:
                activity.popupWindow.dismiss();
                if (AppUtils2.isEligibleForReview(activity.getDatabase())) {
                    if (AppUtils2.isActivityAlive(activity)) {
                        Bundle bundle3 = BundleFactory.create("come_from", "limit_reached", "is_from", "duplicate_planner_reached");
                        BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle3);
                    }
                } else {
                    // Any Throwable from the checks, the clone or the save is caught and printed.
                    // A failed duplicate therefore leaves the screen unchanged and shows no
                    // message.
                    try {
                        // A network connection is required only when the design still needs
                        // resources downloaded. Otherwise, duplication works offline.
                        if (PW_FolderEditActivity.needsResourceDownload(design) && !DateFormatter.isNetworkConnected()) {
                            ErrorDialogHelper.showNoConnectionDialog(activity);
                        } else if (design.getIsOwner() != null && design.getIsOwner() == 0) {
                            Toast.makeText(activity, "Only owner can duplicate the design.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Each non-null page of the clone gets a fresh random UUID as its page
                            // id, so the copy does not reuse the page ids it was cloned from. A
                            // null clone or an empty page list skips this loop.
                            JournalTemplate cloned = design.clone();
                            if (cloned != null && cloned.getJsonListObjArrayList() != null && !cloned.getJsonListObjArrayList().isEmpty()) {
                                for (PageDesign pageDesign2 : cloned.getJsonListObjArrayList()) {
                                    if (pageDesign2 != null) {
                                        pageDesign2.setPageId(UUID.randomUUID().toString());
                                    }
                                }
                            }
                            // The activity saves the clone, pages renumbered, as a new design.
                            PW_FolderEditActivity.saveDuplicatedDesign(activity, cloned);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                break;

            // Rename and delete are left entirely to the activity; this listener adds only the
            // popup dismissal.
            case 4:
                activity.popupWindow.dismiss();
                activity.renameDesign(design);
                break;

            case 5:
                activity.popupWindow.dismiss();
                activity.deleteDesign(design);
                break;

            // Save-as-photos. Billing off opens the pro screen tagged save_photos. Billing on
            // exports with mode 1 for journal type 1 only, and every other type does nothing.
            case 6:
                activity.popupWindow.dismiss();
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    if (AppUtils2.isContextAlive(activity)) {
                        Bundle bundle4 = new Bundle();
                        if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty() && design.getJsonListObjArrayList().get(0) != null) {
                            PageDesign pageDesign3 = design.getJsonListObjArrayList().get(0);
                            if (pageDesign3.getCoverImg() == null || pageDesign3.getCoverImg().isEmpty()) {
                                bundle4.putString("template_type", "Pages");
                            } else {
                                bundle4.putString("template_type", "Planner");
                            }
                            if (pageDesign3.getJsonId() != null) {
                                BundleUtils2.putJsonId(pageDesign3, new StringBuilder(""), bundle4, "template_id");
                            }
                            if (pageDesign3.getTemplateName() != null && !pageDesign3.getTemplateName().isEmpty()) {
                                bundle4.putString("template_name", pageDesign3.getTemplateName());
                            }
                            if (pageDesign3.getCatalogName() != null && !pageDesign3.getCatalogName().isEmpty()) {
                                bundle4.putString("category_name", pageDesign3.getCatalogName());
                            } else if (pageDesign3.getCategoryName() != null && !pageDesign3.getCategoryName().isEmpty()) {
                                bundle4.putString("category_name", pageDesign3.getCategoryName());
                            }
                            if (pageDesign3.getIsFree() != null) {
                                BundleUtils2.putIntValue(new StringBuilder(""), pageDesign3.getIsFree() == 0 ? 1 : 0, bundle4, "is_pro");
                            }
                        }
                        BundleUtils2.putStrings(bundle4, "come_from", "save_photos", "is_from", "your_planner").openProScreen(activity, bundle4);
                    }
                } else if (design.getJournalType() == 1) {
                    activity.exportDesign(1, design, false);
                }
                break;

            // Move action. Checks run in order: a locked template goes to the pro screen, then a
            // network connection is required, then designs with a non-null isOwner are refused.
            // After that, journal types 2 or 4 and type 1 each get their own bottom-sheet picker;
            // other types do nothing.
            case 7:
                if (activity.popupWindow != null) {
                    activity.popupWindow.dismiss();
                }
                if (design.isTemplateLocked()) {
                    if (AppUtils2.isActivityAlive(activity)) {
                        Bundle bundle5 = new Bundle();
                        if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty() && design.getJsonListObjArrayList().get(0) != null) {
                            PageDesign pageDesign4 = design.getJsonListObjArrayList().get(0);
                            // When the catalog name is missing, the category name is used as is,
                            // so category_name may be written with a null value here.
                            if (pageDesign4 == null || pageDesign4.getCatalogName() == null || pageDesign4.getCatalogName().isEmpty()) {
                                bundle5.putString("category_name", pageDesign4.getCategoryName());
                            } else {
                                bundle5.putString("category_name", pageDesign4.getCatalogName());
                            }
                            if (pageDesign4 != null && pageDesign4.getJsonId() != null) {
                                BundleUtils2.putJsonId(pageDesign4, new StringBuilder(""), bundle5, "template_id");
                            }
                            if (pageDesign4 != null && pageDesign4.getTemplateName() != null && !pageDesign4.getTemplateName().isEmpty()) {
                                bundle5.putString("template_name", pageDesign4.getTemplateName());
                            }
                            if (pageDesign4.getIsFree() != null) {
                                BundleUtils2.putIntValue(new StringBuilder(""), pageDesign4.getIsFree() == 0 ? 1 : 0, bundle5, "is_pro");
                            }
                        }
                        // template_type is fixed to Pages on this path and written after the page
                        // fields, unlike the cover-based choice used in the export branches.
                        bundle5.putString("template_type", "Pages");
                        BundleUtils2.putStrings(bundle5, "come_from", "unlock_planner_tap", "is_from", "page_move").openProScreen(activity, bundle5);
                    }
                } else if (!DateFormatter.isNetworkConnected()) {
                    ErrorDialogHelper.showNoConnectionDialog(activity);
                } else if (design.getIsOwner() != null) {
                    // Any non-null isOwner, including values other than 0, blocks the move here,
                    // while duplicate only blocks an isOwner of 0.
                    Toast.makeText(activity, "Shared design can not be moved.", Toast.LENGTH_SHORT).show();
                } else if (design.getJournalType() == 2 || design.getJournalType() == 4) {
                    if (PW_FolderEditActivity.needsResourceDownload(design) && !DateFormatter.isNetworkConnected()) {
                        ErrorDialogHelper.showNoConnectionDialog(activity);
                    } else {
                        PageDesign pageDesign5;
                        // If the design has no parsed page list, one is built from
                        // getPageDataArrayList through the database and stored on the design, so
                        // later actions reuse it. With no page data at all, the first page stays
                        // null.
                        if (design.getJsonListObjArrayList() == null || design.getJsonListObjArrayList().isEmpty()) {
                            if (design.getPageDataArrayList() != null && !design.getPageDataArrayList().isEmpty()) {
                                design.setJsonListObjArrayList(activity.getDatabase().toJsonList(design.getPageDataArrayList()));
                                pageDesign5 = design.getJsonListObjArrayList().get(0);
                            } else {
                                pageDesign5 = null;
                            }
                        } else {
                            pageDesign5 = design.getJsonListObjArrayList().get(0);
                        }
                        // The first page is passed to JsonUtils.validate before any view is built,
                        // even when it is null.
                        JsonUtils.validate(pageDesign5);
                        final View inflateBottomSheet = activity.getLayoutInflater().inflate(R.layout.pw_bottom_sheet_your_planner_move_page, (ViewGroup) null);
                        // Clearing the field first means it stays null, rather than keeping an
                        // older sheet, when the activity is no longer alive. The view setup below
                        // still runs on the inflated layout in that case.
                        activity.bottomSheetDialog = null;
                        if (AppUtils2.isActivityAlive(activity)) {
                            activity.bottomSheetDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                            activity.bottomSheetDialog.setContentView(inflateBottomSheet);
                            activity.bottomSheetDialog.setCanceledOnTouchOutside(false);
                            final View findViewById = activity.bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                            if (findViewById != null) {
                                // Sizing is posted to the sheet container so it runs after the
                                // dialog content is in place. The last argument is 0 here and 1 in
                                // the type 1 branch.
                                findViewById.post(new BottomSheetSizingRunnable(activity, findViewById, 0));
                            }
                            Window window = activity.bottomSheetDialog.getWindow();
                            if (window != null) {
                                // The soft input mode is set both before and after the
                                // SDK-specific bar colours and flags, so the final mode does not
                                // depend on which branch ran.
                                window.setSoftInputMode(16);
                                if (Build.VERSION.SDK_INT > 30) {
                                    window.setStatusBarColor(0);
                                    window.setNavigationBarColor(0);
                                    window.setFlags(512, 512);
                                } else {
                                    window.setStatusBarColor(0);
                                    window.setNavigationBarColor(-1);
                                    window.getDecorView().setSystemUiVisibility(1792);
                                }
                                if (Build.VERSION.SDK_INT >= 29) {
                                    PlatformCompat.applyApi29Flags(window);
                                }
                                window.clearFlags(1024);
                                window.setSoftInputMode(16);
                                if (window.getDecorView() != null) {
                                    View view2 = window.getDecorView();
                                    DecorViewWrapper decorViewWrapper = new DecorViewWrapper(view2);
                                    DimensionUtils2 instance;
                                    // The insets controller is picked by SDK level: 35 and up, 30
                                    // to 34, or older. All three receive the same light-bar
                                    // settings right after.
                                    if (Build.VERSION.SDK_INT >= 35) {
                                        instance = new InsetsControllerApi35(window, decorViewWrapper);
                                    } else if (Build.VERSION.SDK_INT >= 30) {
                                        instance = new SystemBarsController(window, decorViewWrapper);
                                    } else {
                                        instance = new LegacyWindowInsetsController(window, decorViewWrapper);
                                    }
                                    instance.setLightStatusBars(false);
                                    instance.setLightNavigationBars(true);
                                }
                            }
                            activity.bottomSheetDialog.show();
                        }
                        final View findViewById2 = inflateBottomSheet.findViewById(R.id.listAllImgByCat);
                        final View findViewById3 = inflateBottomSheet.findViewById(R.id.btnMove);
                        if (findViewById2 != null && findViewById3 != null) {
                            // Insets on the list are handled by AbstractOption, which is also
                            // given the move button. The listener is skipped if either view is
                            // absent from the layout.
                            ViewCompatHelper.setOnApplyWindowInsetsListener(findViewById2, new AbstractOption(findViewById2, 5, findViewById3, false));
                        }
                        final TextView textView = inflateBottomSheet.findViewById(R.id.coverName);
                        if (textView != null) {
                            // Journal type 2 shows the folder_book_line title and every other type
                            // shows move_page_line. Tablets enlarge the title to 21sp.
                            if (design.getJournalType() == 2) {
                                textView.setText(activity.getText(R.string.folder_book_line));
                            } else {
                                textView.setText(activity.getText(R.string.move_page_line));
                            }
                            if (AppUtils2.isTablet(activity)) {
                                textView.setTextSize(21.0f);
                            }
                        }
                        final RecyclerView recyclerView = inflateBottomSheet.findViewById(R.id.listAllImgByCat);
                        // Column count: tablets use 4 columns in landscape (orientation 2) and 3
                        // in portrait (orientation 1), and phones use 2. A tablet reporting any
                        // other orientation value gets no layout manager from this code.
                        if (AppUtils2.isTablet(activity)) {
                            int i = activity.getResources().getConfiguration().orientation;
                            if (i == 2) {
                                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                            } else if (i == 1) {
                                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                            }
                        } else {
                            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        }
                        // A fresh list is built on every open. Fixed entries with negative ids
                        // come first, followed by the designs.
                        final ArrayList<JournalTemplate> arrayList = new ArrayList<>();
                        if (design.getJournalType() != 2 && design.getJournalType() != 4) {
                            arrayList.add(new JournalTemplate(-12));
                        }
                        arrayList.add(new JournalTemplate(-22));
                        arrayList.add(new JournalTemplate(-23));
                        if (AppPreferences.getInstance().isUserSignedIn()) {
                            // Signed-in users draw designs from ErrorDialogHelper.cachedList and
                            // others from the database's external designs. Both sources are
                            // filtered by filterByFolderLink against activity.folderDesign with 3.
                            arrayList.addAll(AppUtils2.filterByFolderLink(activity, ErrorDialogHelper.cachedList, activity.folderDesign, 3));
                        } else {
                            arrayList.addAll(AppUtils2.filterByFolderLink(activity, activity.getDatabase().loadExternalDesigns(), activity.folderDesign, 3));
                        }
                        activity.folderDesign.getClass().toString();
                        design.getClass().toString();
                        final MultiTypeCardAdapter multiTypeCardAdapter = new MultiTypeCardAdapter(activity, new ImageLoader(activity), recyclerView, arrayList, design.getJournalType());
                        recyclerView.setAdapter(multiTypeCardAdapter);
                        // The adapter's timer field holds the selection callback. It carries the
                        // design and its first page, which may be null, with the code 5.
                        multiTypeCardAdapter.timer = new PageMoveCallback(activity, design, pageDesign5, 5);
                        ((ImageView) inflateBottomSheet.findViewById(R.id.btnClose)).setOnClickListener(new DismissClickListener(activity, 0));
                    }
                } else if (design.getJournalType() == 1) {
                    // Journal type 1 reuses the activity's moveTargets list instead of a new one,
                    // so the adapter built below and the activity share the same list object.
                    final ArrayList<JournalTemplate> arrayList2 = activity.moveTargets;
                    if (PW_FolderEditActivity.needsResourceDownload(design) && !DateFormatter.isNetworkConnected()) {
                        ErrorDialogHelper.showNoConnectionDialog(activity);
                    } else {
                        PageDesign pageDesign6;
                        if (design.getJsonListObjArrayList() == null || design.getJsonListObjArrayList().isEmpty()) {
                            if (design.getPageDataArrayList() != null && !design.getPageDataArrayList().isEmpty()) {
                                design.setJsonListObjArrayList(activity.getDatabase().toJsonList(design.getPageDataArrayList()));
                                pageDesign6 = design.getJsonListObjArrayList().get(0);
                            } else {
                                pageDesign6 = null;
                            }
                        } else {
                            pageDesign6 = design.getJsonListObjArrayList().get(0);
                        }
                        final View inflateBottomSheet2 = activity.getLayoutInflater().inflate(R.layout.pw_bottom_sheet_your_planner_move_page, (ViewGroup) null);
                        // As in the type 2 and 4 branch, the field is cleared so that a dead
                        // activity leaves it null.
                        activity.bottomSheetDialog = null;
                        if (AppUtils2.isActivityAlive(activity)) {
                            activity.bottomSheetDialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                            activity.bottomSheetDialog.setContentView(inflateBottomSheet2);
                            activity.bottomSheetDialog.setCanceledOnTouchOutside(false);
                            final View findViewById4 = activity.bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                            if (findViewById4 != null) {
                                findViewById4.post(new BottomSheetSizingRunnable(activity, findViewById4, 1));
                            }
                            Window window2 = activity.bottomSheetDialog.getWindow();
                            if (window2 != null) {
                                window2.setSoftInputMode(16);
                                if (Build.VERSION.SDK_INT > 30) {
                                    window2.setStatusBarColor(0);
                                    window2.setNavigationBarColor(0);
                                    window2.setFlags(512, 512);
                                } else {
                                    window2.setStatusBarColor(0);
                                    window2.setNavigationBarColor(-1);
                                    window2.getDecorView().setSystemUiVisibility(1792);
                                }
                                if (Build.VERSION.SDK_INT >= 29) {
                                    PlatformCompat.applyApi29Flags(window2);
                                }
                                window2.clearFlags(1024);
                                window2.setSoftInputMode(16);
                                if (window2.getDecorView() != null) {
                                    View view3 = window2.getDecorView();
                                    DecorViewWrapper decorViewWrapper2 = new DecorViewWrapper(view3);
                                    DimensionUtils2 instance2;
                                    if (Build.VERSION.SDK_INT >= 35) {
                                        instance2 = new InsetsControllerApi35(window2, decorViewWrapper2);
                                    } else if (Build.VERSION.SDK_INT >= 30) {
                                        instance2 = new SystemBarsController(window2, decorViewWrapper2);
                                    } else {
                                        instance2 = new LegacyWindowInsetsController(window2, decorViewWrapper2);
                                    }
                                    instance2.setLightStatusBars(false);
                                    instance2.setLightNavigationBars(true);
                                }
                            }
                            activity.bottomSheetDialog.show();
                        }
                        final View findViewById5 = inflateBottomSheet2.findViewById(R.id.listAllImgByCat);
                        final View findViewById6 = inflateBottomSheet2.findViewById(R.id.btnMove);
                        if (findViewById5 != null && findViewById6 != null) {
                            ViewCompatHelper.setOnApplyWindowInsetsListener(findViewById5, new AbstractOption(findViewById5, 5, findViewById6, false));
                        }
                        final TextView textView4 = inflateBottomSheet2.findViewById(R.id.coverName);
                        final ImageView imageView4 = inflateBottomSheet2.findViewById(R.id.btnClose);
                        final ImageView imageView3 = inflateBottomSheet2.findViewById(R.id.btnBack);
                        final ElasticCardView elasticCardView2 = inflateBottomSheet2.findViewById(R.id.btnMove);
                        final TextView textView5 = inflateBottomSheet2.findViewById(R.id.txtEdit);
                        final RelativeLayout relativeLayout2 = inflateBottomSheet2.findViewById(R.id.emptyView);
                        final TextView textView6 = inflateBottomSheet2.findViewById(R.id.txtEmptyMsg);
                        // On tablets the move button gets side margins of 70dp in landscape or
                        // 40dp otherwise, plus a 20dp bottom margin. The cast requires its layout
                        // params to be FrameLayout.LayoutParams.
                        if (AppUtils2.isTablet(activity)) {
                            int dimensionPixelSize2;
                            if (activity.getResources().getConfiguration().orientation == 2) {
                                dimensionPixelSize2 = DimensionUtils2.dpToPx(70.0f);
                            } else {
                                dimensionPixelSize2 = DimensionUtils2.dpToPx(40.0f);
                            }
                            if (elasticCardView2 != null) {
                                ViewGroup.MarginLayoutParams marginLayoutParams2 = (FrameLayout.LayoutParams) elasticCardView2.getLayoutParams();
                                marginLayoutParams2.setMargins(dimensionPixelSize2, 0, dimensionPixelSize2, DimensionUtils2.dpToPx(20.0f));
                                elasticCardView2.setLayoutParams(marginLayoutParams2);
                            }
                        }
                        if (textView4 != null) {
                            if (design.getJournalType() == 2) {
                                textView4.setText(activity.getText(R.string.folder_book_line));
                            } else {
                                textView4.setText(activity.getText(R.string.move_page_line));
                            }
                            if (AppUtils2.isTablet(activity)) {
                                textView4.setTextSize(21.0f);
                            }
                        }
                        final RecyclerView recyclerView2 = inflateBottomSheet2.findViewById(R.id.listAllImgByCat);
                        if (AppUtils2.isTablet(activity)) {
                            int i2 = activity.getResources().getConfiguration().orientation;
                            if (i2 == 2) {
                                recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                            } else if (i2 == 1) {
                                recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                            }
                        } else {
                            recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        }
                        // Clearing first keeps repeated openings of the sheet from piling up
                        // targets in the shared list. Designs here are filtered by filterVisible
                        // rather than by folder link.
                        arrayList2.clear();
                        if (design.getJournalType() != 2) {
                            arrayList2.add(new JournalTemplate(-12));
                        }
                        arrayList2.add(new JournalTemplate(-22));
                        arrayList2.add(new JournalTemplate(-23));
                        // The source choice matches the other branch: the cached list when signed
                        // in, the database's external designs otherwise.
                        if (AppPreferences.getInstance().isUserSignedIn()) {
                            arrayList2.addAll(AppUtils2.filterVisible(activity, ErrorDialogHelper.cachedList));
                        } else {
                            arrayList2.addAll(AppUtils2.filterVisible(activity, activity.getDatabase().loadExternalDesigns()));
                        }
                        final MultiTypeCardAdapter multiTypeCardAdapter2 = new MultiTypeCardAdapter(activity, new ImageLoader(activity), recyclerView2, arrayList2, design.getJournalType());
                        recyclerView2.setAdapter(multiTypeCardAdapter2);
                        final PageDesign finalPageDesign2 = pageDesign6;
                        // Unlike the type 2 and 4 branch, this callback also receives the sheet's
                        // back, title, empty-state, move, list and edit views, together with the
                        // first page and the design.
                        multiTypeCardAdapter2.timer = new FolderEditListener(activity, multiTypeCardAdapter2, imageView3, relativeLayout2, textView4, textView6, elasticCardView2, recyclerView2, textView5, finalPageDesign2, design);
                        if (elasticCardView2 != null) {
                            // Move and close both use DismissClickListener, with codes 1 and 2.
                            // Back uses NavClickListener with the same views and adapter. Each
                            // view is null-checked because the lookups above are not.
                            elasticCardView2.setOnClickListener(new DismissClickListener(activity, 1));
                        }
                        if (imageView3 != null) {
                            imageView3.setOnClickListener(new NavClickListener(activity, imageView3, elasticCardView2, relativeLayout2, textView4, recyclerView2, multiTypeCardAdapter2, 0));
                        }
                        if (imageView4 != null) {
                            imageView4.setOnClickListener(new DismissClickListener(activity, 2));
                        }
                    }
                }
                break;

            // Widget action. If no resources are missing, the widget is updated at once using the
            // appWidgetId extra, which falls back to 0 when the intent lacks it. Otherwise a
            // network connection is required, and resources download behind a loading dialog, with
            // CallbackDispatcher2 given this listener and the design.
            case 8:
                if (activity.popupWindow != null) {
                    activity.popupWindow.dismiss();
                }
                if (!PW_FolderEditActivity.needsResourceDownload(design)) {
                    int intExtra = activity.getIntent().getIntExtra("appWidgetId", 0);
                    activity.getDatabase();
                    CalendarUtils.updateWidget(activity, design, intExtra);
                } else if (!DateFormatter.isNetworkConnected()) {
                    ErrorDialogHelper.showNoConnectionDialog(activity);
                } else {
                    activity.showLoadingDialog(R.string.loading_resources);
                    PlannerDesignUtils.downloadResources(new CallbackDispatcher2(1, this, design), design, activity);
                }
                break;

            // Pin toggle. The key is the design id, or the string form of getReEdit_Id when the id
            // is null or empty.
            case 9:
                activity.popupWindow.dismiss();
                if (design != null) {
                    String designId = null;
                    if (design.getDesignId() != null && !design.getDesignId().isEmpty()) {
                        designId = design.getDesignId();
                    } else {
                        designId = String.valueOf(design.getReEdit_Id());
                    }
                    if (designId != null && !designId.isEmpty()) {
                        // The pinned check and the removal use both ids, but a new pin is stored
                        // under the single chosen key. For example, an empty design id with reEdit
                        // id 42 checks "" and "42", then pins "42". A false result from pinDesign
                        // shows an error toast.
                        if (AppPreferences.getInstance().isPinnedEither(design.getDesignId(), String.valueOf(design.getReEdit_Id()))) {
                            YourPlannerFragment.removePinnedDesign(design.getDesignId(), String.valueOf(design.getReEdit_Id()));
                            AppUtils2.showCustomToast(activity, activity.getString(R.string.design_unpinned));
                        } else if (AppPreferences.getInstance().pinDesign(designId)) {
                            AppUtils2.showCustomToast(activity, activity.getString(R.string.design_pinned));
                        } else {
                            AppUtils2.showErrorToast(activity, activity.getString(R.string.error_pin_design));
                        }
                    }
                }
                break;

            // Cases 10 and 11 differ only in the flag passed to changeDesignState: true here,
            // false in case 11.
            case 10:
                activity.popupWindow.dismiss();
                activity.changeDesignState(design, true);
                break;

            case 11:
                activity.popupWindow.dismiss();
                activity.changeDesignState(design, false);
                break;

            // Folder delete. A confirm dialog offers delete-all, move-out-and-delete and cancel
            // buttons, and its listener is a MultiHandler carrying the design and code 10.
            case 12:
                activity.popupWindow.dismiss();
                try {
                    MessageDialogFragment newInstanceWithNeutral = MessageDialogFragment.newInstanceWithNeutral(activity.getString(R.string.dialog_confirm), activity.getString(R.string.folder_delete_msg), activity.getString(R.string.delete_all), activity.getString(R.string.move_out_snd_delete), activity.getString(R.string.btn_cancel));
                    newInstanceWithNeutral.listener = new MultiHandler(activity, 10, design, false);
                    if (AppUtils2.isContextAlive(activity)) {
                        // The dialog is created by calling onCreateDialog directly and shown as a
                        // plain Dialog, not through a fragment manager. Any Throwable on the way
                        // is caught and printed.
                        Dialog onCreateDialog = newInstanceWithNeutral.onCreateDialog(activity);
                        if (onCreateDialog != null) {
                            onCreateDialog.show();
                        }
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                break;

            // Cases 13 and 14 open the design with the last flag true or false. Neither case opens
            // journal type 3.
            case 13:
                activity.popupWindow.dismiss();
                if (design.getJournalType() != 3) {
                    PW_FolderEditActivity.openDesign(activity, design, false, true);
                }
                break;

            case 14:
                activity.popupWindow.dismiss();
                if (design.getJournalType() != 3) {
                    PW_FolderEditActivity.openDesign(activity, design, false, false);
                }
                break;

            // Any other action code: billing off opens the pro screen tagged save_pdf. Otherwise
            // the design exports with mode 2, using the same type 1 flag split as print and share.
            default:
                activity.popupWindow.dismiss();
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    if (AppUtils2.isContextAlive(activity)) {
                        Bundle bundle6 = new Bundle();
                        if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty() && design.getJsonListObjArrayList().get(0) != null) {
                            PageDesign pageDesign7 = design.getJsonListObjArrayList().get(0);
                            if (pageDesign7.getCoverImg() == null || pageDesign7.getCoverImg().isEmpty()) {
                                bundle6.putString("template_type", "Pages");
                            } else {
                                bundle6.putString("template_type", "Planner");
                            }
                            if (pageDesign7.getJsonId() != null) {
                                BundleUtils2.putJsonId(pageDesign7, new StringBuilder(""), bundle6, "template_id");
                            }
                            if (pageDesign7.getTemplateName() != null && !pageDesign7.getTemplateName().isEmpty()) {
                                bundle6.putString("template_name", pageDesign7.getTemplateName());
                            }
                            if (pageDesign7.getCatalogName() != null && !pageDesign7.getCatalogName().isEmpty()) {
                                bundle6.putString("category_name", pageDesign7.getCatalogName());
                            } else if (pageDesign7.getCategoryName() != null && !pageDesign7.getCategoryName().isEmpty()) {
                                bundle6.putString("category_name", pageDesign7.getCategoryName());
                            }
                            if (pageDesign7.getIsFree() != null) {
                                BundleUtils2.putIntValue(new StringBuilder(""), pageDesign7.getIsFree() == 0 ? 1 : 0, bundle6, "is_pro");
                            }
                        }
                        BundleUtils2.putStrings(bundle6, "come_from", "save_pdf", "is_from", "your_planner").openProScreen(activity, bundle6);
                    }
                } else if (design.getJournalType() == 1) {
                    activity.exportDesign(2, design, false);
                } else {
                    activity.exportDesign(2, design, true);
                }
                break;
        }
    }
}
