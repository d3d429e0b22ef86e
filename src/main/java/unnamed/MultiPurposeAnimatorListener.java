/*
 * One AnimatorListenerAdapter class serving several unrelated animations: kind picks the behaviour
 * and target is cast to the type that kind expects, so pairing a kind with the wrong target fails
 * with ClassCastException when the callback fires. Cancel and repeat always fall through to the
 * adapter's default; start and end handle the kinds below and defer the rest.
 */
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
            default:
                super.onAnimationCancel(animation);
        }

    }


    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (this.kind) {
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
                // Iterates a copy of the host's callbacks, so a callback that registers or
                // unregisters during onAnimationStart does not change which callbacks this pass
                // calls.
                ArrayList listeners = new ArrayList(host.listeners);
                count = listeners.size();

                for (int i = 0; i < count; ++i) {
                    Object element = listeners.get(i);
                    ((Animatable2Compat.AnimationCallback) element).onAnimationStart(host);
                }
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
            case 1:
                host = (AnimationHost) this.target;
                // Kind 1 mirrors the start forwarding with onAnimationEnd, again over a snapshot
                // of the callbacks.
                ArrayList listeners = new ArrayList(host.listeners);
                count = listeners.size();

                for (int i = 0; i < count; ++i) {
                    Object element = listeners.get(i);
                    ((Animatable2Compat.AnimationCallback) element).onAnimationEnd(host);
                }
                break;
            // Kind 2 runs the stored Function0 after the adapter's own end handling, once each
            // time the animation ends.
            case 2:
                Preconditions2.checkParameter(animation, "animation");
                super.onAnimationEnd(animation);
                Function0 action = (Function0) this.target;
                action.invoke();
                break;
            // Kind 10 starts the image view's animatorSet when this animation ends; if that set
            // carries this listener, it keeps restarting until animatorSet is null.
            case 10:
                PW_BeforeAfterAnimImageView imageView = (PW_BeforeAfterAnimImageView) this.target;
                AnimatorSet animatorSet = imageView.animatorSet;
                if (animatorSet != null) {
                    animatorSet.start();
                }
                break;
            // Kind 12 clears holder.animator only if it still refers to the animation that ended,
            // so a newer animator stored in the meantime is kept.
            case 12:
                SharedHolder holder = (SharedHolder) this.target;
                if ((ValueAnimator) holder.animator == animation) {
                    holder.animator = null;
                }
                break;
            // Kind 14 puts both recyclers back to translationY 0, skipping either one that is
            // null.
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
