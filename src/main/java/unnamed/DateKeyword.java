/*
 * Ten word constants, AT through UPCOMING, kept in their declared order.
 */
package unnamed;

public enum DateKeyword {
    AT,
    OF,
    IN,
    AGO,
    FROM,
    NEXT,
    THIS,
    LAST,
    COMING,
    UPCOMING
}
