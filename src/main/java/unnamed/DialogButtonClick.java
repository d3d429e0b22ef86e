package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ui.activity.PW_BusinessCardMainActivity;

/**
 * The buttons of the main screen's one-time widget dialog: 0 closes it, 1 (learn more) closes it
 * and shows the widget help screen, as the widget sheet's help button does.
 */
public final class DialogButtonClick implements View.OnClickListener {
    public final PW_BusinessCardMainActivity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogButtonClick(PW_BusinessCardMainActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (kind == 1 && AppUtils2.isActivityAlive(activity)) {
            try {
                HowToAddWidgetFragment helpFragment = new HowToAddWidgetFragment();
                helpFragment.setCancelable(true);
                helpFragment.show(activity.getSupportFragmentManager(), "PW_HowToAddWidgetFragment");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
