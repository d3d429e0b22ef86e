/*
 * Forwards recorded exceptions to a crash-reporting core, either with an empty key map or with
 * caller-supplied keys. getInstance looks the logger up as a component of the default app and
 * throws NullPointerException when it is absent.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public final class CrashlyticsLogger {
   public final CrashReporterCore core;

   public CrashlyticsLogger(CrashReporterCore core) {
      this.core = core;
   }

   public static CrashlyticsLogger getInstance() {
      CrashlyticsLogger logger = (CrashlyticsLogger)FirebaseAppRef.getDefault().getComponent(CrashlyticsLogger.class);
      if (logger == null) {
         throw new NullPointerException("FirebaseCrashlytics component is not present.");
      } else {
         return logger;
      }
   }

   public final void recordException(Throwable throwable) {
      this.core.logException(throwable, Collections.EMPTY_MAP);
   }

   public final void recordExceptionWithKeys(Throwable throwable, FileIo keys) {
      // keys.data must be a HashMap, or this cast throws.
      HashMap values = (HashMap)keys.data;
      this.core.logException(throwable, values);
   }

   /** Records the exception with the custom keys a LogParamsBuilder collected. */
   public final void recordExceptionWithKeys(Throwable throwable, LogParams keys) {
      this.core.logException(throwable, keys.values);
   }
}
