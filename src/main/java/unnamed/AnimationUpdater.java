/*
 * Forwards each ValueAnimator frame to one property of a PopupWindowHelper's anchor view; the tag
 * picks that property once, when the listener is built.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Applies animated values to the helper's anchor view; the tag selects alpha, scale or translation.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

  public final int tag;
  public final PopupWindowHelper popupWindowHelper;

  /**
   * Stores the tag as given; the byte parameter only separates this overload from the two-argument
   * one.
   */
  public AnimationUpdater(PopupWindowHelper popupWindowHelper, int tag, byte marker) {
    this.tag = tag;
    this.popupWindowHelper = popupWindowHelper;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // Tags 0 and 1 expect a Float animator value, while tag 2 and any other tag expect an Integer,
    // since the casts fail otherwise; an ofInt animator with tag 0, for example, throws
    // ClassCastException.
    switch (tag) {
      case 0:
        popupWindowHelper.anchorView.setAlpha((float) animation.getAnimatedValue());
        break;
      case 1:
        float scale = (float) animation.getAnimatedValue();
        popupWindowHelper.anchorView.setScaleX(scale);
        popupWindowHelper.anchorView.setScaleY(scale);
        break;
      case 2:
        int translation = (int) animation.getAnimatedValue();
        popupWindowHelper.anchorView.setTranslationY(translation);
        break;
      default:
        int translationEnter = (int) animation.getAnimatedValue();
        popupWindowHelper.anchorView.setTranslationY(translationEnter);
        break;
    }
  }

  // Always animates the translation; the given tag is not used.
  public AnimationUpdater(PopupWindowHelper popupWindowHelper, int tag) {
    this.tag = 2;
    this.popupWindowHelper = popupWindowHelper;
  }
}
