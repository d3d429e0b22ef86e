/*
 * Builds animators that ease with AccelerateDecelerateInterpolator. createAnimator returns an
 * empty AnimatorSet with that easing. createValueAnimator returns an integer ValueAnimator from
 * fromValue to toValue over duration milliseconds, and each frame goes to an AnimatorUpdateBridge
 * of kind 1 holding this builder and the callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class AnimationBuilder extends BaseAnimationBuilder
{
  public int duration;
  public int startDelay;
  public int repeatCount;

  public IntTriple listener;

  @Override
  public Animator createAnimator()
  {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

    return animatorSet;
  }

  public AnimationBuilder(Analytics analytics)
  {
    super(analytics);
  }

  public int fromValue;
  public int toValue;

  /**
   * The parameters shadow the fromValue and toValue fields, which this method never assigns.
   */
  public final ValueAnimator createValueAnimator(int fromValue, int toValue, long duration, ValueUpdateCallback valueUpdateCallback)
  {
    ValueAnimator animator = ValueAnimator.ofInt(new int[] { fromValue, toValue });
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.setDuration(duration);
    animator.addUpdateListener(new AnimatorUpdateBridge(1, this, valueUpdateCallback));

    return animator;
  }
}
