/*
 * Defers a call on a LottieDrawable: run plays the animation when type is 0 and cancels it for any
 * other type.
 */
package unnamed;

public final class DeferredCall2 implements VoidAction {
    public final int type;
    public final com.airbnb.lottie.LottieDrawable drawable;

    public DeferredCall2(com.airbnb.lottie.LottieDrawable drawable, int viewType) {
        this.type = viewType;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                this.drawable.playAnimation();
                break;
            }
            default: {
                this.drawable.cancelAnimation();
            }
        }
    }
}
