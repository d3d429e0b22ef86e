/*
 * A Runnable posted for a popup helper, performing one of three steps chosen by the mode. Mode 0
 * measures the gap between the content view and the bottom of the window; if the gap is below the
 * helper's minimum distance, it raises the view by adding the shortfall to its bottom margin. Mode
 * 1 starts the animated hide. Any other mode reveals the content view, either with two animators
 * run together or by sliding it up from below. Both paths attach listeners from the helper to the
 * animation.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class PopupAnimationRunner implements Runnable {
    public final int mode;
    public final PopupWindowHelper owner;

    public PopupAnimationRunner(PopupWindowHelper popupWindowHelper, int i) {
        this.mode = i;
        this.owner = popupWindowHelper;
    }

    @Override
    public final void run() {
        int i = this.mode;
        PopupWindowHelper popupWindowHelper = this.owner;
        switch (i) {
            case 0:
                View view = popupWindowHelper.contentView;
                if (view != null) {
                    Context context = popupWindowHelper.context;
                    int i2 = BaseFragment.initState;
                    WindowManager windowManager = (WindowManager) context.getSystemService("window");
                    Rect rect;
                    // API 30 and later report the current window bounds. Older versions fall back
                    // to the real display size, building a rect from 0,0 to the full width and
                    // height.
                    if (Build.VERSION.SDK_INT >= 30) {
                        rect = windowManager.getCurrentWindowMetrics().getBounds();
                    } else {
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getRealSize(point);
                        rect = new Rect();
                        rect.right = point.x;
                        rect.bottom = point.y;
                    }
                    int height = rect.height();
                    int[] iArr = new int[2];
                    view.getLocationInWindow(iArr);
                    // The gap below the view is the window height minus the view's bottom edge,
                    // plus its translationY. Example: a window of 2000, a view top of 1700, height
                    // 200 and translation 0 give a gap of 100.
                    int i3 = (height - (iArr[1] + view.getHeight())) + ((int) view.getTranslationY());
                    int i4 = popupWindowHelper.minDistance;
                    // A gap of at least minDistance only records minDistance as the offset and
                    // leaves the layout unchanged.
                    if (i3 >= i4) {
                        popupWindowHelper.currentOffset = i4;
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Without margin layout params the view cannot be moved, so the method returns
                    // without touching currentOffset.
                    if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                        PopupLogger logger = PopupWindowHelper.logger;
                        return;
                    }
                    popupWindowHelper.currentOffset = popupWindowHelper.minDistance;
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = (popupWindowHelper.currentOffset - i3) + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                    view.requestLayout();
                    return;
                }
                return;
            case 1:
                popupWindowHelper.hideAnimated();
                return;
            default:
                PopupContentView popupContentView = popupWindowHelper.contentView;
                if (popupContentView != null) {
                    // Visibility 0 is View.VISIBLE and is set only when the view has a parent; the
                    // animation starts either way.
                    if (popupContentView.getParent() != null) {
                        popupContentView.setVisibility(0);
                    }
                    // Animation mode 1 runs one animator from 0 to 1 and another from 0.8 to 1
                    // together over the helper's duration, each with its own interpolator and
                    // updater. Every other mode slides instead.
                    if (popupContentView.getAnimationMode() == 1) {
                        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                        ofFloat.setInterpolator(popupWindowHelper.fadeInterpolator);
                        ofFloat.addUpdateListener(new AnimationUpdater(popupWindowHelper, 0, (byte) 0));
                        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.8f, 1.0f);
                        ofFloat2.setInterpolator(popupWindowHelper.scaleInterpolator);
                        ofFloat2.addUpdateListener(new AnimationUpdater(popupWindowHelper, 1, (byte) 0));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ofFloat, ofFloat2);
                        animatorSet.setDuration(popupWindowHelper.duration);
                        animatorSet.addListener(new SnackbarAnimatorListener(popupWindowHelper, 3));
                        animatorSet.start();
                        return;
                    }
                    // The slide starts one full view height plus the bottom margin below rest. For
                    // example, height 120 with margin 16 starts at translationY 136 and animates
                    // to 0 over slideDuration.
                    int height2 = popupContentView.getHeight();
                    ViewGroup.LayoutParams layoutParams2 = popupContentView.getLayoutParams();
                    if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                        height2 += ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin;
                    }
                    // The offset is applied before the animator starts, so the view is already
                    // below its resting place before the first frame.
                    popupContentView.setTranslationY(height2);
                    ValueAnimator valueAnimator = new ValueAnimator();
                    valueAnimator.setIntValues(height2, 0);
                    valueAnimator.setInterpolator(popupWindowHelper.slideInterpolator);
                    valueAnimator.setDuration(popupWindowHelper.slideDuration);
                    valueAnimator.addListener(new SnackbarAnimatorListener(popupWindowHelper, 1));
                    valueAnimator.addUpdateListener(new AnimationUpdater(popupWindowHelper, height2));
                    valueAnimator.start();
                    return;
                }
                return;
        }
    }
}
