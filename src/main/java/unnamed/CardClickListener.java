/*
 * Responds to a tap in one of two ways. Built with a reminder sheet and dialog, it opens the app's
 * notification settings. Otherwise it posts a CardToggleTask to the main thread over the stored
 * layouts, texts and card. The second constructor delegates to the first with null views and the
 * sheet's activity, and onClick checks sheet before anything else.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.skydoves.elasticviews.ElasticCardView;

public final class CardClickListener implements View.OnClickListener {
    public final LinearLayout layout;

    public final TextView textView;

    public final Activity activity;

    public final LinearLayout secondLayout;

    public final TextView secondTextView;

    public final ElasticCardView card;

    /**
     * Picks the toggle direction: 0 posts a CardToggleTask with 1, and any other value posts one
     * with 0.
     */
    public final int mode;

    public CardClickListener(LinearLayout linearLayout, TextView tv1, Activity activity, LinearLayout layout2, TextView tv2, ElasticCardView cardView, int i) {
        this.mode = i;
        this.layout = linearLayout;
        this.textView = tv1;
        this.activity = activity;
        this.secondLayout = layout2;
        this.secondTextView = tv2;
        this.card = cardView;

    }

    /** The reminder sheet and its "notifications are off" dialog (SaveReminderTask), or null. */
    public CreateReminderSheet sheet;
    public android.app.Dialog dialog;

    /** The "turn on notifications" card of the dialog SaveReminderTask shows after a save. */
    public CardClickListener(CreateReminderSheet sheet, android.app.Dialog dialog, int i) {
        // A null sheet throws NullPointerException here, because its activity is read before
        // anything else.
        this(null, null, sheet.activity, null, null, null, i);
        this.sheet = sheet;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (sheet != null) {
            // As the sheet's own notification prompt does (BindingHolder kind 13).
            dialog.dismiss();
            // The dialog is dismissed first, then the settings screen opens with the package name
            // string resource and this app's uid as extras.
            activity.startActivity(new android.content.Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("app_package", activity.getString(com.planner.journal.R.string.app_package_name))
                    .putExtra("app_uid", activity.getApplicationInfo().uid));
            return;
        }
        switch (mode) {
            case 0:
                ErrorDialogHelper.postOnMain(new CardToggleTask(layout, textView, activity, secondLayout, secondTextView, card, 1));
                break;
            default:
                ErrorDialogHelper.postOnMain(new CardToggleTask(layout, textView, activity, secondLayout, secondTextView, card, 0));
                break;
        }
    }
}
