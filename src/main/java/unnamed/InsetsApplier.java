package unnamed;

import android.view.View;

/**
 * The window-insets listener (InsetsListener) under the name the pre-trial success sheet uses: its
 * root layout, drawn under the system bars, is padded by them (mode 2: the status bar on top, the
 * navigation bar below).
 */
public class InsetsApplier extends InsetsListener {

    public InsetsApplier(View view, int mode) {
        super(view, mode);
    }
}
