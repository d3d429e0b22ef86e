/*
 * Base fragment that manages two progress dialogs on its host activity: an indeterminate spinner
 * and a horizontal bar for percentages. Both are created lazily on first show, reused by later
 * calls, dismissed in onDestroy and dropped in onDetach. The three
 * showDefaultProgressBarWithoutHide overloads dismiss the percent dialog after showing the
 * spinner, and the percent method hides the spinner, so those paths leave at most one dialog
 * visible. The host comes from onAttach, so every dialog and toolbar call needs the fragment to be
 * attached.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.planner.journal.R;
import com.ui.activity.PW_BaseFragmentActivity;

public class BaseProgressFragment extends Fragment implements FragmentFactory {
    /**
     * Spinner dialog shared by all spinner show methods; it is kept after dismiss so the next show
     * reuses it.
     */
    private ProgressDialog progress;
    /**
     * Horizontal bar dialog with a fixed maximum of 100; it is kept after dismiss for reuse.
     */
    private ProgressDialog progressPer;
    protected PW_BaseFragmentActivity baseActivity;

    /**
     * Returns null, so code using the FragmentFactory hook gets no fragment unless a subclass
     * overrides this.
     */
    @Override
    public BaseProgressFragment createFragment(Bundle fragmentArguments) {
        return null;
    }



    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity is a
        // PW_BaseFragmentActivity.
        baseActivity = (PW_BaseFragmentActivity) context;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed here, while baseActivity is still set, because they were
        // created on the activity.
        hideDefaultProgressBar();
    }

    @Override
    public void onDetach() {
        // Clearing these drops the activity and dialog references; after a re-attach the next show
        // builds new dialogs.
        baseActivity = null;
        progress = null;
        progressPer = null;
        super.onDetach();
    }

    /**
     * Shows the spinner with the default wait text, but a dialog already on screen keeps whatever
     * message it has. Any failure is printed and swallowed, and the percent dialog is dismissed
     * even when nothing was shown.
     */
    public void showDefaultProgressBarWithoutHide() {
        try {
            if (AppUtils2.isContextAlive(baseActivity)) {
                if (progress == null) {
                    progress = new ProgressDialog(baseActivity, R.style.RoundedProgressDialog);
                    progress.setMessage(getString(R.string.please_wait));
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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
        dismissPerProgress();
    }
    /**
     * A resource id of 0 shows nothing, but the percent dialog is still dismissed. Unlike the
     * no-argument form, a dialog already on screen gets its message replaced.
     */
    public void showDefaultProgressBarWithoutHide(@StringRes int message) {
        try {
            if (AppUtils2.isContextAlive(baseActivity) && message != 0) {
                if (progress == null) {
                    progress = new ProgressDialog(baseActivity, R.style.RoundedProgressDialog);
                    progress.setMessage(getString(message));
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.setIndeterminate(true);
                    progress.setCancelable(false);
                    progress.show();
                } else if (progress.isShowing()) {
                    progress.setMessage(getString(message));
                } else if (!progress.isShowing()) {
                    progress.setMessage(getString(message));
                    progress.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        dismissPerProgress();
    }
    /**
     * The text goes to setMessage as given, with no empty or null check.
     */
    public void showDefaultProgressBarWithoutHide(String messgae) {
        try {
            if (AppUtils2.isContextAlive(baseActivity)) {
                if (progress == null) {
                    progress = new ProgressDialog(baseActivity, R.style.RoundedProgressDialog);
                    progress.setMessage(messgae);
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.setIndeterminate(true);
                    progress.setCancelable(false);
                    progress.show();
                } else if (progress.isShowing()) {
                    progress.setMessage(messgae);
                } else if (!progress.isShowing()) {
                    progress.setMessage(messgae);
                    progress.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        dismissPerProgress();
    }
    /**
     * On first use the dialog gets max 100, so percent maps directly; for example, 40 fills 40% of
     * the bar. An empty title or subtitle is not applied, so on reuse the previous one stays. A
     * null one throws inside the try and is only printed.
     */
    public void showDefaultProgressDialogWithoutHide(String title, String subtitle, int percent) {
        try {
            if (AppUtils2.isContextAlive(baseActivity)) {
                if (progressPer == null) {
                    progressPer = new ProgressDialog(baseActivity, R.style.RoundedProgressDialog);
                    progressPer.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    if (progressPer != null && !title.isEmpty())
                        progressPer.setTitle(title);
                    // A non-empty subtitle is shown as the dialog message below the title.
                    if (progressPer != null && !subtitle.isEmpty())
                        progressPer.setMessage(subtitle);
                    progressPer.setMax(100);
                    progressPer.setProgress(percent);
                    progressPer.setCancelable(false);
                    progressPer.show();
                } else if (progressPer.isShowing()) {
                    // When the dialog is on screen, the text and progress are updated in place
                    // without showing it again.
                    if (progressPer != null && !title.isEmpty())
                        progressPer.setTitle(title);
                    if (progressPer != null && !subtitle.isEmpty())
                        progressPer.setMessage(subtitle);
                    progressPer.setProgress(percent);
                } else if (!progressPer.isShowing()) {
                    if (progressPer != null && !title.isEmpty())
                        progressPer.setTitle(title);
                    if (progressPer != null && !subtitle.isEmpty())
                        progressPer.setMessage(subtitle);
                    progressPer.setProgress(percent);
                    progressPer.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // This runs after the try, so the spinner is hidden even if the percent dialog could not
        // be shown.
        hideProgressBar_();
    }

    /**
     * This only dismisses the spinner; the object stays for reuse, and no liveness check is made
     * on the host.
     */
    public void hideProgressBar_() {
        if (progress != null) {
            progress.dismiss();
        }

    }
    /**
     * Marked final, so subclasses cannot change how the percent dialog is closed.
     */
    public final void dismissPerProgress() {
        if (progressPer != null) {
            // The bar is set back to 0 before the dialog is dismissed.
            progressPer.setProgress(0);
            progressPer.dismiss();
        }
    }
    public void hideDefaultProgressBar() {
        // This is also the path onDestroy uses to close both dialogs.
        hideProgressBar_();
        dismissPerProgress();
    }

    /**
     * Uses the same spinner and default text, but with no try/catch and no dismissal of the
     * percent dialog, so both dialogs can be visible and show errors reach the caller.
     */
    public void showProgressBarWithoutHide() {
        if (!AppUtils2.isContextAlive(baseActivity))
            return;
        if (progress == null) {
            progress = new ProgressDialog(baseActivity, R.style.RoundedProgressDialog);
            progress.setMessage(getString(R.string.please_wait));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
        } else {
            if (!progress.isShowing()) progress.show();
        }
    }

    public void hideToolbar() {
        // baseActivity is read without a null check, so call this only between onAttach and
        // onDetach.
        if (baseActivity.toolbar != null)
            baseActivity.toolbar.setVisibility(View.GONE);
        if (baseActivity.getSupportActionBar() != null) {
            baseActivity.getSupportActionBar().hide();
        }
    }
    public void removeToolBarElevation() {
        try {
            // Elevation 0 removes the shadow under the action bar; any failure, including a
            // detached fragment, is printed and ignored.
            if (baseActivity.getSupportActionBar() != null) {
                baseActivity.getSupportActionBar().setElevation(0.0F);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
