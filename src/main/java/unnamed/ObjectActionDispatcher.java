/*
 * Runs one numbered action on a ConfigState received as a plain Object, with the action fixed by
 * kind when the dispatcher is built. Every branch of invoke first dereferences the argument, so a
 * null argument fails with a NullPointerException whatever the kind. Only kind 20 changes state,
 * by setting errorState to 1; every other kind, including values outside 0 to 28, does nothing
 * beyond that check.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import java.io.IOException;

public final class ObjectActionDispatcher implements Invocable {
    /**
     * Chosen once at construction and read on every invoke call to pick the branch.
     */
    public final int kind;

    /**
     * Always builds a kind 20 dispatcher, so invoke on it marks the target's errorState as 1.
     */
    public ObjectActionDispatcher(AnalyticsListener.EventTime executionContext, IdGenerator idGenerator, MediaLoadData mediaLoadData, IOException exception, boolean flag) {
        this.kind = 20;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        // A non-ConfigState argument fails here with ClassCastException; null passes the cast and
        // fails at the first getClass call.
        ConfigState gzConfigModule = (ConfigState) obj;

        if (kind == 0) {
            gzConfigModule.getClass();
        } else
        if (kind == 1) {
            gzConfigModule.getClass();
        } else
        if (kind == 2) {
            gzConfigModule.getClass();
        } else
        if (kind == 3) {
            gzConfigModule.getClass();
        } else
        if (kind == 4) {
            gzConfigModule.getClass();
        } else
        if (kind == 5) {
            gzConfigModule.getClass();
        } else
        if (kind == 6) {
            gzConfigModule.getClass();
        } else
        if (kind == 7) {
            gzConfigModule.getClass();
        } else
        if (kind == 8) {
            gzConfigModule.getClass();
        } else
        if (kind == 9) {
            gzConfigModule.getClass();
        } else
        if (kind == 10) {
            gzConfigModule.getClass();
        } else
        if (kind == 11) {
            gzConfigModule.getClass();
        } else
        if (kind == 12) {
            gzConfigModule.getClass();
        } else
        if (kind == 13) {
            gzConfigModule.getClass();
        } else
        if (kind == 14) {
            gzConfigModule.getClass();
        } else
        if (kind == 15) {
            gzConfigModule.getClass();
        } else
        if (kind == 16) {
            gzConfigModule.getClass();
        } else
        if (kind == 17) {
            gzConfigModule.getClass();
        } else
        if (kind == 18) {
            gzConfigModule.getClass();
        } else
        if (kind == 19) {
            gzConfigModule.getClass();
        } else
        if (kind == 20) {
            gzConfigModule.getClass();
            // The only branch with an effect beyond the null check.
            gzConfigModule.errorState = 1;
        } else
        if (kind == 21) {
            gzConfigModule.getClass();
        } else
        if (kind == 22) {
            gzConfigModule.getClass();
        } else
        if (kind == 23) {
            gzConfigModule.getClass();
        } else
        if (kind == 24) {
            gzConfigModule.getClass();
        } else
        if (kind == 25) {
            gzConfigModule.getClass();
        } else
        if (kind == 26) {
            gzConfigModule.getClass();
        } else
        if (kind == 27) {
            gzConfigModule.getClass();
        } else
        if (kind == 28) {
            gzConfigModule.getClass();
        } else {
            // Any kind below 0 or above 28 lands here.
            gzConfigModule.getClass();
        }
    }

    /**
     * Accepts any int; values with no matching branch fall through to the final else.
     */
    public ObjectActionDispatcher(int kind) {
        this.kind = kind;
    }
}
