package unnamed;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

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

   /**
    * Callers record through {@code core}, the name of the entry class R8 had merged here (now in
    * CrashlyticsLoggerCopies); with that class gone, the logger itself does the recording.
    */
   public final CrashlyticsLogger core = this;

   /**
    * Records a caught exception as a non-fatal report with the given custom keys (each value as
    * its text), through the served Firebase Crashlytics.
    */
   public final void recordException(Throwable throwable, Map keys) {
      CustomKeysAndValues.Builder builder = new CustomKeysAndValues.Builder();
      if (keys != null) {
         for (Object entry : keys.entrySet()) {
            Map.Entry keyValue = (Map.Entry) entry;
            builder.putString(String.valueOf(keyValue.getKey()), String.valueOf(keyValue.getValue()));
         }
      }
      FirebaseCrashlytics.getInstance().recordException(throwable, builder.build());
   }

   /** The entry class's name for recordException with custom keys. */
   public final void logException(Throwable throwable, Map keys) {
      recordException(throwable, keys);
   }

   /** The editor page's form: the custom keys collected in a map rather than a LogParamsBuilder. */
   public final void recordExceptionWithKeys(Throwable throwable, Map keys) {
      recordException(throwable, keys);
   }
}
