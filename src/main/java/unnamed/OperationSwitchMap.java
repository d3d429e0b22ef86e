/*
 * Builds a table from MergePathsMode ordinals to fixed case numbers once, at class load, so code
 * can switch on those numbers rather than on the ordinals themselves.
 */
package unnamed;

import com.airbnb.lottie.model.content.MergePaths;

public abstract class OperationSwitchMap {
    /**
     * Indexed by MergePathsMode ordinal; it holds the case numbers 1 to 5, and a slot left at 0
     * matches no case.
     */
    public static final int[] $SwitchMap$unnamed$PathMergeMode = new int[MergePaths.MergePathsMode.values().length];

    static {
        // Each assignment is guarded on its own: if a constant is missing from the enum at run
        // time, the NoSuchFieldError is swallowed, that slot stays 0, and the remaining mappings
        // still load.
        try {
            $SwitchMap$unnamed$PathMergeMode[MergePaths.MergePathsMode.MERGE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$PathMergeMode[MergePaths.MergePathsMode.ADD.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$unnamed$PathMergeMode[MergePaths.MergePathsMode.SUBTRACT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$unnamed$PathMergeMode[MergePaths.MergePathsMode.INTERSECT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$unnamed$PathMergeMode[MergePaths.MergePathsMode.EXCLUDE_INTERSECTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
