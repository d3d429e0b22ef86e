package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.feature.calendar_sync.RmdWorker.ReminderDeleteWorker;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ActionDispatcher's cases and bodies whose held objects are classes the tree does not have
 * (FolderDeleteRequest, DesignDeleteRequest, PageDeleteHandler, ImageSlotsFragment, TooltipTask,
 * BookModeHelper, ApiHost), moved here unchanged: no running code hands an ActionDispatcher one
 * of them (kinds 3, 4, 9 and 10 are built by running screens, but as other listeners whose held
 * object is that screen). They sit in a nested class of the holder's name, with its fields, so
 * they still parse. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class ActionDispatcherOtherVersion {
    static final class ActionDispatcher {
    public final int kind;
    public Object target;

    ActionDispatcher(int kind) {
        this.kind = kind;
    }

    public final void onFinished() {
        switch (this.kind) {
            case 4:
                FolderDeleteRequest folderDeleteRequest = (FolderDeleteRequest) this.target;
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) folderDeleteRequest.host;
                String str = pW_FolderEditActivity.TAG;
                pW_FolderEditActivity.hideProgressDialog();
                AppPreferences.getInstance().setPlannerChanged(true);
                ((PW_FolderEditActivity) folderDeleteRequest.host).showMovedMessage(((MultiPageJsonList) folderDeleteRequest.journal).getJournalType() == 2 || ((MultiPageJsonList) folderDeleteRequest.journal).getJournalType() == 4);
                // -1 is RESULT_OK. The result is set before finish() so the caller receives the
                // refresh flag.
                Intent putExtra = new Intent().putExtra("EXTRA_REFRESH_CDS_LIST", true);
                ((PW_FolderEditActivity) folderDeleteRequest.host).setResult(-1, putExtra);
                ((PW_FolderEditActivity) folderDeleteRequest.host).finish();
                return;
            case 9:
                DesignDeleteRequest designDeleteRequest = (DesignDeleteRequest) this.target;
                YourPlannerFragment myDesignsFragment = designDeleteRequest.fragment;
                String str2 = myDesignsFragment.TAG;
                myDesignsFragment.hideDefaultProgressBar();
                // String.valueOf turns a null re-edit id into the text "null" rather than failing.
                YourPlannerFragment.removePinnedDesign(designDeleteRequest.design.getDesignId(), String.valueOf(designDeleteRequest.design.getReEdit_Id()));
                AppPreferences.getInstance().setPlannerChanged(true);
                designDeleteRequest.fragment.showAddedToast(designDeleteRequest.design.getJournalType() == 2 || designDeleteRequest.design.getJournalType() == 4);
                designDeleteRequest.fragment.refreshCardList();
                return;
        }
    }
    public final void onCancelled() {
        switch (this.kind) {
            case 4:
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) ((FolderDeleteRequest) this.target).host;
                String str = pW_FolderEditActivity.TAG;
                pW_FolderEditActivity.hideProgressDialog();
                return;
            case 9:
                YourPlannerFragment myDesignsFragment = ((DesignDeleteRequest) this.target).fragment;
                String str2 = myDesignsFragment.TAG;
                myDesignsFragment.hideDefaultProgressBar();
                return;
        }
    }
    public final void onFailed() {
        switch (this.kind) {
            case 4:
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) ((FolderDeleteRequest) this.target).host;
                String str2 = pW_FolderEditActivity.TAG;
                pW_FolderEditActivity.hideProgressDialog();
                return;
            case 9:
                YourPlannerFragment myDesignsFragment = ((DesignDeleteRequest) this.target).fragment;
                String str = myDesignsFragment.TAG;
                myDesignsFragment.hideDefaultProgressBar();
                return;
        }
    }
    public final void onPagesDeleted(String str, ArrayList arrayList) {
        switch (this.kind) {
            default:
                PageDeleteHandler pageDeleteHandler = (PageDeleteHandler) this.target;
                pageDeleteHandler.getClass();
                // The flag, snackbar and auto-save all happen first. The save is therefore queued
                // even when the activity is gone or the fragment detached, in which case no result
                // is set and nothing finishes.
                EdgeToEdgeHelper.pageDeleted = true;
                PlannerEditorFragment plannerEditorFragment = pageDeleteHandler.editorFragment;
                ViewPager2 viewPager2 = plannerEditorFragment.pager;
                if (viewPager2 != null) {
                    String string = plannerEditorFragment.getString(R.string.page_deleted);
                    AppUtils2.showSnackbarOnUi(plannerEditorFragment.hostActivity, viewPager2, string);
                }
                plannerEditorFragment.hideDefaultProgressBar();
                plannerEditorFragment.enqueueAutoSaveAndSync(plannerEditorFragment.reEditId, plannerEditorFragment.journalData);
                if (AppUtils2.isContextAlive(plannerEditorFragment.hostActivity)) {
                    if (plannerEditorFragment.isAdded()) {
                        Intent intent = new Intent();
                        intent.putExtra("is_all_page_deleted", true);
                        plannerEditorFragment.hostActivity.setResult(-1, intent);
                        plannerEditorFragment.hostActivity.finish();
                        return;
                    }
                    return;
                }
                return;
        }
    }
    public final void onDialogClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 3:
                ImageSlotsFragment imageSlotsFragment = (ImageSlotsFragment) this.target;
                // Item 0 opens the picker and item 1 clears the selected slot; other items do
                // nothing.
                if (i == 0) {
                    imageSlotsFragment.openImagePicker();
                    return;
                }
                if (i == 1) {
                    // -2 is WRAP_CONTENT for both width and height, restoring the empty slot's
                    // size before the plus icon is set.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    View view = imageSlotsFragment.firstImage;
                    if (view != null) {
                        View view2 = imageSlotsFragment.secondImage;
                        if (view2 != null) {
                            View view3 = imageSlotsFragment.thirdImage;
                            if (view3 != null) {
                                // Only slots 1 to 3 are cleared. Any other value, or a missing
                                // view among the three, leaves everything unchanged.
                                int i2 = imageSlotsFragment.selectedSlot;
                                if (i2 == 1) {
                                    imageSlotsFragment.firstImagePath = "";
                                    view.setLayoutParams(layoutParams);
                                    imageSlotsFragment.firstImage.setImageResource(R.drawable.ic_plus_new);
                                    return;
                                } else if (i2 == 2) {
                                    imageSlotsFragment.secondImagePath = "";
                                    view2.setLayoutParams(layoutParams);
                                    imageSlotsFragment.secondImage.setImageResource(R.drawable.ic_plus_new);
                                    return;
                                } else {
                                    if (i2 == 3) {
                                        imageSlotsFragment.thirdImagePath = "";
                                        view3.setLayoutParams(layoutParams);
                                        imageSlotsFragment.thirdImage.setImageResource(R.drawable.ic_plus_new);
                                        return;
                                    }
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
    public final void updateViewAlpha() {
        switch (this.kind) {
            case 10:
                SearchBottomSheetDialog tooltipHolder = ((TooltipTask) this.target).tooltipHolder;
                // The tooltip is shown only while the host activity is alive and the holder is
                // attached.
                if (AppUtils2.isContextAlive(tooltipHolder.hostActivity) && tooltipHolder.isAdded() && tooltipHolder.hostActivity != null) {
                    tooltipHolder.showAiTooltip();
                    return;
                }
                return;
        }
    }
    public void onTooltipShown() {
        BookModeHelper bookModeHelper = (BookModeHelper) ((TooltipRunnable) this.target).owner;
        bookModeHelper.editor.bookModeTooltipShown = true;
        AppPreferences preferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) preferences.editor).putBoolean("is_show_book_mode_tooltip", true);
        ((SharedPreferences.Editor) preferences.editor).apply();
        PW_ZoomLayout layout = bookModeHelper.editor.getZoomLayout();
        if (layout != null && bookModeHelper.editor.isViewReady()) {
            // The next step runs after the zoom animation duration plus 250 ms, e.g. 550 ms for a
            // 300 ms animation. It is posted only if the zoom layout exists and the editor view is
            // ready.
            layout.postDelayed(new TooltipRunnable(this, 1), layout.getZoomAnimationDuration() + 250);
        }
    }
    public final void onApiReady() {
        ApiHost apiHost = (ApiHost) this.target;
        // The flag is set before onApiLoaded so code inside it already sees the API as ready.
        apiHost.isApiReady = true;
        apiHost.onApiLoaded();
    }


    public final void onEvent(Flags flags) {
        int i = CallbackRouter.MODE_DEFAULT;
        CallbackRouter callbackRouter = (CallbackRouter) this.target;
        // onImageDownloaded(false) runs only while the context is alive.
        if (AppUtils2.isContextAlive(callbackRouter.context)) {
            callbackRouter.onImageDownloaded(false);
            boolean z = flags.visible;
        }
    }

    public final void onPrepared() {
        CallbackRouter callbackRouter = (CallbackRouter) this.target;
        if (AppUtils2.isContextAlive(callbackRouter.context)) {
            callbackRouter.onImageDownloaded(true);
        }
        if (callbackRouter.downloadedCount == 0 && callbackRouter.totalImages != 0) {
            int i = CallbackRouter.MODE_DEFAULT;
            return;
        }
        int i2 = CallbackRouter.MODE_DEFAULT;
    }
}

    /**
     * The callback roles of the holder whose held objects nothing running constructs: the colour
     * palette fragment's colour pick (ColorPaletteFragment, a class the tree does not have) and
     * the dialog click whose held object is a HomePresenter (no running code builds an
     * ActionDispatcher with one), moved here unchanged.
     */
    static final class ActionDispatcherRoles {
    public final int kind;
    public Object target;

    ActionDispatcherRoles(int kind) {
        this.kind = kind;
    }

    public void onColorSelected(int i, String str) {
        ColorPaletteFragment colorPaletteFragment = (ColorPaletteFragment) this.target;
        colorPaletteFragment.selectedColor = i;
        // A color found in the palette selects that cell and scrolls to it, leaving the custom
        // adapter unchanged. This path expects paletteAdapter to be set.
        int indexOf = colorPaletteFragment.colorList.indexOf(i);
        if (indexOf != -1) {
            colorPaletteFragment.selectedPosition = indexOf;
            PaletteAdapter paletteAdapter = colorPaletteFragment.paletteAdapter;
            paletteAdapter.selectedIndex = indexOf;
            paletteAdapter.j();
            colorPaletteFragment.scrollToSelected();
            return;
        }
        // A color not in the palette clears the palette selection to -1 and is marked in the
        // custom color adapter instead.
        colorPaletteFragment.selectedPosition = -1;
        PaletteAdapter paletteAdapter2 = colorPaletteFragment.paletteAdapter;
        if (paletteAdapter2 != null) {
            paletteAdapter2.selectedIndex = -1;
            paletteAdapter2.j();
        }
        CustomColorAdapter customColorAdapter = colorPaletteFragment.customColorAdapter;
        if (customColorAdapter != null) {
            customColorAdapter.selectedColor = i;
            customColorAdapter.j();
        }
    }

    public final void onDialogClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            // Kind 3 (held object: ImageSlotsFragment) stands unchanged in ActionDispatcherOtherVersion.
            default:
                // -1 is DialogInterface.BUTTON_POSITIVE. Other buttons, and a context that is no
                // longer alive, are ignored.
                if (i == -1 && AppUtils2.isContextAlive(((HomePresenter) this.target).activity)) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    // When billing is supported the method ends right after dismissing.
                    if (AppPreferences.getInstance().isBillingSupported()) {
                        return;
                    }
                    new Bundle().putString("is_from", "invite_a_friend");
                    if (AppPreferences.getInstance().getOnboardingQuestionnaire() == null || AppPreferences.getInstance().getOnboardingQuestionnaire().isEmpty()) {
                        return;
                    }
                    String onboardingQuestionnaire = AppPreferences.getInstance().getOnboardingQuestionnaire();
                    UserQuestionnaireRequest user = (UserQuestionnaireRequest) GsonProvider.parse(JsonUtils.getDefaultParser(), UserQuestionnaireRequest.class, onboardingQuestionnaire);
                    return;
                }
                return;
        }
    }

    /** Another version's template list (setTemplateData, hideLoading, loadingView, emptyView): the running TemplateListFragment takes its response through OnboardingViewModel kind 12. */
    public void onResponse(TemplateResponse response) {
        TemplateListFragment templateListFragment = (TemplateListFragment) this.target;
        // A response arriving after the fragment is detached is dropped. Data is set before
        // setupViewPager, so the pager is built from this response.
        if (templateListFragment.isAdded()) {
            String str = templateListFragment.TAG;
            templateListFragment.setTemplateData(response);
            templateListFragment.hideLoading();
            templateListFragment.setupViewPager(templateListFragment.viewPager);
            View loadingView = templateListFragment.loadingView;
            if (loadingView != null) {
                loadingView.setVisibility(8);
            }
            View errorView = templateListFragment.errorView;
            if (errorView != null) {
                errorView.setVisibility(8);
            }
            View emptyView = templateListFragment.emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(8);
            }
        }
    }

        /*
     * refreshContent's pending-sheet step, moved here unchanged: nothing assigns the main screen's
     * pendingSheet, and the member it calls (F0) is an R8-renamed name of a class the tree does not
     * have.
     */
    public void refreshContent() {
        PW_BusinessCardMainActivity pW_BusinessCardMainActivity = null;
        Fragment fragment = pW_BusinessCardMainActivity.pendingSheet;
        // When a pending sheet is attached only its F0 is called and the static listener is not
        // notified. On every other path the listener, if set, is told the sync finished.
        if (fragment != null && fragment.isAdded()) {
            pW_BusinessCardMainActivity.pendingSheet.F0();
            return;
        }
    }
    }
}
