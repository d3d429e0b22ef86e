package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

/**
 * Static helper to enable or disable a manifest component at runtime.
 */
public abstract class PackageManagerHelper {
    static {
        vv.l("PackageManagerHelper");
    }

    public static void setComponentEnabled(@NonNull Context context, @NonNull Class type, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context, type.getName()),
                    enabled ?
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            vv.f().getClass();
        } catch (Exception e) {
            vv.f().getClass();
        }

    }
}
