/*
 * Twelve enum constants, NUMBER through UNKNOWN, with no fields or methods.
 */
package unnamed;

public enum KeywordType {
    NUMBER,
    MONTH,
    YEAR,
    WEEKDAY,
    TIME,
    STRUCTURED_DATE,
    UNIT,
    MERIDIEM,
    KEYWORD,
    DATE_KEYWORD,
    TIME_KEYWORD,
    UNKNOWN
}
