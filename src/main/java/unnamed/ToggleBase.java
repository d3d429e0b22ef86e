package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * androidx's back-press callback under the name the code uses: while enabled, a back press runs
 * refresh(). setEnabled/isEnabled are the library's (a change tells the dispatcher).
 */
public abstract class ToggleBase extends OnBackPressedCallback {

    public ToggleBase(final boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        refresh();
    }

    public abstract void refresh();
}
