/*
 * Base fragment that keeps its host activity from onAttach until onDetach and manages two dialogs.
 * One is an indeterminate "please wait" spinner in progress; the other is a 0–100 bar in
 * progressPer. The show methods create each dialog on first use and reuse it afterwards.
 * hideDefaultProgressBar dismisses both, and onDestroy calls it so neither stays up after the
 * fragment is destroyed.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;

public class ProgressFragment2 extends Fragment implements FragmentCreator {
    protected AppCompatActivity baseActivity;
    private ProgressDialog progress;
    private ProgressDialog progressPer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy comes before onDetach clears the dialog references, so both dialogs can still
        // be dismissed here.
        hideDefaultProgressBar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is the font picker's activity, or the editor where the font sheet embeds the
        // search and the how-to (FontSheetDialog).
        this.baseActivity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        // Dropping the references lets the activity be collected.
        this.baseActivity = null;
        this.progress = null;
        this.progressPer = null;
        super.onDetach();
    }

    public void setToolbarTitle(int title) {
        // Needs the fragment to be attached, because baseActivity is null after onDetach.
        // Only the font picker's activity has a toolbar title; a sheet in the editor shows its own.
        TextView textView = baseActivity instanceof ObFontBaseFragmentActivity ? ((ObFontBaseFragmentActivity) baseActivity).titleView : null;
        if (textView != null) textView.setText(title);
    }

    public void setToolbarTitle(String title) {
        // Same host rule as the int overload, but it takes literal text instead of a string
        // resource.
        TextView textView = baseActivity instanceof ObFontBaseFragmentActivity ? ((ObFontBaseFragmentActivity) baseActivity).titleView : null;
        if (textView != null) textView.setText(title);
    }

    public void hideToolbar() {
        AppCompatActivity baseActivity = this.baseActivity;
        // Unlike the title setters, this assumes the fragment is attached; a null baseActivity
        // throws NullPointerException.
        if (baseActivity.getSupportActionBar() != null) {
            baseActivity.getSupportActionBar().hide();
        }
    }

    /**
     * The first text, when non-empty, is the title and the second, when non-empty, the message
     * below it; empty strings keep the previous ones.
     */
    public void showDefaultProgressDialogWithoutHide(String str, String str2, int i9) {
        // Any failure while building or updating the dialog is printed and swallowed, so callers
        // get no exception from this method.
        try {
            // With an invalid activity the bar is left alone, but the spinner is still dismissed
            // below.
            if (EditorState.isValidContext(this.baseActivity)) {
                Dialog dialog = this.progressPer;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        // A null str or str2 throws on isEmpty, and the outer catch handles it.
                        if (this.progressPer != null && !str.isEmpty()) {
                            this.progressPer.setTitle(str);
                        }
                        if (this.progressPer != null && !str2.isEmpty()) {
                            this.progressPer.setMessage(str2);
                        }
                        // i9 is measured against the maximum of 100 set when the dialog was
                        // created; a dialog already showing is updated in place.
                        this.progressPer.setProgress(i9);
                    } else if (!this.progressPer.isShowing()) {
                        if (this.progressPer != null && !str.isEmpty()) {
                            this.progressPer.setTitle(str);
                        }
                        if (this.progressPer != null && !str2.isEmpty()) {
                            this.progressPer.setMessage(str2);
                        }
                        this.progressPer.setProgress(i9);
                        this.progressPer.show();
                    }
                } else {
                    ProgressDialog progressDialog = new ProgressDialog(this.baseActivity, StyleResources.obFontPickerProgressDialog);
                    this.progressPer = progressDialog;
                    // 1 is ProgressDialog.STYLE_HORIZONTAL, the bar form that shows progress.
                    progressDialog.setProgressStyle(1);
                    if (this.progressPer != null && !str.isEmpty()) {
                        this.progressPer.setTitle(str);
                    }
                    if (this.progressPer != null && !str2.isEmpty()) {
                        this.progressPer.setMessage(str2);
                    }
                    this.progressPer.setMax(100);
                    this.progressPer.setProgress(i9);
                    // Back can't close it; only hideDefaultProgressBar dismisses it.
                    this.progressPer.setCancelable(false);
                    this.progressPer.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Runs on every path, so only the percentage dialog stays on screen.
        hideProgressBar();
    }

    public void showProgressBarWithoutHide() {
        if (EditorState.isValidContext(this.baseActivity)) {
            Dialog dialog = this.progress;
            // An existing dialog is reused, and nothing happens if it is already showing.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    return;
                }
                this.progress.show();
                return;
            } else {
                // The rounded style is used only once the font config manager is initialized;
                // otherwise the platform's default dialog theme applies.
                if (ObFontConfigManager.getInstance().initialized) {
                    ProgressDialog progressDialog = new ProgressDialog(this.baseActivity, com.planner.journal.R.style.ObFontRoundedProgressDialog);
                    this.progress = progressDialog;
                    progressDialog.setMessage(getString(StringResources.ob_font_please_wait));
                } else {
                    ProgressDialog progressDialog2 = new ProgressDialog(this.baseActivity);
                    this.progress = progressDialog2;
                    progressDialog2.setMessage(getString(StringResources.ob_font_please_wait));
                }
                // 0 is STYLE_SPINNER, and the bar is indeterminate because no percentage is known.
                this.progress.setProgressStyle(0);
                this.progress.setIndeterminate(true);
                this.progress.setCancelable(false);
                this.progress.show();
            }
        }
    }

    public void hideDefaultProgressBar() {
        hideProgressBar();
        ProgressDialog progressDialog = this.progressPer;
        if (progressDialog != null) {
            // Resetting to 0 makes a reused dialog start from an empty bar the next time it is
            // shown.
            progressDialog.setProgress(0);
            this.progressPer.dismiss();
        }
    }

    public void hideProgressBar() {
        Dialog dialog = this.progress;
        if (dialog != null) {
            // dismiss keeps the dialog object, so showProgressBarWithoutHide can show it again
            // later.
            dialog.dismiss();
        }
    }

    @Override
    public ProgressFragment2 createFragment(Bundle bundle) {
        return null;
    }
}
