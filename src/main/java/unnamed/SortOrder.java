/*
 * Ascending or descending order choice, with no fields or behaviour.
 */
package unnamed;

public enum SortOrder {
    ASC,
    DESC
}
