/*
 * One-argument callback that maps a week index to a date range: it shifts the holder's base date
 * by that many weeks and combines the result with the holder's desired start and end dates.
 */
package unnamed;

import java.time.LocalDate;
import kotlin.jvm.internal.Lambda;

public final class DateRangeMapper extends Lambda implements Callback {
    final DateRangeHolder this$0;

    public DateRangeMapper(DateRangeHolder holder) {
        super(1);
        this.this$0 = holder;
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes the argument; anything that is not a Number fails the cast.
        return invoke(((Number) obj).intValue());
    }

    public final DateRangeResult invoke(int i) {
        DateRangeHolder holder = this.this$0;

        LocalDate baseDate = holder.base.date;

        LocalDate desiredStart = holder.desiredStartDate;

        LocalDate desiredEnd = holder.desiredEndDate;

        Preconditions.checkNotNullParameter(desiredStart, "desiredStartDate");

        Preconditions.checkNotNullParameter(desiredEnd, "desiredEndDate");
        // A negative index moves earlier: i = -1 gives the base date minus seven days.
        LocalDate justTheDate = baseDate.plusWeeks(i);
        Preconditions.checkNotNull(justTheDate);

        DateRangeBuilder builder = new DateRangeBuilder(justTheDate, desiredStart, desiredEnd);

        return builder.result;
    }
}
