/*
 * Single constant that stores KITKAT (API 19) as its minimum SDK level.
 */
package unnamed;

import android.os.Build;

public enum MergePathsCompat {
    MergePathsApi19;
    public final int minRequiredSdkVersion;

    MergePathsCompat() {
        this.minRequiredSdkVersion = Build.VERSION_CODES.KITKAT;
    }
}
