package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.planner.journal.R;

/**
 * Follows the fingerprint prompt's state for its dialog, as the biometric library's dialog does.
 * Kind 0 gets the prompt state (1 waiting for a finger, 2 error, 3 recognised) and swaps the icon
 * between fingerprint and error; kind 1 gets a help message and shows it for two seconds.
 */
public final class StateObserverOtherVersion implements Observer {

    public final FingerprintDialogFragment dialog;
    public final int kind;
    /** The prompt state the icon shows now; 0 before the first one. */
    public int shownState;

    public StateObserverOtherVersion(FingerprintDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1) {
            dialog.handler.removeCallbacks(dialog.clearErrorTask);
            if (dialog.errorView != null) {
                dialog.errorView.setText((CharSequence) value);
            }
            dialog.handler.postDelayed(dialog.clearErrorTask, 2000L);
            return;
        }
        int state = (Integer) value;
        if (dialog.iconView == null || dialog.getContext() == null) {
            return;
        }
        int iconRes;
        if ((shownState == 0 || shownState == 2) && state == 1 || shownState == 1 && state == 3) {
            iconRes = R.drawable.fingerprint_dialog_fp_icon;
        } else if (shownState == 1 && state == 2) {
            iconRes = R.drawable.fingerprint_dialog_error;
        } else {
            return;
        }
        Drawable icon = ContextCompat.getDrawable(dialog.getContext(), iconRes);
        dialog.iconView.setImageDrawable(icon);
        // Only the changes between fingerprint and error animate.
        if ((shownState == 1 && state == 2 || shownState == 2 && state == 1) && icon instanceof Animatable) {
            ((Animatable) icon).start();
        }
        shownState = state;
    }
}
