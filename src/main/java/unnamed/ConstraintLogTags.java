/*
 * Loading this class builds a prefixed WorkManager logger tag and checks that the call returned
 * non-null.
 */
package unnamed;

public abstract class ConstraintLogTags {
    public static final int flags = 0;

    static {
        String tag = androidx.work.Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
        Preconditions.checkNotNullExpressionValue(tag, "tagWithPrefix(\"BrdcstRcvrCnstrntTrckr\")");
    }
}
