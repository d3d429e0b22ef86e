package unnamed;

/**
 * Where a day cell of a month grid falls: before the month (InDate), in it (MonthDate) or after it
 * (OutDate), as DateTypeSwitchMap names the constants it maps.
 */
public enum ImprovementData {
    InDate,
    MonthDate,
    OutDate
}
