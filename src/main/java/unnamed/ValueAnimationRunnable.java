/*
 * Applies a stored float to a LottieDrawable in one of three ways chosen by type. Types 0 and 1
 * need the composition in target.a; without it, they add a new runnable with the same arguments to
 * target.g instead of acting. Type 0 hands a dp1.f result to target.b.i, type 1 hands the
 * truncated result to target.t, and any other type passes the value to target.v unchanged.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class ValueAnimationRunnable implements hj1 {
    public final int type;
    public final LottieDrawable target;
    public final float value;

    public ValueAnimationRunnable(LottieDrawable target, float value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                LottieDrawable target = this.target;
                com.airbnb.lottie.LottieComposition composition = this.target.a;
                float revealAmount = this.value;

                if (composition == null) {
                    target.g.add(new ValueAnimationRunnable(this.target, this.value, 0));
                } else {
                    // The value is mapped between the composition's start and end frames before being
                    // applied.
                    target.b.i(target.b.j, dp1.f(composition.getStartFrame(), composition.getEndFrame(), revealAmount));
                }
                return;
            case 1:
                LottieDrawable target2 = this.target;
                com.airbnb.lottie.LottieComposition composition2 = this.target.a;
                float overdrawAmount = this.value;
                if (composition2 == null) {
                    target2.g.add(new ValueAnimationRunnable(this.target, this.value, 1));
                } else {
                    // The cast truncates toward zero, so 45.7 becomes 45.
                    target2.t((int) dp1.f(composition2.getStartFrame(), composition2.getEndFrame(), overdrawAmount));
                }
                return;
            default:
                this.target.v(value);
                return;
        }
    }
}
