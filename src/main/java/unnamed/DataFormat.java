/*
 * Names two data formats, TABLE and STREAM, as enum constants.
 */
package unnamed;

public enum DataFormat {
    TABLE,

    STREAM;
}
