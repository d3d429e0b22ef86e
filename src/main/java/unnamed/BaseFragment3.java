package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the editor and list fragments: keeps the host activity in {@link #baseActivity} while
 * the fragment is attached, for dialogs, requests and views built from it.
 */
public class BaseFragment3 extends Fragment {
    public Activity baseActivity;

    /** The host activity under the names the editor's subclasses read it by (set with baseActivity). */
    public Activity scrollContainer, activity;

    /** The context the fragment was attached with. */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            baseActivity = (Activity) context;
        }
        scrollContainer = baseActivity;
        activity = baseActivity;
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        baseActivity = null;
        scrollContainer = null;
        activity = null;
    }

    private ProgressDialog progress;

    /** Shows the editor's spinner with the given message, reusing one dialog per fragment. */
    public void showDefaultProgressBarWithoutHide(String message) {
        if (baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        if (progress == null) {
            progress = new ProgressDialog(baseActivity, com.planner.journal.R.style.RoundedProgressDialog);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
        }
        progress.setMessage(message);
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    /** Dismisses the spinner shown by showDefaultProgressBarWithoutHide, if any. */
    public void hideDefaultProgressBar() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }


    /** Shows the editor's spinner with no message (showDefaultProgressBarWithoutHide with none). */
    public void showDefaultProgressBarWithoutHide() {
        showDefaultProgressBarWithoutHide(null);
    }
}
