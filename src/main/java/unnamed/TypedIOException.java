/*
 * IOException that carries a ZipErrorType. The constructors that take no type set UNKNOWN, the
 * others store the given type unchanged, and getType returns the stored value.
 */
package unnamed;

import java.io.IOException;

public class TypedIOException extends IOException {
    private static final long serialVersionUID = 1;
    /**
     * Assigned only by the constructors, since the class has no setter. It is null only if a
     * caller passes null explicitly.
     */
    private ZipErrorType type;

    public TypedIOException(Exception exc) {
        super(exc);
        this.type = ZipErrorType.UNKNOWN;
    }

    public ZipErrorType getType() {
        return this.type;
    }

    public TypedIOException(String str) {
        super(str);
        this.type = ZipErrorType.UNKNOWN;
    }

    public TypedIOException(String str, Exception exc) {
        super(str, exc);
        this.type = ZipErrorType.UNKNOWN;
    }

    public TypedIOException(String str, Throwable th, ZipErrorType errorType) {
        super(str, th);
        this.type = errorType;
    }

    public TypedIOException(String str, ZipErrorType errorType) {
        super(str);
        this.type = errorType;
    }
}
