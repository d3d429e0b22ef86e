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
 * MultiPurposeAnimatorListener's cases that copy library internals (the action bar overlay's, the
 * bottom and side sheets', the hide-on-scroll and expandable-transformation behaviours' private
 * animator fields, and the carousel, state and slide animators of those libraries), which R8 had
 * merged into it. Moved here unchanged, per callback: no app code constructs these kinds (the app
 * uses kinds 2, 10 and 14), so this class stays out of the build. Kinds 4 (the text field's
 * expanding end icon, ExpandAnimation) and 13 (a transition's Refreshable) joined them later.
 */
public final class MultiPurposeAnimatorListenerCopies extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public MultiPurposeAnimatorListenerCopies(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.target;
                // Same reset as in onAnimationEnd, so the layout is cleared whether the animation
                // finishes or is cancelled.
                layout.C = null;
                layout.j = false;
                break;
        }
    }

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
        }
    }

    public void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 6:
                StateAnimator stateAnimator = (StateAnimator) this.target;
                stateAnimator.host.applyState(0, false);
                // animState is 2 while running. The kind 6 end branch sets it back to 0 and drops
                // the animator.
                stateAnimator.animState = 2;
                stateAnimator.currentAnimator = animation;
                break;
        }
    }

    public void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.target;
                layout.C = null;
                layout.j = false;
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
            case 11:
                SideSheetBehavior sideSheet = (SideSheetBehavior) this.target;
                sideSheet.setState(5);
                Reference sideReference = sideSheet.p;
                if (sideReference != null && sideReference.get() != null) {
                    View sideSheetView = (View) sideSheet.p.get();
                    sideSheetView.requestLayout();
                }
                break;
            case 4:
                ExpandAnimation expand = (ExpandAnimation) this.target;
                expand.resetState();
                // Restarting from onAnimationEnd makes the animation repeat for as long as this
                // listener stays attached.
                expand.animator.start();
                break;
            case 13:
                Refreshable refreshable = (Refreshable) this.target;
                refreshable.refresh();
                // One-shot: the listener detaches itself after the refresh.
                animation.removeListener(this);
                break;
        }
    }
}
