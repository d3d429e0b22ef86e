/*
 * Value holder that pairs a Crashlytics report with its session id and report file, all in final
 * fields. equals, hashCode and toString each cover all three fields.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import java.io.File;

public final class CrashReportWithSessionId {
    public final CrashlyticsReport report;
    public final String sessionId;
    public final File reportFile;

    public CrashReportWithSessionId(CrashlyticsReport report, String sessionId, File reportFile) {
        this.report = report;
        // Only sessionId is checked for null. A null report or file is stored as given, and equals
        // or hashCode then throw NullPointerException.
        if (sessionId != null) {
            this.sessionId = sessionId;
            this.reportFile = reportFile;
            return;
        }
        throw new NullPointerException("Null sessionId");
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof CrashReportWithSessionId) {
                CrashReportWithSessionId other = (CrashReportWithSessionId) obj;
                // Two holders are equal only when the report, session id and file are all equal.
                if (this.report.equals(other.report) && this.sessionId.equals(other.sessionId) && this.reportFile.equals(other.reportFile)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each step XORs in a field hash and multiplies by 1000003, so equal holders always hash
        // alike.
        return ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    public final String toString() {
        // The printed label is CrashlyticsReportWithSessionId, not the class name, so log searches
        // should use that text.
        StringBuilder sb = new StringBuilder("CrashlyticsReportWithSessionId{report=");
        sb.append(this.report);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", reportFile=");
        sb.append(this.reportFile);
        sb.append("}");
        return sb.toString();
    }
}
