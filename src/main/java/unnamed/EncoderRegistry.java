/*
 * Builds the application-info record attached to Firebase session events and holds the shared
 * encoder for the log record types. The static block runs once, on first use of the class: it
 * registers one encoder per record class in a config builder, sets its option flag and wraps it in
 * a CallbackAdapter. createAppInfo reads the package, version and device details from the given
 * FirebaseApp's context and options. It packs them into an AppLogRecord tagged with the production
 * log environment.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import com.google.firebase.sessions.LogEnvironment;

public final class EncoderRegistry {
    public static final EncoderRegistry INSTANCE;
    public static final CallbackAdapter dataEncoder;

    static {
        EncoderRegistry encoderRegistry = new EncoderRegistry();
        INSTANCE = encoderRegistry;
        EncoderConfigBuilder encoderConfigBuilder = new EncoderConfigBuilder();
        encoderConfigBuilder.registerEncoder(LogEventA.class, LogEventAEncoder.INSTANCE);
        encoderConfigBuilder.registerEncoder(LogEventB.class, LogEventBEncoder.INSTANCE);
        encoderConfigBuilder.registerEncoder(LogEventC.class, LogEventCEncoder.INSTANCE);
        encoderConfigBuilder.registerEncoder(AppLogRecord.class, AppLogRecordEncoder.INSTANCE);
        encoderConfigBuilder.registerEncoder(AppMetadata.class, AppMetadataEncoder.INSTANCE);
        encoderConfigBuilder.registerEncoder(DeviceMetadata.class, DeviceMetadataEncoder.INSTANCE);
        encoderConfigBuilder.optionEnabled = true;
        dataEncoder = new CallbackAdapter(encoderConfigBuilder, 0);
    }

    public static AppLogRecord createAppInfo(FirebaseApp appInfoRequest) {
        try {
            String versionCode;
            // ensureValid is called before each read of the FirebaseApp's context or options and
            // again before the record is built.
            appInfoRequest.ensureValid();
            Context context = appInfoRequest.applicationContext;
            Preconditions2.checkExpressionNotNull(context, "getApplicationContext(...)");
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // From API 28 the long version code is read, and older releases use the int
            // versionCode field; either way the result is kept as a decimal string.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = String.valueOf(packageInfo.getLongVersionCode());
            } else {
                versionCode = String.valueOf(packageInfo.versionCode);
            }
            appInfoRequest.ensureValid();
            String applicationId = appInfoRequest.options.applicationId;
            Preconditions2.checkExpressionNotNull(applicationId, "getApplicationId(...)");
            String MODEL = Build.MODEL;
            Preconditions2.checkExpressionNotNull(MODEL, "MODEL");
            String RELEASE = Build.VERSION.RELEASE;
            Preconditions2.checkExpressionNotNull(RELEASE, "RELEASE");
            LogEnvironment logEnvironment = LogEnvironment.LOG_ENVIRONMENT_PROD;
            Preconditions2.checkNotNull(packageName);
            String versionName = packageInfo.versionName;
            // When the package has no version name, the version code string is used as the display
            // version, so a code of 42 displays as 42.
            if (versionName == null) {
                versionName = versionCode;
            }
            String displayVersion = versionName;
            String MANUFACTURER = Build.MANUFACTURER;
            Preconditions2.checkExpressionNotNull(MANUFACTURER, "MANUFACTURER");
            appInfoRequest.ensureValid();
            DeviceMetadata deviceMetadata = AppInfoUtils.currentDeviceMetadata(context);
            appInfoRequest.ensureValid();
            return new AppLogRecord(applicationId, logEnvironment, new AppMetadata(packageName, displayVersion, versionCode, deviceMetadata, AppInfoUtils.deviceMetadataList(context)));
        } catch (Throwable thrown) {
            // Any failure leaves through sneakyThrow unchanged, including
            // PackageManager.NameNotFoundException from getPackageInfo, so callers see the
            // original exception type even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the given throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape a method that declares none. The
        // RuntimeException return type is never produced; it only lets callers write throw at the
        // call site.
        throw (T) thrown;
    }
}
