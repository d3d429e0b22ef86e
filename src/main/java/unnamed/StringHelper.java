package unnamed;

/**
 * The string-joining helpers of {@link BundleUtils} under the name some callers use.
 */
public class StringHelper extends BundleUtils {

    protected StringHelper() {
    }

    public static StringBuilder builderOf(String first, String second) { return new StringBuilder(first).append(second); }
    public static StringBuilder newBuilder(String text) { return new StringBuilder(text); }
    public static String withPrefix(long first, String second) { return first + second; }

    /**
     * Puts this device's id under {@code deviceKey} and the failing function's name under
     * {@code functionKey} into a crash report's keys, as the page's other crash reports do, and
     * hands the builder back for more keys.
     */
    public static com.google.firebase.crashlytics.CustomKeysAndValues.Builder putDeviceAndFunction(
            com.google.firebase.crashlytics.CustomKeysAndValues.Builder builder, String deviceKey,
            String functionKey, String functionName) {
        builder.putString(deviceKey, DeviceInfo3.getInstance().getDeviceId());
        builder.putString(functionKey, functionName);
        return builder;
    }
}
