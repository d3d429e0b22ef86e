package unnamed;

/**
 * The kind of failure a TypedIOException reports; the archive code only ever reports UNKNOWN.
 */
public enum IOErrorType {
    UNKNOWN
}
