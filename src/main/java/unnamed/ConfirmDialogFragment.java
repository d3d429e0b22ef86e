package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function0;

/**
 * The confirm dialog of ViewUtils.showConfirmDialog (the marketplace's delete and sync-planner
 * prompts). The tree keeps neither its layout nor its texts, so it shows the platform's own OK and
 * Cancel buttons: OK runs confirmAction, then closes; Cancel runs dismissAction. kind is the
 * value the caller builds it with (0); initialized is kept for the caller as it was set.
 */
public final class ConfirmDialogFragment extends DialogFragment {
    public final int kind;
    public boolean initialized;
    public Runnable dismissAction;
    public Function0 confirmAction;

    public ConfirmDialogFragment() {
        this(0);
    }

    public ConfirmDialogFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setPositiveButton(android.R.string.ok, (DialogInterface dialog, int which) -> {
                    if (confirmAction != null) {
                        confirmAction.invoke();
                    }
                    dismissAllowingStateLoss();
                })
                .setNegativeButton(android.R.string.cancel, (DialogInterface dialog, int which) -> {
                    if (dismissAction != null) {
                        dismissAction.run();
                    }
                })
                .create();
    }
}
