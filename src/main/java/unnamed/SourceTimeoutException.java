/*
 * A DataSourceException with a caller-chosen reason code. The two deprecated single-argument
 * constructors fix that code at 2000.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSourceException;

public class SourceTimeoutException extends DataSourceException {
    @Deprecated
    public SourceTimeoutException(String message) {
        super(message, null, 2000);
    }

    @Deprecated
    public SourceTimeoutException(Throwable cause) {
        super(cause, 2000);
    }

    public SourceTimeoutException(String message, Throwable cause, int type) {
        super(message, cause, type);
    }
}
