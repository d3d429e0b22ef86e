package unnamed;

/**
 * What a token of a typed date/time phrase was read as (ParseResult.type): a number, a month,
 * a weekday, a year, a time, am/pm, a unit or keyword, or unknown. DateRuleSet matches the
 * sequences of these types.
 */
public enum TimeResultType {
    NUMBER,
    KEYWORD,
    TIME_KEYWORD,
    MONTH,
    WEEKDAY,
    YEAR,
    TIME,
    MERIDIEM,
    UNIT,
    UNKNOWN,
    DATE_KEYWORD,
    STRUCTURED_DATE
}
