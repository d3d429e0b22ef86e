package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * The click listener many screens set on their retry, close and shortcut views. Each click goes
 * through AppUtils.onClickThrottled, so a double tap runs once; onClick() then does what the
 * screen in host asked for, told apart by the screen's type and the kind it passed.
 */
public final class ClickAction implements View.OnClickListener, Runnable {

    public final Object host;
    public final int kind;

    public ClickAction(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppUtils.onClickThrottled(this);
    }

    /** Posted or handed to a back-press callback: does what a click does (without the throttle). */
    @Override
    public void run() {
        onClick();
    }

    /**
     * Runs the host's action: reload after an error, go back or close the sheet. The hosts that
     * only other-version screens are (YourPlannerFragment, the font-category, favourites, sample
     * image, graphics and collections screens) stand in ClickActionOtherVersion.
     */
    public void onClick() {
        if (host instanceof FontCardViewHolder) {
            // A tap on a font family's name acts as a tap on its card.
            ((FontCardViewHolder) host).itemView.performClick();
            return;
        }
        if (host instanceof SettingFragment) {
            // Kind 0 is the close button of the reminder permission dialog.
            SettingFragment fragment = (SettingFragment) host;
            if (kind == 0 && fragment.reminderDialog != null) {
                fragment.reminderDialog.dismiss();
            }
            return;
        }
        if (host instanceof FontHowToUseFragment && kind != 11) {
            // Kinds 0, 1 and 2 are the font sheet's close, tutorial and back buttons.
            ((FontHowToUseFragment) host).onSheetButton(kind);
            return;
        }
        if (host instanceof HowToUseMainFragment) {
            // Kind 8 is the install-your-own step's back button, as the download step's (kind 6).
            ((HowToUseMainFragment) host).requireActivity().getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        if (host instanceof FontHowToUseFragment) {
            ((FontHowToUseFragment) host).requestStoragePermissions();
        } else if (host instanceof FontDownloadStepFragment) {
            ((FontDownloadStepFragment) host).requireActivity().getOnBackPressedDispatcher().onBackPressed();
        } else if (host instanceof AboutUsFragment) {
            // Kinds 17 (its close button) and 14 (back) of the hidden analytics dialog that the
            // about screen opens (ActionRunnable6 kind 27): that dialog closes, the screen stays.
            AboutUsFragment fragment = (AboutUsFragment) host;
            if (fragment.dialog != null) {
                fragment.dialog.dismiss();
            }
        }
    }
}
