/*
 * Tells general content from text; the two constants carry no data.
 */
package unnamed;

public enum ContentType {
    GENERAL,
    TEXT
}
