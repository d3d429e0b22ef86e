/*
 * A single FilenameFilter class that serves several filters, chosen by the type given at
 * construction. Types 0, 1 and 3 to 5 delegate to Crashlytics report persistence and Facebook
 * InstrumentUtility checks. Type 2 matches error log JSON names, and any other type matches cpu
 * entries.
 */
package unnamed;

import com.facebook.internal.Utility;
import com.facebook.internal.instrument.InstrumentUtility;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class FileFilterDispatcher implements FilenameFilter {
    public final int type;

    public FileFilterDispatcher(int i) {
        this.type = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.type) {
            case 0:
                return CrashlyticsReportPersistence.c(file, str);
            case 1:
                return CrashlyticsReportPersistence.d(file, str);
            case 2:
                // For example, error_log_12.json matches, but error_log_.json does not, because at
                // least one digit is required.
                return str.matches(String.format("^%s[0-9]+.json$", "error_log_"));
            case 3:
                return InstrumentUtility.b(file, str);
            case 4:
                return InstrumentUtility.c(file, str);
            case 5:
                return InstrumentUtility.a(file, str);
            default:
                // Pattern.matches tests the whole name: cpu0 and cpu12 match, cpufreq does not.
                return Pattern.matches("cpu[0-9]+", str);
        }
    }
}
