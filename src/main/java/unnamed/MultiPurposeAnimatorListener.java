package unnamed;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import kotlin.jvm.functions.Function0;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

import java.lang.ref.Reference;
import java.util.ArrayList;

/**
 * One listener shared by many animations. kind decides which branch runs in each callback and what
 * type target is cast to. A mismatched pair throws ClassCastException when the callback fires.
 * Kinds a callback doesn't list fall back to the adapter's empty default.
 */
public final class MultiPurposeAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public MultiPurposeAnimatorListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.target;
                // Same reset as in onAnimationEnd, so the layout is cleared whether the animation
                // finishes or is cancelled.
                layout.C = null;
                layout.j = false;
                break;
            default:
                super.onAnimationCancel(animation);
        }

    }


    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (this.kind) {
            case 8:
                super.onAnimationRepeat(animation);
                CarouselState carousel = (CarouselState) this.target;
                // Advances to the next item and wraps: with 3 items the index goes 0, 1, 2, 0.
                // items must not be empty, or the modulo throws ArithmeticException.
                carousel.index = (carousel.index + 1) % carousel.source.items.length;
                carousel.changed = true;
                break;
            default:
                super.onAnimationRepeat(animation);
        }

    }


    @Override
    public void onAnimationStart(Animator animation) {
        int count;
        AnimationHost host;
        switch (this.kind) {
            case 1:
                host = (AnimationHost) this.target;
                // Iterates over a copy, so a listener that adds or removes listeners during the
                // callback does not affect this loop.
                ArrayList listeners = new ArrayList(host.listeners);
                count = listeners.size();

                for (int i = 0; i < count; ++i) {
                    Object element = listeners.get(i);
                    ((Animatable2Compat.AnimationCallback) element).onAnimationStart(host);
                }
                break;
            case 6:
                StateAnimator stateAnimator = (StateAnimator) this.target;
                stateAnimator.host.applyState(0, false);
                // animState is 2 while running. The kind 6 end branch sets it back to 0 and drops
                // the animator.
                stateAnimator.animState = 2;
                stateAnimator.currentAnimator = animation;
                break;
            default:
                super.onAnimationStart(animation);
        }

    }


    @Override
    public void onAnimationEnd(Animator animation) {
        int count;
        AnimationHost host;
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.target;
                layout.C = null;
                layout.j = false;
                break;
            case 1:
                host = (AnimationHost) this.target;
                ArrayList listeners = new ArrayList(host.listeners);
                count = listeners.size();

                for (int i = 0; i < count; ++i) {
                    Object element = listeners.get(i);
                    ((Animatable2Compat.AnimationCallback) element).onAnimationEnd(host);
                }
                break;
            case 2:
                Preconditions2.checkParameter(animation, "animation");
                super.onAnimationEnd(animation);
                Function0 action = (Function0) this.target;
                action.invoke();
                break;
            case 3:
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
                behavior.setState(5);
                Reference reference = behavior.U;
                // The sheet view is held through a Reference and may already be gone. Layout is
                // requested only while it is still there.
                if (reference != null && reference.get() != null) {
                    View sheetView = (View) behavior.U.get();
                    sheetView.requestLayout();
                }
                break;
            case 4:
                ExpandAnimation expand = (ExpandAnimation) this.target;
                expand.resetState();
                // Restarting from onAnimationEnd makes the animation repeat for as long as this
                // listener stays attached.
                expand.animator.start();
                break;
            case 5:
                ((ExpandableTransformationBehavior) this.target).b = null;
                break;
            case 6:
                StateAnimator stateAnimator = (StateAnimator) this.target;
                stateAnimator.animState = 0;
                stateAnimator.currentAnimator = null;
                break;
            case 7:
                ((HideBottomViewOnScrollBehavior) this.target).h = null;
                break;
            case 9:
                SlideAnimation slide = (SlideAnimation) this.target;
                slide.view.setTranslationY(0.0F);
                slide.updateOffset(0.0F);
                break;
            case 10:
                PW_BeforeAfterAnimImageView imageView = (PW_BeforeAfterAnimImageView) this.target;
                AnimatorSet animatorSet = imageView.animatorSet;
                if (animatorSet != null) {
                    animatorSet.start();
                }
                break;
            case 11:
                SideSheetBehavior sideSheet = (SideSheetBehavior) this.target;
                sideSheet.setState(5);
                Reference sideReference = sideSheet.p;
                if (sideReference != null && sideReference.get() != null) {
                    View sideSheetView = (View) sideSheet.p.get();
                    sideSheetView.requestLayout();
                }
                break;
            case 12:
                SharedHolder holder = (SharedHolder) this.target;
                // Clears the field only if it still holds the animator that ended, so one started
                // in the meantime is kept.
                if ((ValueAnimator) holder.animator == animation) {
                    holder.animator = null;
                }
                break;
            case 13:
                Refreshable refreshable = (Refreshable) this.target;
                refreshable.refresh();
                // One-shot: the listener detaches itself after the refresh.
                animation.removeListener(this);
                break;
            case 14:
                TrustScreenFragment pair = (TrustScreenFragment) this.target;
                View firstView = pair.firstRecycler;
                if (firstView != null) {
                    firstView.setTranslationY(0.0F);
                }

                View secondView = pair.secondRecycler;
                if (secondView != null) {
                    secondView.setTranslationY(0.0F);
                }
                break;
            default:
                super.onAnimationEnd(animation);
        }

    }
}
