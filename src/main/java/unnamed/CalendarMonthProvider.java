/*
 * Builds the page for the month that lies monthIndex months after the data source's start month;
 * the Object overload unboxes the index for the Kotlin function bridge. It counts the leading days
 * before the 1st from the first day of the week, pads the last row, and in every mode but EndOfRow
 * adds whole weeks, then hands these counts to MonthGrid.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

public final class CalendarMonthProvider extends Lambda implements Function1 {
    final MonthDataSource $calendar;

    public CalendarMonthProvider(MonthDataSource calendar) {
        super(1);
        this.$calendar = calendar;
    }

    @Override
    public final Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }

    public final MonthPage invoke(int monthIndex) {
        MonthDataSource calendar = $calendar;
        YearMonth startMonth = calendar.startMonth;
        DayOfWeek firstDayOfWeek = calendar.firstDayOfWeek;
        OutDateMode outDateStyle = calendar.outDateStyle;
        Preconditions2.checkNotNullParameter(startMonth, "startMonth");
        Preconditions2.checkNotNullParameter(firstDayOfWeek, "firstDayOfWeek");
        Preconditions2.checkNotNullParameter(outDateStyle, "outDateStyle");
        YearMonth plusMonths = startMonth.plusMonths(monthIndex);
        Preconditions2.checkNotNull(plusMonths);
        LocalDate atDay = plusMonths.atDay(1);
        Preconditions2.checkNotNullExpressionValue(atDay, "atDay(...)");
        DayOfWeek dayOfWeek = atDay.getDayOfWeek();
        Preconditions2.checkNotNullExpressionValue(dayOfWeek, "getDayOfWeek(...)");
        // Leading days are the days from the week start to the 1st, wrapped by 7. Example: a
        // Monday week start (1) and a Wednesday 1st (3) give 2; a Sunday 1st (7) gives 6.
        int length = ((dayOfWeek.getValue() - firstDayOfWeek.getValue()) + 7) % 7;
        int lengthOfMonth = plusMonths.lengthOfMonth() + length;
        int remainder = lengthOfMonth % 7;
        int trailingDays = 0;
        // endPadding fills out the last row. A 31-day month with 2 leading days uses 33 cells; 33
        // % 7 is 5, so 2 days are added for 35 cells.
        int endPadding = remainder != 0 ? 7 - remainder : 0;
        // Unless rows end with the month, pad the grid to six full weeks
        if (outDateStyle != OutDateMode.EndOfRow) {
            // Continuing the example, (6 - 35 / 7) * 7 adds 7 days, which brings the grid to 42
            // cells.
            trailingDays = (6 - ((endPadding + lengthOfMonth) / 7)) * 7;
        }
        return new MonthGrid(plusMonths, length, endPadding + trailingDays).calendarMonth;
    }
}
