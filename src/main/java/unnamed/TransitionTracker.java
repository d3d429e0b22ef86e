/*
 * Transition callback holding a transition handle and a lastTimestamp that starts at -1; its
 * cancel notification does nothing.
 */
package unnamed;

import java.util.Arrays;

public final class TransitionTracker extends BaseTransitionCallback implements TransitionCancelListener {
    public final TransitionHandle transition;
    public long lastTimestamp;


    public TransitionTracker(TransitionHandle transition) {
        this.transition=transition;
        this.lastTimestamp = -1;
        long[] array=new long[20];
        Arrays.fill(array, Long.MIN_VALUE);

    }

    @Override
    public void onTransitionCancel(TransitionHandle transition) {
    }
}
