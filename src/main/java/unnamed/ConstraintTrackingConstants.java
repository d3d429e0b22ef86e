/*
 * Holds a zero NO_FLAGS constant; its static block also builds the WorkManager logger tag for
 * "ConstraintTrkngWrkr" and checks that it is non-null.
 */
package unnamed;

public abstract class ConstraintTrackingConstants {
    public static final int NO_FLAGS;

    static
    {
        NO_FLAGS = 0;
        final String tagWithPrefix = androidx.work.Logger.tagWithPrefix("ConstraintTrkngWrkr");
        Preconditions.checkNotNullExpressionValue(
                tagWithPrefix,
                "tagWithPrefix(\"ConstraintTrkngWrkr\")"
        );
    }

}
