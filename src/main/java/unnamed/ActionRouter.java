/*
 * ActionRouter is one callback object that stands in for many listener interfaces. Each instance
 * holds a target, the screen or helper it acts on, and a kind that picks a branch when one
 * interface method serves several screens. When a callback fires, the method casts target to the
 * type it expects and drives that object directly. It opens dialogs, moves or copies pages between
 * designs under a free-tier limit, reacts to connection and install-referrer results, binds
 * calendar cells and swaps editor tools. target must already hold the matching type, and kind must
 * match it, before a callback runs; otherwise the cast throws ClassCastException, or dereferencing
 * a null target throws NullPointerException.
 */
package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EnableNotificationsActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.activity.PW_SplashActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * kind is read only by onPermissionDialogClick (9 or other), onRefreshRequested and
 * onRefreshFailed (1 or other), onActionTriggered (5, 6, 14 or other) and onScrollChanged (15 or
 * other). Every other method ignores kind and assumes a single target type.
 */
public final class ActionRouter implements ShowListener, DialogTarget, TagClickListener, ActionListener2, MoveCallback, SaveCallback2, TemplateFilter, OnCloseListener, EditorEventListener, Action2, SessionTracker, OnOutsideTouchListener, Observer, DataCallbacks, IndexedCallback {
    /**
     * Shared instance created lazily by getInstance with kind 0 and no target. Any method that
     * reads target needs target assigned first.
     */
    public static ActionRouter instance;
    public static ActionRouter alternateInstance;
    /**
     * Fixed at construction and never changes, so one router always takes the same branch in the
     * switching methods.
     */
    public final int kind;
    /**
     * Public and mutable, so it can be set after construction; every callback casts it afresh each
     * time it runs.
     */
    public Object target;

    /**
     * Leaves target null; used by getInstance, where target has to be assigned later.
     */
    public ActionRouter(int kind) {
        this.kind = kind;
    }

    /**
     * The first call creates the object; later calls return that same object.
     */
    public static ActionRouter getInstance() {
        if (instance == null)
            instance = new ActionRouter(0);
        return instance;
    }




    /**
     * Reloads the folder screen held by the AiSheetBinding target; onFolderReload does the same.
     */
    @Override
    public void onFolderRefresh() {
        PW_FolderEditActivity activity = (PW_FolderEditActivity) ((AiSheetBinding) target).owner;
        activity.refreshFolder();
    }

    @Override
    public void onFolderReload() {
        PW_FolderEditActivity activity = (PW_FolderEditActivity) ((AiSheetBinding) target).owner;
        activity.refreshFolder();
    }



