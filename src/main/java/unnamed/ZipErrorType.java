/*
 * Categories a zip operation failure can be tagged with, ending in a catch-all UNKNOWN.
 */
package unnamed;

public enum ZipErrorType {
    WRONG_PASSWORD,
    TASK_CANCELLED_EXCEPTION,
    CHECKSUM_MISMATCH,
    UNKNOWN_COMPRESSION_METHOD,
    FILE_NOT_FOUND,
    UNSUPPORTED_ENCRYPTION,
    UNKNOWN;
}
