package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;

/**
 * Button clicks on a screen, told apart by kind.
 * Font picker screen: 0 the back button (back press), 1 the tutorial button (opens the font
 * tutorial video, EXTRA_FRAGMENT_SIGNUP 1).
 * Folder screen's move sheet: 0 and 2 the close buttons, 1 the move card; each closes the sheet.
 * Main screen's testimonial dialogs: 1 and 3 the card (opens the testimonial link), 2 and 4 the
 * close button; both close the dialog.
 * Purchase screen's offline dialog: 7 the Settings button (opens the wireless settings and closes
 * the dialog).
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.dialog = null;
        this.kind = kind;
    }

    public ActivityClickListener(PW_BusinessCardMainActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity instanceof ObFontBaseFragmentActivity) {
            if (kind == 0) {
                activity.onBackPressed();
            } else {
                Intent intent = new Intent(activity, ObFontBaseFragmentActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                activity.startActivity(intent);
            }
        } else if (activity instanceof PW_FolderEditActivity) {
            PW_FolderEditActivity folderActivity = (PW_FolderEditActivity) activity;
            if (folderActivity.bottomSheetDialog != null && folderActivity.bottomSheetDialog.isShowing()) {
                folderActivity.bottomSheetDialog.dismiss();
            }
        } else if (dialog != null) {
            if ((kind == 1 || kind == 3) && AppUtils2.isActivityAlive(activity)) {
                HyperLinkUtils.openLink(activity, AppPreferences.getInstance().buildTestimonialUrl());
            }
            dialog.dismiss();
        } else if (kind == 7) {
            if (AppUtils2.isActivityAlive(activity)) {
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
            if (AppGlobals.errorDialog != null) {
                AppGlobals.errorDialog.dismiss();
            }
        }
    }
}
