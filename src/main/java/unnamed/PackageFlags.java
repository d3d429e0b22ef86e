package unnamed;

import android.content.pm.PackageManager;

/**
 * Flags for reading the locale metadata service's info (DelegateRegistry.isAutoStoreEnabled): the
 * service may be disabled in the manifest, so disabled components are matched too.
 */
public final class PackageFlags {
    private PackageFlags() {
    }

    public static int lookupFlags() {
        return PackageManager.MATCH_DISABLED_COMPONENTS;
    }
}
