/*
 * Calls WorkManager's Logger.tagWithPrefix once at class load and discards the result.
 */
package unnamed;

import androidx.work.Logger;

public abstract class ConstraintTrackingTags {

    public static final int KIND_DEFAULT = 0;

    static {
        Logger.tagWithPrefix("ConstraintTrkngWrkr");
    }
}
