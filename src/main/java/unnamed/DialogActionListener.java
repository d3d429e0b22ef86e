/*
 * Click handler for a bottom sheet in PW_BusinessCardMainActivity: it closes the sheet and then
 * shows the how-to-add-widget dialog fragment on the activity's fragment manager.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;

import com.ui.activity.PW_BusinessCardMainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final BottomSheetDialog dialog;
    public final PW_BusinessCardMainActivity activity;

    public DialogActionListener(PW_BusinessCardMainActivity activity, BottomSheetDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PW_BusinessCardMainActivity activity = this.activity;
        BottomSheetDialog dialog = this.dialog;

        // Only a default branch exists, so every action value leads to the same dismiss-and-show
        // behaviour.
        switch (action) {
            default:
                // The sheet is dismissed first so that the new dialog is not stacked on top of it.
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Showing a fragment can throw, for example once the activity's state is saved;
                // errors are printed and the click is dropped.
                try {
                    HowToAddWidgetFragment high_max = new HowToAddWidgetFragment();
                    high_max.setCancelable(true);
                    high_max.show(activity.getSupportFragmentManager(), "PW_HowToAddWidgetFragment");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
        }
    }
}
