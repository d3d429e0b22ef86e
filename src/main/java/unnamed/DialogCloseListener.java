package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Buttons that close a dialog, told apart by kind: 2 is the card of the big free testimonial
 * sheet (opens the testimonial link, as the other testimonial cards do), 3 its close button, 4 a
 * cancel button; each closes the dialog.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogCloseListener(Activity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    public DialogCloseListener(Dialog dialog, int kind) {
        this(null, dialog, kind);
    }

    @Override
    public void onClick(View view) {
        if (kind == 2 && AppUtils2.isActivityAlive(activity)) {
            HyperLinkUtils.openLink(activity, AppPreferences.getInstance().buildTestimonialUrl());
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
