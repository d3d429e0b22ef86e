/*
 * Serves as a Fragment base for the onboarding question activity that manages up to three
 * ProgressDialog instances. onAttach casts the host context to the activity, and the show methods
 * use it to build dialogs lazily, only while AppUtils2 reports it alive. The
 * showDefaultProgressBarWithoutHide overloads share the progress dialog, and
 * showProgressBarWithoutHide toggles progress_. Every default show call then closes the percent
 * dialog, so the two styles are not visible together. The lifecycle callbacks tear this state
 * down: onDestroy dismisses, onDestroyView dismisses and drops all three references, and onDetach
 * clears the activity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.planner.journal.R;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;

import java.util.Objects;

public class BaseOnboardingFragment extends Fragment implements FragmentFactory {

    /**
     * The main indeterminate dialog, created on the first default show call and reused by later
     * calls until onDestroyView or onDetach clears it.
     */
    private ProgressDialog progress = null;
    /**
     * Holds the percent-style dialog; dismissPercentProgress resets it to 0 before closing it, so
     * a later display starts from empty.
     */
    private ProgressDialog progressPer;
    /**
     * A second indeterminate dialog used only by showProgressBarWithoutHide, so it can be toggled
     * apart from progress.
     */
    private ProgressDialog progress_ = null;

    /**
     * Host activity, set in onAttach and set back to null in onDetach.
     */
    protected PW_OnBoardingQuestionActivity baseActivity;

    /**
     * Does nothing when progressPer is null.
     */
    public final void dismissPercentProgress() {
        if (progressPer != null) {
            progressPer.setProgress(0);
            progressPer.dismiss();
        }
    }

    /**
     * Always returns null here.
     */
    @Override
    public BaseProgressFragment createFragment(Bundle bundle) {
        return null;
    }

    /**
     * Closes the two indeterminate dialogs first, then the percent one.
     */
    public void hideDefaultProgressBar() {
        hideProgressBar_();
        dismissPercentProgress();
    }

    public void hideProgressBar_() {
        if (progress != null) {
            progress.dismiss();
        }
        if (progress_ != null) {
            progress_.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other kind of context.
        baseActivity = (PW_OnBoardingQuestionActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideDefaultProgressBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialogs, then drops the references.
        hideDefaultProgressBar();
        // Each field is cleared only when it holds a dialog, so the next show call builds a new
        // dialog against the current activity.
        ProgressDialog progressDialog = progress;
        if (progressDialog != null) {
            progressDialog = null;
            progress = progressDialog;
        }

        progressDialog = progressPer;
        if (progressDialog != null) {
            progressDialog = null;
            progressPer = progressDialog;
        }

        progressDialog = progress_;
        if (progressDialog != null) {
            progressDialog = null;
            progress_ = progressDialog;
        }

    }

    @Override
    public void onDetach() {
        // Clears the activity, progress and progressPer before handing off to the superclass.
        baseActivity = null;
        progress = null;
        progressPer = null;
        super.onDetach();
    }

    /**
     * Creates the "please wait" dialog on the first call; later calls show it again with that
     * message only if it is hidden. Any Throwable is printed and swallowed, and the percent dialog
     * is dismissed in every case.
     */
    public void showDefaultProgressBarWithoutHide() {
        try {
            String msg = "";
            if (AppUtils2.isContextAlive(baseActivity)) {
                if (progress == null) {
                    progress = new ProgressDialog(baseActivity, R.style.RoundedProgressDialog);
                    msg = getString(R.string.please_wait);
                    progress.setMessage(msg);
                    // Style 0 is ProgressDialog.STYLE_SPINNER.
                    progress.setProgressStyle(0);
                    progress.setIndeterminate(true);
                    progress.setCancelable(false);
                    progress.show();
                } else if (!progress.isShowing()) {
                    progress.setMessage(getString(R.string.please_wait));
                    progress.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        dismissPercentProgress();
    }

    /**
     * Works like the no-argument version with a string resource. msgId 0 skips the dialog
     * entirely, but the percent dialog is still dismissed.
     */
    public void showDefaultProgressBarWithoutHide(int msgId) {
        try {
            if (AppUtils2.isContextAlive(baseActivity) && msgId != 0) {
                if (progress == null) {
                    progress = new ProgressDialog(baseActivity, R.style.RoundedProgressDialog);
                    progress.setMessage(getString(msgId));
                    progress.setProgressStyle(0);
                    progress.setIndeterminate(true);
                    progress.setCancelable(false);
                    progress.show();
                } else if (progress.isShowing()) {
                    progress.setMessage(getString(msgId));
                } else if (!progress.isShowing()) {
                    progress.setMessage(getString(msgId));
                    progress.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        dismissPercentProgress();
    }

    /**
     * Applies no check to msg, so an empty string yields a dialog with empty text.
     */
    public void showDefaultProgressBarWithoutHide(String msg) {
        try {
            if (AppUtils2.isContextAlive(baseActivity)) {
                if (progress == null) {
                    progress = new ProgressDialog(baseActivity, R.style.RoundedProgressDialog);
                    progress.setMessage(msg);
                    progress.setProgressStyle(0);
                    progress.setIndeterminate(true);
                    progress.setCancelable(false);
                    progress.show();
                } else if (progress.isShowing()) {
                    progress.setMessage(msg);
                } else if (!progress.isShowing()) {
                    progress.setMessage(msg);
                    progress.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        dismissPercentProgress();
    }

    /**
     * Toggles progress_ without a liveness check on the activity. The first call with non-empty
     * text creates and shows it, and a hidden one is shown again. Example: "Saving" shows the
     * dialog, and a second call while it is visible falls to hideProgressBar_. A null msg throws
     * NullPointerException at isEmpty.
     */
    public void showProgressBarWithoutHide(String msg) {
        // Result is unused.
        Objects.toString(progress);
        if (progress_ == null && !msg.isEmpty()) {
            progress_ = new ProgressDialog(baseActivity, R.style.RoundedProgressDialog);
            progress_.setMessage(msg);
            progress_.setProgressStyle(0);
            progress_.setIndeterminate(true);
            progress_.setCancelable(false);
            progress_.show();
        } else if (progress_ != null && !progress_.isShowing()) {
            progress_.show();
        } else {
            // Reached when progress_ is visible, or when it is null and msg is empty; this
            // dismisses progress as well as progress_.
            hideProgressBar_();
        }

    }
}
