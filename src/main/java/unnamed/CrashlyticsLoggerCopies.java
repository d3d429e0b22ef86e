package unnamed;

import java.util.Collections;
import java.util.HashMap;

/**
 * Firebase Crashlytics' entry class as R8 merged it here, moved unchanged: it reaches the
 * library's internal core and component registry, which the served library keeps private. The
 * app records through CrashlyticsLogger, which hands over to the served FirebaseCrashlytics. This
 * file stays on left-out.txt.
 */
final class CrashlyticsLoggerCopies {
/*
 * Forwards recorded exceptions to a crash-reporting core, either with an empty key map or with
 * caller-supplied keys. getInstance looks the logger up as a component of the default app and
 * throws NullPointerException when it is absent.
 */


static final class CrashlyticsLogger {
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
}
}
