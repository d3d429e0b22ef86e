package unnamed;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class DialogClickListener implements DialogInterface.OnClickListener, android.view.View.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(BaseViewModel viewModel) {
        this.mode = 0;
        this.target = new WeakReference(viewModel);
    }

    public DialogClickListener(OwnerHolder owner) {
        this.mode = 1;
        this.target = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 holds the view model weakly, so a click after it has been collected does nothing.
        // Mode 1 holds the owner strongly.
        if (this.mode != 0) {
            ((OwnerHolder) this.target).viewModel.postFlag(true);
        } else if (((WeakReference) this.target).get() != null) {
            ((BaseViewModel) ((WeakReference) this.target).get()).postFlag(true);
        }
    }

    /**
     * A view click that closes a dialog: the editor's add-reminders sheet's alarm dialog gives its
     * close icon mode 2 and its underlined text mode 3; both close the dialog, as the editor's own
     * alarm dialog does for its icon and link (DialogClickListener4 modes 2 and 4).
     */
    public DialogClickListener(android.app.Dialog dialog, int mode) {
        this.mode = mode;
        this.target = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.mode) {
            case 2:
            case 3: {
                android.app.Dialog dialog = (android.app.Dialog) this.target;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            default:
                return;
        }
    }
}
