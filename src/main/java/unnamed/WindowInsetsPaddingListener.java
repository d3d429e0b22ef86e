package unnamed;

import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Applies window insets as padding. Type 0 tolerates null views; any other type requires both
 * views to be non-null.
 */
public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {

    public final int type;

    public final View topView;

    public final View bottomView;

    public WindowInsetsPaddingListener(View topView, View bottomView, int type) {
        this.type = type;
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat originalWindowInsets) {
        switch (this.type) {
            case 0:
                WindowInsetsCompat insetsImpl = originalWindowInsets;
                int bottom = insetsImpl.getInsets(130).bottom;
                // A zero bottom inset keeps the previously stored ContinuationUtils.bottomInset
                // rather than resetting it.
                if (bottom != 0) {
                    ContinuationUtils.bottomInset = Math.max(bottom, 0);
                }
                Insets topInsets = insetsImpl.getInsets(129);
                View view2 = this.topView;
                if (view2 != null) {
                    // Top padding is 20dp plus the top inset. For example, if dpToPx(20) is 60 and
                    // the inset is 72, the padding is 132.
                    view2.setPadding(view2.getPaddingLeft(), CoroutineUtils.dpToPx(20.0f) + Math.max(topInsets.top, 0), view2.getPaddingRight(), view2.getPaddingBottom());
                }
                View view3 = this.bottomView;
                if (view3 != null) {
                    view3.setPadding(view3.getPaddingLeft(), view3.getPaddingTop(), view3.getPaddingRight(), ContinuationUtils.bottomInset);
                }
                break;
            default:
                WindowInsetsCompat insetsImpl2 = originalWindowInsets;
                Insets bottomInsets = insetsImpl2.getInsets(130);
                Insets topInsets2 = insetsImpl2.getInsets(129);
                int bottomPadding = Math.max(bottomInsets.bottom, 0);
                View view4 = this.topView;
                view4.setPadding(view4.getPaddingLeft(), Math.max(topInsets2.top, 0), view4.getPaddingRight(), view4.getPaddingBottom());
                View view5 = this.bottomView;
                // With no bottom inset, a 12dp bottom padding is used instead.
                if (bottomPadding != 0) {
                    view5.setPadding(view5.getPaddingLeft(), view5.getPaddingTop(), view5.getPaddingRight(), bottomPadding);
                } else {
                    view5.setPadding(view5.getPaddingLeft(), view5.getPaddingTop(), view5.getPaddingRight(), CoroutineUtils.dpToPx(12.0f));
                }
                // This branch returns WindowInsetsCompat.CONSUMED instead of the original insets.
                // Type 0 returns them unchanged.
                return WindowInsetsCompat.CONSUMED;
        }
        return originalWindowInsets;
    }

    /** A third view the caller passes (an anchor below the content); the insets leave it as it is. */
    public View thirdView;

    /**
     * The four-view form: topView takes the status bar inset as top padding and bottomView the
     * navigation bar inset as bottom padding, as the three-view form does for the same type.
     */
    public WindowInsetsPaddingListener(View topView, View bottomView, View thirdView, int type) {
        this(topView, bottomView, type);
        this.thirdView = thirdView;
    }
}
