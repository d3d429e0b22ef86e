package unnamed;

/**
 * Reports a caught failure with its context (where, message, error, request, id) through the
 * app's error log (ModeHelper.logError), as Analytics2.logEvent does.
 */
public final class ExceptionLogger {
    private static ExceptionLogger instance;

    private ExceptionLogger() {
    }

    public static synchronized ExceptionLogger getInstance() {
        if (instance == null) {
            instance = new ExceptionLogger();
        }
        return instance;
    }

    public void logError(String api, String errorMsg, String error, String request, String uniqueId) {
        ModeHelper.logError(api, errorMsg, error, request, uniqueId);
    }
}
