package unnamed;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class DialogClickListener implements DialogInterface.OnClickListener {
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
}
