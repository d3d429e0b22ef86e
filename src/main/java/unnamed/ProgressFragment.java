/*
 * A fragment base keeps at most one indeterminate, non-cancelable spinner dialog tied to the
 * hosting Activity. onAttach records the Activity. The three show overloads build the dialog on
 * first use and reuse it afterwards, and hideDefaultProgressBar dismisses it and drops the
 * reference. onDestroy hides the dialog before onDetach clears both fields. The show methods act
 * only when AppUtils2.isContextAlive accepts the stored activity, and they print and swallow any
 * Throwable.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.planner.journal.R;

public class ProgressFragment extends Fragment {

    /**
     * Passed to setProgressStyle. The value 0 equals ProgressDialog.STYLE_SPINNER, which gives a
     * spinning wheel rather than a bar.
     */
    public static final int PROGRESS_STYLE_SPINNER = 0;
    /**
     * Assigned only when the attaching Context is an Activity. Otherwise it keeps its earlier
     * value, which is null for a fresh or detached fragment.
     */
    public Activity activity;
    /**
     * Null means no dialog has been built yet, or the last one was dismissed or released on
     * detach.
     */
    public ProgressDialog progressDialog;

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            activity = (Activity) context;
    }

    @Override
    public void onDestroy() {
        // Dismisses before destruction so no dialog stays on screen after its owner is gone.
        hideDefaultProgressBar();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        activity = null;
        // Dropping the reference without dismissing relies on onDestroy, which runs before
        // onDetach, having already dismissed it.
        progressDialog = null;
        super.onDetach();
    }

    public final void hideDefaultProgressBar() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            // Nulling the field after dismiss makes the next show call build a new dialog. A
            // second hide call does nothing because it sees null.
            dialog.dismiss();
            progressDialog = null;
        }
    }

    public final void showDefaultProgressBarWithoutHide() {
        try {
            if (AppUtils2.isContextAlive(activity)) {
                // The first call builds and shows the dialog with the please-wait text.
                // setCancelable(false) stops back presses from dismissing it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.setProgressStyle(PROGRESS_STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    // A dialog that is already visible is left untouched, so a message set earlier
                    // by the String overload stays on screen.
                    if (!progressDialog.isShowing()) {
                        progressDialog.setMessage(getString(R.string.please_wait));
                        progressDialog.show();
                    }
                }
            }
        } catch (Throwable e) {
            // The failure is only printed, so callers never see an exception from building or
            // showing the dialog.
            e.printStackTrace();
        }
    }

    // The argument is not used; the dialog always shows the "loading resources" text.
    public final void showDefaultProgressBarWithoutHide(int message) {
        try {
            if (AppUtils2.isContextAlive(activity)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(R.string.loading_resources));
                    progressDialog.setProgressStyle(PROGRESS_STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    // Unlike the no-argument version, this replaces the text of a dialog that is
                    // already visible with the loading-resources string.
                    if (progressDialog.isShowing()) {
                        progressDialog.setMessage(getString(R.string.loading_resources));
                    } else if (!progressDialog.isShowing()) {
                        progressDialog.setMessage(getString(R.string.loading_resources));
                        progressDialog.show();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow with caller-supplied text. A new dialog starts with message, and an
     * existing one gets message whether or not it is visible, then is shown if hidden.
     */
    public final void showDefaultProgressBarWithoutHide(String message) {
        try {
            if (AppUtils2.isContextAlive(activity)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(message);
                    progressDialog.setProgressStyle(PROGRESS_STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.setMessage(message);
                    } else if (!progressDialog.isShowing()) {
                        progressDialog.setMessage(message);
                        progressDialog.show();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
