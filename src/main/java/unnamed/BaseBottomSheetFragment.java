package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets. The back-press callback calls {@link #onSheetBackPressed}, which
 * by default runs {@link #prepareDismiss} and then {@link #dismissSheet}; a sheet overrides them to
 * save or close its own state first, or handles the back press itself.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    /** Runs before the sheet is dismissed by a back press; nothing to do by default. */
    public void prepareDismiss() {
    }

    /** Dismisses the sheet, also after the state was saved, while it is still attached. */
    public void dismissSheet() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /** The sheet's own back press: prepareDismiss, then dismissSheet. Off until the sheet turns it on. */
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            onSheetBackPressed();
        }
    };

    /** Turns the sheet's own back-press handling on or off; sheets call it in onCreate. */
    public void setBackPressEnabled(boolean enabled) {
        backPressCallback.setEnabled(enabled);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        return dialog;
    }

    /** The same switch under the name some sheets call it by. */
    public void setFullScreen(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** Hook for a sheet's own view setup; nothing by default. */
    public void setupViews() {
    }

    /** The back-press switch ({@link #setBackPressEnabled}) under the name the sync sheet calls. */
    public void setFullScreenStyle(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** The back-press switch ({@link #setBackPressEnabled}) under the name the search sheets call. */
    public void setSheetExpanded(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** The back-press switch ({@link #setBackPressEnabled}) under the name the search dialog calls. */
    public void setDraggable(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** The back-press switch ({@link #setBackPressEnabled}) under the name the sign-in sheet calls. */
    public void applyDialogStyle(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** Hides the sheet's progress dialog; a sheet that shows one overrides it. Nothing by default. */
    public void hideDefaultProgressBar() {
    }

    /** Hook run when the sheet's host resumes it; nothing by default. */
    public void onResumeFragment() {
    }


    /** The same back-press switch under the name some sheets call in onCreate. */
    public void configureSheet(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** The same back-press switch under the name the how-to-import sheet calls in onCreate. */
    public void setSheetOption(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** Hook the how-to-import sheet overrides once its dialog is ready; nothing by default. */
    public void onDialogReady() {
    }

    /** The same back-press switch under the name the favourites sheet calls in onCreate. */
    public void setFullHeight(boolean enabled) {
        setBackPressEnabled(enabled);
    }


    /** Hook run once a sheet's dialog is ready; nothing by default. */
    public void onSheetReady() {
    }

    /** The dialog this sheet has open on top of itself; DispatchRunnable3's task 8 clears it once that dialog is gone. */
    public Dialog currentDialog;

    /** A page type picked by name in a sheet's page-type list; a sheet with such a list overrides it. */
    public void applyPageType(String pageType) {
    }

    /** The row picked in a sheet's page-type list; a sheet with such a list overrides it. */
    public void setSelectedPosition(int position) {
    }

    /** A picker in the sheet lost its selection; a sheet that tracks one overrides it. Nothing by default. */
    public void onSelectionCleared() {
    }

    /** Reloads the sheet's list; a sheet with a stored list overrides it. Nothing by default. */
    public void refreshList() {
    }

    /** The back-press switch ({@link #setBackPressEnabled}) under the name the favourites sheet calls. */
    public void applyDialogSetting(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** Hook for a sheet's own set-up once it is created; nothing by default. */
    public void initSheet() {
    }


    /** A back press on the sheet (when turned on): prepareDismiss, then dismissSheet, unless the sheet handles it itself. */
    public void onSheetBackPressed() {
        onConfirm();
    }

    /** The back press's default step: prepareDismiss, then dismissSheet; the purchase survey routes it to its close path. */
    public void onConfirm() {
        prepareDismiss();
        dismissSheet();
    }

    /** Hook run when the sheet's state is reset; nothing by default. */
    public void onReset() {
    }

    /** Whether the sheet's host can take UI work; by default whether the sheet is attached. */
    public boolean isHostReady() {
        return isAdded();
    }

    /** Hook run once the sheet is shown; nothing by default. */
    public void onSheetShown() {
    }

    /** The back-press switch ({@link #setBackPressEnabled}) under the name the survey sheet calls in onCreate. */
    public void setExpandedOnShow(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /**
     * Closes the sheet: dismissSheet by default. A sheet whose close does more (tells its callback,
     * shows a follow-up) overrides it, as InterviewScheduleDialog does.
     */
    public void closeDialog() {
        dismissSheet();
    }

    /** Closes the sheet on request from its own views: dismissSheet by default. */
    public void close() {
        dismissSheet();
    }

    /** The sheet's back press under the name some sheets override: onSheetBackPressed by default. */
    public void onBackPressed() {
        onSheetBackPressed();
    }

    /** The name some sheets use for setBackPressEnabled. */
    public void setBackHandlingEnabled(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** Hook for a sheet's own layout update; nothing by default. */
    public void updateLayout() {
    }


    /** The same back-press switch under the name the page-style dialog calls in onCreate. */
    public void applyDialogMode(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** The same back-press switch under the name the pages sheet calls in onCreate. */
    public void setupSheet(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** The same back-press switch under the name the create-new sheet calls in onCreate. */
    public void setFullyExpanded(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /**
     * Hook for a sheet to bind its views once created; sheets that bind in onViewCreated leave it
     * empty.
     */
    public void onBindViews() {
    }

    /** The back-press switch ({@link #setBackPressEnabled}) under the name the marketplace sheet calls in onCreate. */
    public void setExpandable(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** Hook for a sheet's own UI set-up; nothing by default. */
    public void initUi() {
    }

    /** The back-press switch ({@link #setBackPressEnabled}) under the name the add-link sheet calls in onCreate. */
    public void setExpandedMode(boolean enabled) {
        setBackPressEnabled(enabled);
    }

    /** Refreshes the sheet's content; a sheet with content to refresh overrides it. Nothing by default. */
    public void refreshContent() {
    }

    /** Told when the sheet was cancelled; a sheet with work to undo overrides it. Nothing by default. */
    public void onCancelled() {
    }
}
