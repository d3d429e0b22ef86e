/*
 * Handles clicks on the buttons of a testimonial bottom sheet, with action choosing the behaviour.
 * Action 0 opens the testimonial link, raises the stored show count and records the current date
 * as the last show date. For every action, a present dialog is then dismissed and the fragment
 * asked for the purchase dialog.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;

public final class SheetButtonClickListener implements View.OnClickListener
{
    public final int action;
    public final BottomSheetDialog dialog;
    public final TestimonialDialogFragment fragment;
    
    public SheetButtonClickListener(final TestimonialDialogFragment fragment, final BottomSheetDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final TestimonialDialogFragment fragment = this.fragment;
                try {
                    if (AppUtils2.isContextAlive(fragment.hostActivity)) {
                        // The new count is kept on the fragment and saved only after the link
                        // attempt, so a missing browser app still counts as a show.
                        fragment.dialogFlags = AppPreferences.getInstance().getTestimonialShowCount() + 1;
                        try {
                            AppUtils2.openUrl(fragment.hostActivity, AppPreferences.getInstance().getTestimonialLink());
                        }
                        catch (ActivityNotFoundException ex) {
                            // When no app can open the link, a long toast is shown instead of
                            // failing.
                            Toast.makeText(fragment.hostActivity, R.string.err_no_app_found, 1).show();
                        }
                        AppPreferences.getInstance().setLastTestimonialShowDate(AppUtils2.getCurrentDate());
                        AppPreferences.getInstance().setTestimonialShowCount(fragment.dialogFlags);
                    }
                }
                catch (Exception ex2) {
                    // Any other failure is printed, so the dialog is still dismissed below.
                    ex2.printStackTrace();
                }
                final BottomSheetDialog dialog = this.dialog;
                // The purchase request depends on having a dialog; with a null dialog neither step
                // happens.
                if (dialog != null) {
                    dialog.dismiss();
                    fragment.requestPurchaseDialog();
                }
                return;
            }
            default: {
                final BottomSheetDialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    this.fragment.requestPurchaseDialog();
                }
                return;
            }
        }
    }
}
