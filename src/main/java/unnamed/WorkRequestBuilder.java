package unnamed;

import java.util.ArrayList;

/**
 * Watches the constraints of scheduled background work: secondary holds the ConstraintControllers
 * (network, battery, storage ...), primary the WorkConstraintsCallback told when work's
 * constraints become met or not met, and tertiary is the lock both sides hold while they do so.
 */
public final class WorkRequestBuilder {
    public final int kind;
    /** The WorkConstraintsCallback, or null. */
    public Object primary;
    /** ConstraintController instances. */
    public final ArrayList secondary = new ArrayList();
    public final Object tertiary = new Object();

    public WorkRequestBuilder(int kind) {
        this.kind = kind;
    }

    /** True when no controller holds back the work with this id. */
    public boolean isWorkSpecIdle(String workSpecId) {
        synchronized (tertiary) {
            for (Object each : secondary) {
                ConstraintController controller = (ConstraintController) each;
                Object value = controller.pendingToken;
                if (value != null && controller.matchesValue(value) && controller.matchingIds.contains(workSpecId)) {
                    return false;
                }
            }
            return true;
        }
    }
}
