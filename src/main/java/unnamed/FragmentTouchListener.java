package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Touch listener a sticker panel gives its seek bar while the selected sticker is locked: it keeps
 * every touch from the bar, so a locked sticker can't be changed by dragging (the panel's step
 * buttons check the lock themselves). {@code kind} tells the panels' uses apart.
 */
public final class FragmentTouchListener implements View.OnTouchListener {
    public final Fragment fragment;
    public final int kind;

    public FragmentTouchListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
