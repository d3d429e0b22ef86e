/*
 * Dispatches ValueAnimator updates to one of four actions chosen by id, with first and second cast
 * to types that depend on that id. Ids 0 and 1 forward the pair and the animator to static
 * helpers, id 2 moves a showing popup by the animated value, and every other id invalidates the
 * parent of a wrapped view.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.widget.PopupWindow
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ExpandCollapseAnimationHelper
import com.google.android.material.shape.MaterialShapeDrawable

/**
 * A cast throws ClassCastException when first or second does not match the type expected for id.
 */
class AnimationUpdateListener2(
    val id: Int, val first: Any, val second: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (id) {
            0 -> AppBarLayout.a(
                (first as AppBarLayout), (second as MaterialShapeDrawable), animation
            )

            1 -> ExpandCollapseAnimationHelper.a(
                (first as ExpandCollapseAnimationHelper), (second as Rect), animation
            )

            2 -> {
                // For id 2 the animator must produce Int values; e.g. an animated value of 40 with
                // savedOffset 10 places the popup at y 50.
                val animatedValue = animation.animatedValue as Int
                (first as PopupWindow).apply {
                    // Skips the update while the popup is hidden or not attached in the decor, so
                    // the animation can keep running without moving the window.
                    if (isShowing && isAttachedInDecor) {
                        (second as CalendarFragment).run {
                            update(
                                savedCount,
                                animatedValue + savedOffset,
                                width,
                                height
                            )
                        }
                    }
                }
            }

            else -> {
                ((((first as DelegateHolder).target) as ViewHost).view.parent as View).invalidate()
            }
        }
    }
}
