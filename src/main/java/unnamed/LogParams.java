package unnamed;

import java.util.HashMap;

/**
 * The custom keys of one crash report (device id, failing function, the page and design JSON),
 * as LogParamsBuilder collected them for CrashlyticsLogger.recordExceptionWithKeys.
 */
public final class LogParams {
    public final HashMap<String, String> values;

    public LogParams(HashMap<String, String> values) {
        this.values = values;
    }
}
