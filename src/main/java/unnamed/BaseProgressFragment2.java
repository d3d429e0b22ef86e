/*
 * Fragment base that keeps its host Activity from onAttach to onDetach and manages two progress
 * dialogs. progressDialog is dismissed by hideProgressBar_. defaultProgressDialog is a horizontal
 * 0–100 dialog that showDefaultProgressDialogWithoutHide creates lazily and then reuses. onDestroy
 * dismisses both dialogs, and onDetach, which follows it, drops all three references.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

public abstract class BaseProgressFragment2 extends Fragment {

    public Activity hostActivity;
    public ProgressDialog progressDialog;
    public ProgressDialog defaultProgressDialog;

    /**
     * Dismisses only progressDialog and leaves defaultProgressDialog alone; a null field makes
     * this a no-op.
     */
    public void hideProgressBar_() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context is not recorded, so hostActivity keeps its previous value.
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
            Logger2.logWarning("DefaultFragment", "******   onAttach   *******");
        }
    }

    @Override
    public void onDestroy() {
        hideProgressBar_();
        if (defaultProgressDialog != null) {
            defaultProgressDialog.setProgress(0);
            defaultProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // onDestroy has already dismissed both dialogs, so clearing the references here only
        // releases them together with the Activity.
        hostActivity = null;
        progressDialog = null;
        defaultProgressDialog = null;
        super.onDetach();
    }

    /**
     * Creates the non-cancelable horizontal dialog on first use with max 100, otherwise reuses it,
     * then sets the progress and, for a non-empty message, the title; a hidden dialog is shown
     * again. An empty message keeps the previous title. Any Throwable is printed and swallowed.
     */
    public final void showDefaultProgressDialogWithoutHide(final String message, final String defaultErrorMessage, final int progress) {
        try {
            if (ViewUtils.isActivityAlive(hostActivity)) {
                if (defaultProgressDialog == null) {
                    defaultProgressDialog = new ProgressDialog(hostActivity, com.planner.journal.R.style.ObFontRoundedProgressDialog);
                    defaultProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    if (defaultProgressDialog != null && !message.isEmpty()) {
                        defaultProgressDialog.setTitle(message);
                    }
                    defaultProgressDialog.setMax(100);
                    defaultProgressDialog.setProgress(progress);
                    defaultProgressDialog.setCancelable(false);
                    defaultProgressDialog.show();
                } else if (defaultProgressDialog.isShowing()) {
                    if (defaultProgressDialog != null && !message.isEmpty()) {
                        defaultProgressDialog.setTitle(message);
                    }
                    defaultProgressDialog.setProgress(progress);
                } else if (!defaultProgressDialog.isShowing()) {
                    if (defaultProgressDialog != null && !message.isEmpty()) {
                        defaultProgressDialog.setTitle(message);
                    }
                    defaultProgressDialog.setProgress(progress);
                    defaultProgressDialog.show();
                }
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
        // Runs on every call, even when the activity check fails or an exception was caught.
        hideProgressBar_();
    }

}
