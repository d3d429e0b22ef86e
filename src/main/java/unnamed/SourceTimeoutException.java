package unnamed;

public class SourceTimeoutException extends su0 {
    @Deprecated
    public SourceTimeoutException(String message) {
        // The deprecated constructors fix the type code at 2000.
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
