/*
 * Deferred LottieDrawable frame-range call. run() applies the stored string as the minimum frame,
 * the maximum frame or both, chosen by the action code.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public final class DispatchRunnable5 implements VoidAction {
    public final int action;
    public final LottieDrawable target;
    public final String argument;

    public DispatchRunnable5(final LottieDrawable target, final String s, final int action) {
        super();
        this.action = action;
        this.target = target;
        this.argument = s;
    }

    @Override
    public final void run() {
        // 0 sets the minimum, 1 the maximum, and any other value, such as 2, sets both from the
        // same string.
        switch (action) {
            case 0: {
                this.target.setMinFrame(this.argument);
                return;
            }
            case 1: {
                this.target.setMaxFrame(this.argument);
                return;
            }
            default: {
                this.target.setMinAndMaxFrame(this.argument);
            }
        }
    }

}
