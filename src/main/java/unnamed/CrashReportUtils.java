package unnamed;

import com.google.firebase.crashlytics.CustomKeysAndValues;

/**
 * Crash-report keys under the name the planner sticker's rebuild uses when it records a failed
 * re-edit: the same keys AppUtils.putSessionKeys writes.
 */
public final class CrashReportUtils {
    private CrashReportUtils() {
    }

    /** {@code deviceKey} = this device's id, {@code functionKey} = {@code function} (AppUtils.putSessionKeys). */
    public static CustomKeysAndValues.Builder putDeviceAndFunction(CustomKeysAndValues.Builder builder, String deviceKey, String functionKey, String function) {
        return AppUtils.putSessionKeys(builder, deviceKey, functionKey, function);
    }
}
