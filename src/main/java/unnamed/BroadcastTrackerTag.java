/*
 * When the class loads, it builds a prefixed tag through Registry.tagWithPrefix and checks that
 * the tag is non-null, but does not keep it; unsetValue is always 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class BroadcastTrackerTag {
    public static final int unsetValue;

    static {
        unsetValue = 0;
        String tag = Registry.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"BrdcstRcvrCnstrntTrckr\")");
    }
}
