/*
 * Three plain outcome constants with no fields or behavior of their own.
 */
package unnamed;

public enum ConfigResult {
    OK,
    BAD_CONFIG,
    AUTH_ERROR
}
