/*
 * Turns window insets into padding on one view, and kind chooses the variant; k() makes the view
 * visible. Kinds 0 and 1 set top padding from f(129).b and bottom padding from
 * ContinuationUtils.bottomInset, a static shared by every instance. The default kind pads from
 * f(129) and f(130) and adds 10 units, converted by Dimensions.toPx, at top and bottom. Every path
 * returns tw6.b rather than the incoming insets.
 */
package unnamed;

import android.view.View;

public class PaddingInsetsListener implements dj3, zb5 {

  public final int kind;

  public final View view;

  public PaddingInsetsListener(View view, int kind) {
    this.kind = kind;
    this.view = view;
  }

  @Override
  public void k() {
    View view = this.view;
    if (view != null) {
      view.setVisibility(0);
    }
  }

  @Override
  public tw6 r(View v, tw6 insets) {
    switch (this.kind) {
      case 0:
        View view = this.view;
        rw6 insetsImpl = insets.a;
        int bottomInset = insetsImpl.f(130).d;
        // A zero inset leaves the stored value as it is, so the bottom padding keeps the last
        // non-zero value that any instance saw.
        if (bottomInset != 0) {
          ContinuationUtils.bottomInset = Math.max(bottomInset, 0);
        }
        wa2 systemBarInsets = insetsImpl.f(129);
        // Kinds 0 and 1 tolerate a null view; the default kind does not check for one.
        if (view != null) {
          view.setPadding(view.getPaddingLeft(), Math.max(systemBarInsets.b, 0), view.getPaddingRight(), ContinuationUtils.bottomInset);
        }
        return tw6.b;
      case 1:
        View view2 = this.view;
        rw6 insetsImpl2 = insets.a;
        // Same as kind 0, except that the bottom inset comes from f(138).
        int bottomInset2 = insetsImpl2.f(138).d;
        if (bottomInset2 != 0) {
          ContinuationUtils.bottomInset = Math.max(bottomInset2, 0);
        }
        wa2 systemBarInsets2 = insetsImpl2.f(129);
        if (view2 != null) {
          view2.setPadding(view2.getPaddingLeft(), Math.max(systemBarInsets2.b, 0), view2.getPaddingRight(), ContinuationUtils.bottomInset);
        }
        return tw6.b;
      default:
        rw6 insetsImpl3 = insets.a;
        wa2 navigationBarInsets = insetsImpl3.f(130);
        wa2 statusBarInsets = insetsImpl3.f(129);
        int paddingLeft = this.view.getPaddingLeft();
        int extraTop = Dimensions.toPx(10.0F);
        // Negative insets are clamped to 0 before the extra 10 units are added; a top inset of 24
        // gives 24 + toPx(10).
        int paddingTop = Math.max(statusBarInsets.b, 0) + extraTop;
        int paddingRight = this.view.getPaddingRight();
        int extraBottom = Dimensions.toPx(10.0F);
        View paddingView = this.view;
        paddingView.setPadding(paddingLeft, paddingTop, paddingRight, Math.max(navigationBarInsets.d, 0) + extraBottom);
        return tw6.b;
    }
  }
}
