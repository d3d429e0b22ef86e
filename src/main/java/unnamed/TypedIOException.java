package unnamed;

import java.io.IOException;

/**
 * IOException that carries an error category; constructors without an explicit type use UNKNOWN.
 */
public class TypedIOException extends IOException {
    private static final long serialVersionUID = 1;
    private IOErrorType type;

    public TypedIOException(Exception exc) {
        super(exc);
        this.type = IOErrorType.UNKNOWN;
    }

    public IOErrorType getType() {
        return this.type;
    }

    public TypedIOException(String str) {
        super(str);
        this.type = IOErrorType.UNKNOWN;
    }

    public TypedIOException(String str, Exception exc) {
        super(str, exc);
        this.type = IOErrorType.UNKNOWN;
    }

    public TypedIOException(String str, Throwable th, IOErrorType errorType) {
        super(str, th);
        this.type = errorType;
    }

    public TypedIOException(String str, IOErrorType errorType) {
        super(str);
        this.type = errorType;
    }
}
