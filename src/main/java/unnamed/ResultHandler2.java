package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The cross-device promotion sheet's two callbacks: its container's window insets, which are
 * kept and applied to the page on screen (applyWindowInsets), and the result of the activity it
 * starts through its launcher, after which the sheet closes.
 */
public final class ResultHandler2 implements ActivityResultCallback, OnApplyWindowInsetsListener {
    public final CrossDevicePromotionFragment fragment;

    public ResultHandler2(CrossDevicePromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        fragment.windowInsetsHolder = insets;
        fragment.applyWindowInsets();
        return insets;
    }

    @Override
    public void onActivityResult(Object result) {
        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
