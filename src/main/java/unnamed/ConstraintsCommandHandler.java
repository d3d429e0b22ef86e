/*
 * Keeps a start id and a ConstraintsTracker built from the tracker of the command context's
 * manager. The Context argument is not stored.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler
{
    public final ConstraintsTracker constraintsTracker;
    public final int startId;
    
    static {
        // Builds the WorkManager log tag once, when the class loads.
        androidx.work.Logger.tagWithPrefix("ConstraintsCmdHandler");
    }
    
    public ConstraintsCommandHandler(final Context context, final int startId, final StartCommandContext commandContext) {
        this.startId = startId;
        final AnalyticsTracker tracker = commandContext.manager.tracker;
        this.constraintsTracker = new ConstraintsTracker(tracker, null);
    }
}