    /**
     * Both branches cancel the dialog on either button and open this app's system details settings
     * only on the positive button. Any other button, such as neutral, is ignored.
     */
    @Override
    public void onPermissionDialogClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 9:
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (dialog != null)
                        dialog.cancel();
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (dialog != null)
                        dialog.cancel();
                    // kind 9 uses a FeedbackFragment target. It takes the package name from a string
                    // resource and starts settings for a result with request code 942024, only
                    // while the dialog is attached.
                    FeedbackFragment feedbackDialog = (FeedbackFragment) target;
                    try {
                        if (AppUtils2.isContextAlive(feedbackDialog.activity) && feedbackDialog.isAdded()) {
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", feedbackDialog.getString(R.string.app_package_name), null));
                            feedbackDialog.startActivityForResult(i, 942024);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (dialog != null)
                        dialog.cancel();
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (dialog != null)
                        dialog.cancel();
                    // Other kinds use a RenameCoverDialog target. They take the package name from
                    // its activity and start settings through cameraLauncher.
                    RenameCoverDialog coverDialog = (RenameCoverDialog) target;
                    if (AppUtils2.isContextAlive(coverDialog.activity)) {
                        try {
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", coverDialog.activity.getPackageName(), null));
                            coverDialog.cameraLauncher.launch(i, null);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /**
     * kind 1 tells a TemplateFragment to prepare its local assets, and any other kind tells a
     * CollectionsFragment onImageReady. Both pass true here and false in onRefreshFailed.
     */
    @Override
    public void onRefreshRequested() {
        switch (kind) {
            // Kind 1 (a TemplateFragment's local assets; that screen is another version's and
            // stays out) stands unchanged in ActionRouterOtherVersion.
            default:
                CollectionsFragment collectionsFragment = (CollectionsFragment) target;
                if (AppUtils2.isContextAlive(collectionsFragment.activity))
                    collectionsFragment.onImageReady(true);
                break;
        }
    }



    /**
     * The branch is chosen by kind, and each branch casts target to a different type.
     */
    @Override
    public void onActionTriggered() {
        switch (kind) {
            // kind 5: the start-up paywall (DeferredAction kind 2) closed; the start goes on to
            // its offer check.
            case 5:
                ((PW_BusinessCardMainActivity) ((DeferredAction) target).target).checkStartupOffers();
                break;
            case 6:
                PW_BusinessCardMainActivity activity = (PW_BusinessCardMainActivity) target;
                // kind 6: the notifications prompt is shown while the maybe-later count is below
                // 3, so a count of 2 shows it and 3 does not.
                if (AppPreferences.getInstance().getMaybeLaterCount().intValue() < 3) {
                    Intent intent = new Intent(activity, PW_EnableNotificationsActivity.class);
                    intent.putExtra("is_come_from_normal_flow", true);
                    activity.startActivity(intent);
                }
                break;
            case 14:
                // kind 14: the AdapterListener wraps a SearchTagFragment. When the fragment is
                // attached, a preference decides whether the editor opens directly or the selected
                // template is opened.
                SearchTagFragment hostFragment = (SearchTagFragment) ((AdapterListener) target).target;
                if (AppUtils2.isContextAlive(hostFragment.activity) && hostFragment.isAdded() && hostFragment.activity != null) {
                    if (AppPreferences.getInstance().isDirectOpenEditorEnabled())
                        SearchTagFragment.openEditorActivity(hostFragment);
                    else
                        hostFragment.openSelectedTemplate();
                }
                break;
            default:
                // Default kind: onboarding ends by starting the main screen as a fresh task
                // (CLEAR_TASK) and finishing the questions activity.
                PW_OnBoardingQuestionActivity activity2 = (PW_OnBoardingQuestionActivity) target;
                Intent i = new Intent(activity2, PW_BusinessCardMainActivity.class);
                i.putExtra("is_come_from_splash_screen", true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity2.startActivity(i);
                activity2.finish();
                break;
        }
    }

    @Override
    public void perform() {
        // Asks the PageFragment target to update its toolbar visibility.
        PageFragment listener = (PageFragment) target;
        listener.updateToolbarVisibility();
    }

    /**
     * Reacts to the stored connection status for an OnlineContentFragment and does nothing while
     * the fragment is not added.
     */
    @Override
    public void onConnectionStatusChanged() {
        // Held by an OnlineContentFragment:
        // no running code constructs this kind, so the body stands unchanged in ActionRouterOtherVersion.
    }

    @Override
    public void onTagEntered(String tag) {
        // Held by a TemplateSearchFragment:
        // no running code constructs this kind, so the body stands unchanged in ActionRouterOtherVersion.
    }

    @Override
    public void onConfirm() {
        // Held by a PendingEditorAction:
        // no running code constructs this kind, so the body stands unchanged in ActionRouterOtherVersion.
    }

    @Override
    public void onClose() {
        // Held by an EditorHostFragment:
        // no running code constructs this kind, so the body stands unchanged in ActionRouterOtherVersion.
    }



    @Override
    public void onTagItemClick(int position, String tag) {
        // Held by a TemplateSearchFragment:
        // no running code constructs this kind, so the body stands unchanged in ActionRouterOtherVersion.
    }

    @Override
    public void onDialogDismissed() {}


    /** The colour picked in the folder rename sheet's swatches (FolderRenameDialog, kind 11). */
    @Override
    public void onColorSelected(String color) {
            // The choice is stored in slot 0 of the dialog's selectedColor array. The preview is
            // tinted with MULTIPLY, so a colour string such as "#FF0000" must parse; an unparseable
            // one makes Color.parseColor throw.
            FolderRenameDialog colorDialog = (FolderRenameDialog) target;
            colorDialog.colorHolder[0] = color;
            ImageView colorPreview = colorDialog.frontCard;
            if (colorPreview != null)
                colorPreview.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY));
            // The change flag is set even when there is no preview view to tint.
            colorDialog.edited = true;
    }

    // fetchMessagingToken (nothing calls it) stands unchanged in ActionRouterOtherVersion.

    @Override
    public void onRefreshFailed(NetworkResult error) {
        switch (kind) {
            // Kind 1 (a TemplateFragment's local assets; that screen is another version's and
            // stays out) stands unchanged in ActionRouterOtherVersion.
            default:
                CollectionsFragment collectionsFragment = (CollectionsFragment) target;
                if (AppUtils2.isContextAlive(collectionsFragment.activity))
                    collectionsFragment.onImageReady(false);
                break;
        }
    }

    /**
     * After a save it records the new id on the editor's current design and its pages. It then
     * either opens the design's owner view or finishes the save.
     */
    @Override
    public void onDesignSaved(String id, ArrayList pages) {
        // Held by a DesignSaveCallback (it constructs no ActionRouter):
        // no running code constructs this kind, so the body stands unchanged in ActionRouterOtherVersion.
    }

    @Override
    public void onToolSelected(int position, ToolItem tool) {
        // Held by a ToolsPanelFragment (a class the tree does not have): no running code
        // constructs this kind, so the body stands unchanged in ActionRouterOtherVersion.
    }

    /**
     * The usual way to build a router: a screen or helper passes itself as target with the kind
     * that selects its branch.
     */
    public ActionRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The exit-reason tracker role (kind 0, target the tablet exit sheet's BundleRunnable): once
     * the reason is on the user's profile, the intro screen under the sheet closes.
     */
    @Override
    public void flush() {
        // Only the tablet exit sheet (kind 0) hands this router to the tracker as yet.
        if (kind == 0) {
            BundleRunnable task = (BundleRunnable) target;
            task.finishIntro();
        }
    }

    /**
     * A suggested tag applied in the search box searches for it, as a tag typed and entered does.
     */
    @Override
    public void onSuggestionApplied(String tag) {
        onTagEntered(tag);
    }

    /** A design moved out of the folder: the folder screen reloads (onFolderRefresh). */
    @Override
    public void onSuccess() {
        onFolderRefresh();
    }

    /** The move failed: the folder screen reloads all the same (onFolderReload). */
    @Override
    public void onFailure() {
        onFolderReload();
    }

    /**
     * The search dialog's way to the bundled word list: the same shared loader the other search
     * screens use ({@link PlannerActionHandler#initOrRun}), which answers at once when the list
     * is already loaded and otherwise reads it in the background.
     */
    public void fetchWords(Activity activity, WordsCallback callback) {
        PlannerActionHandler.getInstance().initOrRun(activity, callback);
    }

    /*
     * As a download's listener (CollectionsFragment's image downloads, kind 4): a finished
     * download is the refresh step (onRefreshRequested), a failed one its failure
     * (onRefreshFailed).
     */
    @Override
    public void onComplete() {
        onRefreshRequested();
    }

    @Override
    public void onStateChanged(NetworkResult networkResult) {
        onRefreshFailed(networkResult);
    }

    /*
     * As the comparison paywall's close listener handed to the offer it opens (kind 4): the
     * offer's close and its close report are the dialog-dismissed step, which does nothing
     * (onDialogDismissed).
     */
    @Override
    public void dismiss() {
        onDialogDismissed();
    }

    @Override
    public void onDismissed() {
        onDialogDismissed();
    }

    /** TemplateFilter's dismissal, the same as its dialog-dismissed step (onDialogDismissed). */
    @Override
    public void onDismiss() {
        onDialogDismissed();
    }

    /*
     * As the pages-from-book dialog's callback (BookPreviewFragment, kind 1): a picked page goes to
     * the editor as the for-you screen's twin callback sends it (CallbackHandler.onResult2 and
     * onFailure, whose target is the opening fragment).
     */
    @Override
    public void onResult2(JournalTemplate journalTemplate) {
        new CallbackHandler(target, kind).onResult2(journalTemplate);
    }

    @Override
    public void onFailure(PageDesign pageDesign) {
        new CallbackHandler(target, kind).onFailure(pageDesign);
    }

    /*
     * The ShowListener role (kind 2, target the editor's EditorFragment): the editor's add-page
     * sheet (PagesDialog) asks for one of the editor fragment's sheets: add a page, the favourites
     * sheet, or the template search.
     */

    /**
     * Opens the add-page dialog on the EditorFragment target. It seeds the dialog with the size
     * and background of the page the new one should copy.
     */
    public void showAddPageDialog() {
        // This cast sits outside the try, so a wrong target type is not caught below.
        EditorFragment editorFrag = (EditorFragment) target;
        PlannerEditorFragment editorFragment = editorFrag.hostEditor;
        try {
            ArrayList<PageTemplate> pageTemplatesPageTable = null;
            if (editorFragment != null)
                pageTemplatesPageTable = editorFragment.pageList;

            Bundle args = new Bundle();
            // The sample is the editor's last page when its list has any pages. Otherwise it falls
            // back to editorFrag.pageData, and when both are missing the dialog gets an empty
            // Bundle.
            if (pageTemplatesPageTable != null && !pageTemplatesPageTable.isEmpty()) {
                // Use the last page as the sample for the new one
                PageTemplate pageTemplate = pageTemplatesPageTable.get(pageTemplatesPageTable.size() - 1);
                args.putFloat("sample_width", pageTemplate.getWidth());
                args.putFloat("sample_height", pageTemplate.getHeight());
                // background_is_spread is always written and defaults to false when the background
                // JSON or its flag is null. Colour and grid style are only added when present, so
                // the dialog sees those keys as absent rather than null.
                args.putBoolean("background_is_spread", (pageTemplate.getBackgroundJson() != null && pageTemplate.getBackgroundJson().isBackgroundIsSpread() != null) ? pageTemplate.getBackgroundJson().isBackgroundIsSpread() : false);
                if (pageTemplate.getBackgroundJson() != null && pageTemplate.getBackgroundJson().getBackgroundColor() != null)
                    args.putString("background_color", pageTemplate.getBackgroundJson().getBackgroundColor());
                if (pageTemplate.getBackgroundJson() != null && pageTemplate.getBackgroundJson().getBackgroundGridStyle() != null)
                    args.putInt("background_grid_style", pageTemplate.getBackgroundJson().getBackgroundGridStyle());
            } else if (editorFrag.pageData != null) {
                args.putFloat("sample_width", editorFrag.pageData.getWidth());
                args.putFloat("sample_height", editorFrag.pageData.getHeight());
                args.putBoolean("background_is_spread", (editorFrag.pageData.getBackgroundJson() != null && editorFrag.pageData.getBackgroundJson().isBackgroundIsSpread() != null) ? editorFrag.pageData.getBackgroundJson().isBackgroundIsSpread() : false);
                if (editorFrag.pageData.getBackgroundJson() != null && editorFrag.pageData.getBackgroundJson().getBackgroundColor() != null)
                    args.putString("background_color", editorFrag.pageData.getBackgroundJson().getBackgroundColor());
                if (editorFrag.pageData.getBackgroundJson() != null && editorFrag.pageData.getBackgroundJson().getBackgroundGridStyle() != null)
                    args.putInt("background_grid_style", editorFrag.pageData.getBackgroundJson().getBackgroundGridStyle());
            }

            // The dialog is kept on the fragment so the fragment can reach it later.
            // NotificationHandler with kind 8 receives the dialog's events, and plannerFragment
            // links back to the editor.
            editorFrag.sampleDialog = new LayoutStyleFactory();
            editorFrag.sampleDialog.setArguments(args);
            editorFrag.sampleDialog.setCancelable(true);
            editorFrag.sampleDialog.dismissCallback = new NotificationHandler(editorFrag, 8);
            editorFrag.sampleDialog.plannerEditListener = editorFrag;
            editorFrag.sampleDialog.show(editorFrag.getChildFragmentManager(), "tu3");

            LayoutStyleFactory shownDialog = editorFrag.sampleDialog;
            // show() commits its fragment transaction asynchronously, so titleView can still be
            // null here. titleText is set regardless of that.
            TextView titleView = shownDialog.titleText;
            if (titleView != null)
                titleView.setText("Add New Page");
            shownDialog.titleOverride = "Add New Page";
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the FavoriteBottomSheet with its add button hidden, only while the editor's context is
     * alive. The favourite picked goes to CallbackAdapter with kind 11 (the sheet's cardMode).
     */
    public void showConfirmDialog() {
        EditorFragment editorFrag = (EditorFragment) target;
        if (AppUtils2.isContextAlive(editorFrag.activity)) {
            editorFrag.descriptionDialog = new FavoriteBottomSheet();
            editorFrag.descriptionDialog.hideAddButton = true;
            editorFrag.descriptionDialog.cardMode = new CallbackAdapter(editorFrag, 11);
            editorFrag.descriptionDialog.show(editorFrag.getChildFragmentManager(), "u14");
        }
    }
    /**
     * Opens ParentSearchFragment full screen with the collapsed state skipped. It is stored on the
     * editor as templateDialog, and any failure is only logged.
     */
    public void showOptionsDialog() {
        EditorFragment editorFrag = (EditorFragment) target;
        try {
            editorFrag.templateDialog = new ParentSearchFragment();
            editorFrag.templateDialog.setCancelable(true);
            editorFrag.templateDialog.fullScreen = true;
            editorFrag.templateDialog.skipCollapsed = true;
            editorFrag.templateDialog.parentFragment = editorFrag;
            editorFrag.templateDialog.show(editorFrag.getChildFragmentManager(), "gs3");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 26, the sticker options panel's tab strip (StickerOptionsFragment): a tab with a panel
     * (controls, move layer, size, rotation, opacity, position) opens it in the panel's area; the
     * others act on the selected sticker through the editor, as the sticker settings panel's tabs
     * do (DelegateHolder kind 9): deselect (1), replace (3), link (22), lock (9), delete (10).
     */
    @Override
    public void onEvent(int position, Object obj) {
        MenuItem2 menuItem = (MenuItem2) obj;
        StickerOptionsFragment panel = (StickerOptionsFragment) this.target;
        PlannerEditorFragment editor = panel.editorData;
        if (!AppUtils2.isContextAlive(panel.activity) || !panel.isAdded()) {
            return;
        }
        if (panel.tabRecycler != null && menuItem.getId() != 9 && menuItem.getId() != 3) {
            AppUtils2.scrollToPosition(panel.activity, panel.tabRecycler, position);
        }
        Fragment fragment = menuItem.getFragment();
        if (fragment != null) {
            if (ViewUtils.isPanelOpen && editor != null) {
                editor.closePanel();
            }
            panel.currentFragment = fragment;
            if (panel.mainViewPagerLayout != null) {
                panel.mainViewPagerLayout.setVisibility(View.VISIBLE);
            }
            if (panel.menuShadow != null) {
                panel.menuShadow.setVisibility(View.GONE);
            }
            panel.getChildFragmentManager().beginTransaction()
                    .replace(R.id.layoutMain, fragment, fragment.getClass().getName())
                    .commitAllowingStateLoss();
            if (editor != null) {
                editor.setBottomMenuVisible(false);
            }
            return;
        }
        if (editor == null) {
            return;
        }
        editor.setBottomMenuVisible(true);
        editor.refreshControls();
        editor.refreshToolbar();
        switch (menuItem.getId()) {
            case 1:
                editor.onEditSelected();
                return;
            case 3:
                editor.onLockSelected();
                return;
            case 9:
                panel.removeCurrentFragment();
                editor.onOptionsSelected();
                panel.refreshLockOption();
                return;
            case 22:
                panel.removeCurrentFragment();
                if (panel.sticker != null && PdfLinkHelper.hasAddedLink(panel.sticker)) {
                    editor.showLinkOptions();
                } else {
                    editor.openLinkEditor(null, null, -1, -1);
                }
                return;
            case 10:
                editor.onDeleteSelected();
                return;
            default:
        }
    }
}
