/*
 * Click listener that dismisses its dialog. Every mod value falls to the default branch, so the
 * dialog is dismissed whatever mod holds. A null dialog makes the click do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {

    public final Dialog dialog;
    public final int mod;

    /** Both kinds (0, 1) are close buttons: a click dismisses the given dialog. */
    public DismissClickListener2(Dialog dialog, int mod) {
        this.dialog = dialog;
        this.mod = mod;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mod) {
            default:
                Dialog dialFrag3 = this.dialog;
                if (dialFrag3 != null) {
                    dialFrag3.dismiss();
                }
                return;
        }
    }
}
