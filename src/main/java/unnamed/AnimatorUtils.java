/*
 * Static Animator helpers: total duration is read from any Animator, but setting the play time
 * casts to AnimatorSet, so callers must pass one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public abstract class AnimatorUtils
{
   public static long getTotalDuration(final Animator animator) {
      return animator.getTotalDuration();
   }

   public static void setCurrentPlayTime(final Animator animator, final long currentPlayTime) {
      ((AnimatorSet)animator).setCurrentPlayTime(currentPlayTime);
   }
}
