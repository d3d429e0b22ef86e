package unnamed;

import android.os.Handler;

/**
 * State that OrientationChangeListener reads and updates: the delayed action that reports an
 * orientation change, the handler it is queued on, the orientation last reported and the one the
 * action is to report next.
 */
public final class OrientationHolder {
    public DelayedActionRunnable2 action;
    public Handler handler;
    public ScreenOrientation lastOrientation;
    public ScreenOrientation pendingOrientation;
}
