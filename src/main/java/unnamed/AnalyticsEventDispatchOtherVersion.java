package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * AnalyticsEventDispatch's pending-callback role, moved here unchanged: invoke() toggles an editor
 * fragment through a member the running PlannerEditorFragment does not have, and no code in the
 * tree constructs an AnalyticsEventDispatch for that role (nothing constructs one at all); the
 * class keeps the player listener-set event. This file stays on left-out.txt.
 */
final class AnalyticsEventDispatchOtherVersion {
    static final class AnalyticsEventDispatch {
    public final int kind;
    public final Object eventTime;
    public final boolean flag;

    AnalyticsEventDispatch(int kind, Object eventTime, boolean flag) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    public void invoke() {
        ((PlannerEditorFragment) eventTime).applyToggle(flag);
    }
}
}
