/*
 * Fetches a package's signatures by passing flag 64 (PackageManager.GET_SIGNATURES), so the
 * returned PackageInfo has them filled. It throws NameNotFoundException for unknown packages.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class PackageSignatureFetcher extends AdManager {
    @Override
    public final Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    public PackageSignatureFetcher(int i) {
        super(i);
    }
}
