package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.facebook.FacebookButtonBase;
import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.kizitonwose.calendar.view.CalendarView;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_MCMContentActivity;

import java.time.LocalDate;
import java.util.HashSet;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One listener class serving many targets; kind picks the action and target must be of the
 * matching type or the cast throws.
 */
public final class ClickHandler implements View.OnClickListener {
    // Selects which click action runs for the target.
    public final int kind;
    public final Object target;

    public ClickHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // Any kind other than 0 to 14 falls to the default branch and treats target as a
        // WebDialog.
        switch (this.kind) {
            // Kinds 0, 3 and the library forms of 2 and 13 (the Facebook device-auth dialog and
            // login button, the material date picker, the player controls: library code R8 had
            // merged in, which only those libraries construct) stand unchanged in
            // ClickHandlerCopies.
            case 1: {
                final JournalLoadPresenter journalLoadPresenter = (JournalLoadPresenter)this.target;
                // Set first so code that checks the flag sees the cancel before the UI is reset.
                journalLoadPresenter.cancelled = true;
                final BaseProgressIndicator progressBar = journalLoadPresenter.progressBar;
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
                final TextView progressText = journalLoadPresenter.progressText;
                if (progressText != null) {
                    progressText.setText((CharSequence)"0%");
                }
                final BottomSheetDialog progressDialog = journalLoadPresenter.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                final Request request = journalLoadPresenter.request;
                if (request != null) {
                    request.cancel();
                }
                // Download cancel runs even when no request was pending.
                ImageUtils.cancelDownload(journalLoadPresenter.downloadId);
                return;
            }
            case 2: {
                // The template download dialog's cancel (JournalEditorLauncher), the same steps as
                // kind 1 for the journal loader: mark cancelled, reset the progress, close the
                // dialog, cancel the pending request and the running download.
                final JournalEditorLauncher launcher = (JournalEditorLauncher)this.target;
                launcher.cancelled = true;
                if (launcher.progressBar != null) {
                    launcher.progressBar.setProgress(0);
                }
                if (launcher.progressText != null) {
                    launcher.progressText.setText((CharSequence)"0%");
                }
                if (launcher.loadingDialog != null) {
                    launcher.loadingDialog.dismiss();
                }
                if (launcher.pendingRequest != null) {
                    launcher.pendingRequest.cancel();
                }
                ImageUtils.cancelDownload(launcher.downloadId);
                return;
            }
            case 4: {
                final InAppUpdateHelper inAppUpdateHelper = (InAppUpdateHelper)this.target;
                final AppUpdateManager appUpdateManager = inAppUpdateHelper.appUpdateManager;
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
                return;
            }
            case 5: {
                final SampleImageListFragment sampleImageListFragment = (SampleImageListFragment)this.target;
                // pendingRetry is only set when connected; the fetch below runs in both branches.
                if (AppUtils2.isNetworkAvailable(sampleImageListFragment.activity)) {
                    sampleImageListFragment.pendingRetry = true;
                    if (AppUtils2.isContextAlive(sampleImageListFragment.activity)) {
                        final View retryLayout = sampleImageListFragment.retryLayout;
                        if (retryLayout != null) {
                            // 8 is View.GONE.
                            retryLayout.setVisibility(8);
                            // Connectivity is checked again because it may have changed since the
                            // first check.
                            if (AppUtils2.isNetworkAvailable(sampleImageListFragment.activity) && sampleImageListFragment.pendingRetry) {
                                sampleImageListFragment.showProgress();
                            }
                        }
                    }
                    sampleImageListFragment.fetchJsonById(sampleImageListFragment.lastJsonId);
                }
                else {
                    sampleImageListFragment.fetchJsonById(sampleImageListFragment.lastJsonId);
                }
                return;
            }
            case 6: {
                ((AppleSignInDialog)this.target).dismissAllowingStateLoss();
                return;
            }
            case 7: {
                final Activity activity = (Activity)this.target;
                try {
                    Intent intent;
                    // API 29 and later show the connectivity panel; older versions open wireless
                    // settings.
                    if (Build.VERSION.SDK_INT >= 29) {
                        intent = new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY");
                    }
                    else {
                        intent = new Intent("android.settings.WIRELESS_SETTINGS");
                    }
                    activity.startActivity(intent);
                }
                catch (final Exception ex) {
                    activity.startActivity(new Intent("android.settings.SETTINGS"));
                }
                // The shared dialog is dismissed whether or not a settings screen opened.
                final BottomSheetDialog currentDialog = DateFormatter.currentDialog;
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }
                return;
            }
            case 8: {
                final PW_EditActivity editActivity = (PW_EditActivity)this.target;
                editActivity.downloadCancelled = true;
                final BaseProgressIndicator progressBar = editActivity.progressBar;
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
                final TextView progressText = editActivity.progressText;
                if (progressText != null) {
                    progressText.setText((CharSequence)"0%");
                }
                final View progressLayout = editActivity.progressLayout;
                // Layout changes happen only when all three views exist, so the button is never
                // re-enabled with the overlay still shown.
                if (progressLayout != null && editActivity.progressOverlay != null && editActivity.actionButton != null) {
                    progressLayout.setVisibility(8);
                    editActivity.progressOverlay.setVisibility(8);
                    editActivity.actionButton.setEnabled(true);
                }
                final BottomSheetDialog progressDialog = editActivity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                final Request pageRequest = editActivity.pageRequest;
                if (pageRequest != null) {
                    pageRequest.cancel();
                }
                final Request imageRequest = editActivity.imageRequest;
                if (imageRequest != null) {
                    imageRequest.cancel();
                }
                // Both page and image requests are cancelled before the download is dropped.
                ImageUtils.cancelDownload(editActivity.downloadId);
                return;
            }
            case 9: {
                final ElementSearchFragment elementSearchFragment = (ElementSearchFragment)this.target;
                // Read and unused; the click opens the template whether or not the list update is
                // posted.
                final boolean isFirstLoad = ElementSearchFragment.isFirstLoad;
                if (AppUtils2.isContextAlive(elementSearchFragment.baseActivity) && elementSearchFragment.isAdded()) {
                    // The list update is posted only while the activity is alive and the fragment
                    // attached.
                    elementSearchFragment.baseActivity.runOnUiThread((Runnable)new ListUpdater(elementSearchFragment, 1));
                }
                elementSearchFragment.openTemplate();
                return;
            }
            case 10: {
                final BottomSheetDialogFragment fragment = (MenuBottomSheet)this.target;
                // Read and unused; only the dismiss matters.
                final int peekHeight = MenuBottomSheet.peekHeight;
                fragment.dismiss();
                return;
            }
            case 11: {
                final Activity activity = (PW_MCMContentActivity)this.target;
                // Read and unused; the click only finishes the activity.
                final int selectedPosition = PW_MCMContentActivity.selectedPosition;
                activity.finish();
                return;
            }
            case 12: {
                final DayViewContainer dayViewContainer = (DayViewContainer)this.target;
                final MultiDatePickerFragment owner = dayViewContainer.owner;
                final Activity activity = owner.activity;
                final HashSet selectedDates = owner.selectedDates;
                owner.hideKeyboard(activity);
                final DayCell day = dayViewContainer.day;
                // Only days inside the displayed month react; days from the neighbouring months
                // are ignored.
                if (day != null && day.getPosition() == DayCellPosition.MonthDate) {
                    final LocalDate date = dayViewContainer.day.getDate();
                    if (selectedDates.contains(date)) {
                        // The last selected date cannot be removed, so at least one date always
                        // stays selected.
                        if (selectedDates.size() > 1) {
                            selectedDates.remove(date);
                        }
                    }
                    else {
                        selectedDates.add(date);
                    }
                    final CalendarView calendarView = owner.calendarView;
                    // Redraws the tapped day so its selection state shows.
                    calendarView.notifyDateChanged(date);
                    owner.updateSelectionSummary();
                    owner.updateConfirmButton();
                }
                return;
            }
            case 13: {
                // The content screen's toolbar navigation (PW_MCMContentActivity): closes the
                // screen, as kind 11 does.
                ((Activity)this.target).finish();
                return;
            }
            case 14: {
                ((ToolTipPopup)this.target).dismiss();
                return;
            }
            default: {
                ((WebDialog)this.target).cancel();
                return;
            }
        }
    }
}
