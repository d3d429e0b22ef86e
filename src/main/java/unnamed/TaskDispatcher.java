/*
 * Turns a list of parsed date tokens into a MonthDay, a Month and an optional Year, and passes
 * them to a FragmentSyncBinding; the tag chooses the token order. Five shared instances carry tags
 * 0 to 4, and the constructors accept any tag. handleDateArguments is the entry point. It returns
 * true once the callback has been given a date. It returns false when a required OF keyword is
 * missing or the day, month or year is out of range.
 */
package unnamed;

import java.time.DateTimeException;
import java.time.Month;
import java.time.MonthDay;
import java.time.Year;
import java.util.List;

public final class TaskDispatcher implements DateElementsHandler {
    public static final TaskDispatcher first;
    public static final TaskDispatcher second;
    public static final TaskDispatcher third;
    public static final TaskDispatcher fourth;
    public static final TaskDispatcher fifth;
    public final int tag;

    static {
        // Tags 0 to 4 match no case, so all five shared instances read the default order: month,
        // day, year.
        first = new TaskDispatcher(0);
        second = new TaskDispatcher(1);
        third = new TaskDispatcher(2);
        fourth = new TaskDispatcher(3);
        fifth = new TaskDispatcher(4);
    }

    public TaskDispatcher(int i) {
        this.tag = i;
    }

    /**
     * The rule set is not kept; only the tag is stored.
     */
    public TaskDispatcher(DateRuleSet dateRuleSet, int i) {
        this.tag = i;
    }

    @Override
    public boolean handleDateArguments(List list, FragmentSyncBinding callback) {
        // MonthDay.of throws DateTimeException for a day the month does not have, such as 30
        // February; such text matches no date.
        try {
            // Only DateTimeException is caught here; a token of the wrong type or a list that is
            // too short still throws.
            return setDateArguments(list, callback);
        } catch (DateTimeException e) {
            return false;
        }
    }

    /**
     * Each case reads the day as an Integer and the month as a Month, and reads any year through
     * DateRuleSet.toFullYear. The callback receives the month twice, once on its own and once
     * inside the MonthDay.
     */
    private boolean setDateArguments(List list, FragmentSyncBinding callback) {
        switch (tag) {
            // Tag 5, like tag 11, reads day, OF, month, year. For example, [12, OF, MARCH, y] sets
            // --03-12 with that year.
            case 5:
                List<ParseResult> elements = list;
                int intValue = ((Integer) elements.get(0).value).intValue();
                if (DateKeyword.OF == elements.get(1).value) {
                    Month month = (Month) elements.get(2).value;
                    Year year = Year.of(DateRuleSet.toFullYear(elements.get(3).value));
                    callback.setDate(MonthDay.of(month, intValue), month, year);
                    return true;
                }
                // Without OF, the callback receives nothing.
                return false;
            // Tag 6, like tag 10, reads day, month, year.
            case 6:
                List<ParseResult> elements2 = list;
                int intValue2 = ((Integer) elements2.get(0).value).intValue();
                Month month2 = (Month) elements2.get(1).value;
                Year year2 = Year.of(DateRuleSet.toFullYear(elements2.get(2).value));
                callback.setDate(MonthDay.of(month2, intValue2), month2, year2);
                return true;
            // Tag 7 reads day and month with no year, and the callback receives null for the year.
            case 7:
                List<ParseResult> elements3 = list;
                int intValue3 = ((Integer) elements3.get(0).value).intValue();
                Month month3 = (Month) elements3.get(1).value;

                callback.setDate(MonthDay.of(month3, intValue3), month3, null);

                return true;
            // Tag 8 reads the month first, then the day, with no year.
            case 8:
                List<ParseResult> elements4 = list;
                int intValue4 = ((Integer) elements4.get(1).value).intValue();
                Month month4 = (Month) elements4.get(0).value;

                callback.setDate(MonthDay.of(month4, intValue4), month4, null);

                return true;
            // Tag 9 reads day, OF, month, with no year.
            case 9:
                List<ParseResult> elements5 = list;
                int intValue5 = ((Integer) elements5.get(0).value).intValue();
                if (DateKeyword.OF == elements5.get(1).value) {
                    Month month5 = (Month) elements5.get(2).value;

                    callback.setDate(MonthDay.of(month5, intValue5), month5, null);

                    return true;
                }
                return false;
            case 10:
                List<ParseResult> elements6 = list;
                int intValue6 = ((Integer) elements6.get(0).value).intValue();
                Month month6 = (Month) elements6.get(1).value;
                Year year6 = Year.of(DateRuleSet.toFullYear(elements6.get(2).value));
                callback.setDate(MonthDay.of(month6, intValue6), month6, year6);
                return true;
            case 11:
                List<ParseResult> elements7 = list;
                int intValue7 = ((Integer) elements7.get(0).value).intValue();

                if (DateKeyword.OF == elements7.get(1).value) {
                    Month month7 = (Month) elements7.get(2).value;
                    Year year7 = Year.of(DateRuleSet.toFullYear(elements7.get(3).value));
                    callback.setDate(MonthDay.of(month7, intValue7), month7, year7);
                    return true;
                }
                return false;
            // Tag 12 and the default case read month, day, year.
            case 12:
                List<ParseResult> elements8 = list;
                int intValue8 = ((Integer) elements8.get(1).value).intValue();
                Month month8 = (Month) elements8.get(0).value;
                Year year8 = Year.of(DateRuleSet.toFullYear(elements8.get(2).value));

                callback.setDate(MonthDay.of(month8, intValue8), month8, year8);
                return true;
            default:
                List<ParseResult> elements9 = list;
                int intValue9 = ((Integer) elements9.get(1).value).intValue();
                Month month9 = (Month) elements9.get(0).value;
                Year year9 = Year.of(DateRuleSet.toFullYear(elements9.get(2).value));
                callback.setDate(MonthDay.of(month9, intValue9), month9, year9);
                return true;
        }
    }


    /**
     * This does nothing; the only field, tag, is final.
     */
    public void reset() {
    }

}
