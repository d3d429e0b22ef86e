package unnamed;

/**
 * The app's crash log: the paywalls and settings record non-fatal errors through getInstance, which
 * is the served Firebase Crashlytics. (The Mixpanel crash hook that R8 had merged into this class is
 * in CrashReporterCopies.)
 */
public final class CrashReporter {

    /**
     * The app's crash log (Firebase Crashlytics), under the name the paywalls and settings call
     * it by to record a non-fatal error.
     */
    public static com.google.firebase.crashlytics.FirebaseCrashlytics getInstance() {
        return com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
    }
}
