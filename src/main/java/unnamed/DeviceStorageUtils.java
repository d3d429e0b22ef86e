/*
 * Reports whether the given Context uses device-protected storage, delegating directly to the
 * platform call.
 */
package unnamed;

import android.content.Context;

public abstract class DeviceStorageUtils {
    public static boolean isDeviceProtected(Context context) {
        return context.isDeviceProtectedStorage();
    }
}
