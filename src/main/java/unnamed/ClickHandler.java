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
                final AppUpdateManager appUpdateManager = ((InAppUpdateHelper)this.target).appUpdateManager;
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
                return;
            }
            case 6: {
                ((AppleSignInDialog)this.target).dismissAllowingStateLoss();
                return;
            }
            // Kind 9 is the no-network alert's "Settings" (DialogRunnable, with the activity): the
            // same as kind 7.
            case 9:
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
                final android.app.Dialog currentDialog = Logger2.dialog;
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }
                return;
            }
            case 10: {
                // The template preview's download dialog cancel (PW_EditActivity.showDownloadDialog).
                cancelPreviewDownload((com.ui.activity.PW_EditActivity) this.target);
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

    /**
     * Cancels the template preview's download from its dialog, as the other version's cancel
     * (ClickHandlerOtherVersion, kind 8) does for its screen: the download counts as cancelled,
     * the progress goes back to 0 %, the loading overlay goes and the use button works again, the
     * dialog closes, the template requests are cancelled and the running file download is dropped.
     */
    private static void cancelPreviewDownload(com.ui.activity.PW_EditActivity editActivity) {
        editActivity.isDownloadCancelled = true;
        if (editActivity.progressIndicator != null) {
            editActivity.progressIndicator.setProgress(0);
        }
        if (editActivity.progressText != null) {
            editActivity.progressText.setText("0%");
        }
        if (editActivity.loadingLayout != null && editActivity.disableView != null && editActivity.useTemplateButton != null) {
            editActivity.loadingLayout.setVisibility(View.GONE);
            editActivity.disableView.setVisibility(View.GONE);
            editActivity.useTemplateButton.setEnabled(true);
        }
        if (editActivity.downloadDialog != null) {
            editActivity.downloadDialog.dismiss();
        }
        if (editActivity.jsonRequest != null) {
            editActivity.jsonRequest.cancel();
        }
        if (editActivity.proJsonRequest != null) {
            editActivity.proJsonRequest.cancel();
        }
        ImageUtils.cancelDownload(editActivity.downloadProgressIndex);
    }
}
