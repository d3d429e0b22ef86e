package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's crash log under the name the paywalls and the editor call it by: recordException
 * records a caught exception as a non-fatal report through the served Firebase Crashlytics.
 * (Crashlytics' own entry class, which R8 had merged here, is in CrashlyticsLoggerCopies.)
 */
public final class CrashlyticsLogger {
    public static CrashlyticsLogger instance;

    /** The one logger; it holds no state of its own. */
    public static CrashlyticsLogger getInstance() {
        if (instance == null) {
            instance = new CrashlyticsLogger();
        }
        return instance;
    }

    public final void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }


   /** Records the exception with the custom keys a LogParamsBuilder collected. */
   public final void recordExceptionWithKeys(Throwable throwable, LogParams keys) {
      this.core.logException(throwable, keys.values);
   }
}
