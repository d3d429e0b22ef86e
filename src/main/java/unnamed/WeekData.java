/*
 * Describes one calendar week. Starting from firstDayInWeek, it builds one WeekDay per offset the
 * range yields and tags each date against the desired start and end. Equality and hash code use
 * only the three dates, since the day list is derived from them.
 */
package unnamed;

import com.kizitonwose.calendar.core.WeekDay;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;

public final class WeekData {
    public final WeekDays days;
    public final LocalDate desiredEndDate;
    public final LocalDate desiredStartDate;
    public final LocalDate firstDayInWeek;

    public WeekData(LocalDate firstDayInWeek, LocalDate desiredStartDate, LocalDate desiredEndDate) {
        Preconditions.checkNotNull(desiredStartDate, "desiredStartDate");
        Preconditions.checkNotNull(desiredEndDate, "desiredEndDate");
        this.firstDayInWeek = firstDayInWeek;
        this.desiredStartDate = desiredStartDate;
        this.desiredEndDate = desiredEndDate;
        IntRange until = Logger2.createRange(0, 7);
        ArrayList<WeekDay> dayList = new ArrayList<>(CollectionSizing.computeCapacity(until, 10));
        Iterator it = until.iterator();
        while (true) {
            IntRangeIterator rangeIterator = (IntRangeIterator) it;
            if (!rangeIterator.hasMore) {
                break;
            }
            LocalDate date = this.firstDayInWeek.plusDays(rangeIterator.nextInt());
            // Dates before desiredStartDate are InDate and dates after desiredEndDate are OutDate;
            // both end dates count as RangeDate. Example: if the week starts two days before
            // desiredStartDate, offsets 0 and 1 are InDate and offset 2 is RangeDate.
            dayList.add(new WeekDay(date, date.compareTo(this.desiredStartDate) < 0 ? DayType.InDate : date.compareTo(this.desiredEndDate) > 0 ? DayType.OutDate : DayType.RangeDate));
        }
        this.days = new WeekDays(dayList);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeekData)) {
            return false;
        }
        WeekData weekData = (WeekData) other;
        if (!Preconditions.equal(this.firstDayInWeek, weekData.firstDayInWeek)) {
            return false;
        }
        if (!Preconditions.equal(this.desiredStartDate, weekData.desiredStartDate)) {
            return false;
        }
        if (!Preconditions.equal(this.desiredEndDate, weekData.desiredEndDate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields that equals compares, using the usual multiplier of 31,
        // so equal objects share a hash code.
        return (((this.firstDayInWeek.hashCode() * 31) + this.desiredStartDate.hashCode()) * 31) + this.desiredEndDate.hashCode();
    }

    @Override
    public final String toString() {
        return "WeekData(firstDayInWeek=" + this.firstDayInWeek + ", desiredStartDate=" + this.desiredStartDate + ", desiredEndDate=" + this.desiredEndDate + ')';
    }
}
