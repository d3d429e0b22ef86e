/*
 * Turns window insets into padding on one view, and kind chooses the variant; showView() makes
 * the view visible. Kinds 0 and 1 set top padding from getInsets(129).top and bottom padding from
 * ContinuationUtils.bottomInset, a static shared by every instance. The default kind pads from
 * getInsets(129) and getInsets(130) and adds 10dp, converted by DensityUtils.dpToPx, at top and
 * bottom. Every path returns WindowInsetsCompat.CONSUMED rather than the incoming insets.
 */
package unnamed;

import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class PaddingInsetsListener implements OnApplyWindowInsetsListener {

  public final int kind;

  public final View view;

  public PaddingInsetsListener(View view, int kind) {
    this.kind = kind;
    this.view = view;
  }

  public void showView() {
    View view = this.view;
    if (view != null) {
      view.setVisibility(0);
    }
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    switch (this.kind) {
      case 0:
        View view = this.view;
        WindowInsetsCompat insetsImpl = insets;
        int bottomInset = insetsImpl.getInsets(130).bottom;
        // A zero inset leaves the stored value as it is, so the bottom padding keeps the last
        // non-zero value that any instance saw.
        if (bottomInset != 0) {
          ContinuationUtils.bottomInset = Math.max(bottomInset, 0);
        }
        Insets systemBarInsets = insetsImpl.getInsets(129);
        // Kinds 0 and 1 tolerate a null view; the default kind does not check for one.
        if (view != null) {
          view.setPadding(view.getPaddingLeft(), Math.max(systemBarInsets.top, 0), view.getPaddingRight(), ContinuationUtils.bottomInset);
        }
        return WindowInsetsCompat.CONSUMED;
      case 1:
        View view2 = this.view;
        WindowInsetsCompat insetsImpl2 = insets;
        // Same as kind 0, except that the bottom inset comes from getInsets(138).
        int bottomInset2 = insetsImpl2.getInsets(138).bottom;
        if (bottomInset2 != 0) {
          ContinuationUtils.bottomInset = Math.max(bottomInset2, 0);
        }
        Insets systemBarInsets2 = insetsImpl2.getInsets(129);
        if (view2 != null) {
          view2.setPadding(view2.getPaddingLeft(), Math.max(systemBarInsets2.top, 0), view2.getPaddingRight(), ContinuationUtils.bottomInset);
        }
        return WindowInsetsCompat.CONSUMED;
      default:
        WindowInsetsCompat insetsImpl3 = insets;
        Insets navigationBarInsets = insetsImpl3.getInsets(130);
        Insets statusBarInsets = insetsImpl3.getInsets(129);
        int paddingLeft = this.view.getPaddingLeft();
        int extraTop = DensityUtils.dpToPx(10.0F);
        // Negative insets are clamped to 0 before the extra 10 units are added; a top inset of 24
        // gives 24 + dpToPx(10).
        int paddingTop = Math.max(statusBarInsets.top, 0) + extraTop;
        int paddingRight = this.view.getPaddingRight();
        int extraBottom = DensityUtils.dpToPx(10.0F);
        View paddingView = this.view;
        paddingView.setPadding(paddingLeft, paddingTop, paddingRight, Math.max(navigationBarInsets.bottom, 0) + extraBottom);
        return WindowInsetsCompat.CONSUMED;
    }
  }
}
