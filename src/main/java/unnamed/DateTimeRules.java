/*
 * Builds a fixed list of parsing rules for one family of date or time phrases, chosen by the
 * variant number. Each ItemGroup pairs a rule name with a callback and the sequence of keyword
 * types it expects. The rules are grouped as follows: variant 1 covers date keywords, 2 relative
 * offsets, 3 structured dates, 4 clock times, 5 weekdays, and any other value, including 0,
 * absolute day-month-year forms. Within every list, rules are ordered by non-increasing sequence
 * length, so a longer pattern such as AT_HOUR_MINUTE_MERIDIEM comes before AT_HOUR_MINUTE, which
 * is its prefix. toFullYear is a static helper that expands two-digit years.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class DateTimeRules {
   public int start;
   public int end;
   /**
    * Fixed at construction; it decides which list is built and has no other effect on getRules.
    */
   public final int variant;
   public final List rules;

   /**
    * Each branch assigns the final rules field and returns at once, so exactly one list is built
    * per instance.
    */
   public DateTimeRules(int variant) {
      this.variant = variant;
      switch(this.variant) {
      case 1:
         this.rules = Arrays.asList(new ItemGroup[]{new ItemGroup("DATEKEYWORD", new RelativeDateRuleCallback(23), Arrays.asList(new KeywordType[]{KeywordType.DATE_KEYWORD}))});
         return;
      case 2:
         this.rules = Arrays.asList(new ItemGroup[]{new ItemGroup("IN_NUMBER_UNIT", new RelativeDateRuleCallback(24), Arrays.asList(new KeywordType[]{KeywordType.KEYWORD, KeywordType.NUMBER, KeywordType.UNIT})), new ItemGroup("NUMBER_UNIT_AGO", new RelativeDateRuleCallback(26), Arrays.asList(new KeywordType[]{KeywordType.NUMBER, KeywordType.UNIT, KeywordType.KEYWORD})), new ItemGroup("KEYWORD_UNIT", new RelativeDateRuleCallback(25), Arrays.asList(new KeywordType[]{KeywordType.KEYWORD, KeywordType.UNIT}))});
         return;
      case 3:
         this.rules = Arrays.asList(new ItemGroup[]{new ItemGroup("STRUCTURED_DATE", new RelativeDateRuleCallback(29), Arrays.asList(new KeywordType[]{KeywordType.STRUCTURED_DATE}))});
         return;
      case 4:
         // Two rules share the name "TIME"; they differ only in their callback code and in whether
         // they expect a TIME or a TIME_KEYWORD token.
         this.rules = Arrays.asList(new ItemGroup[]{new ItemGroup("AT_HOUR_MINUTE_MERIDIEM", new TimeRuleCallback(6), Arrays.asList(new KeywordType[]{KeywordType.KEYWORD, KeywordType.NUMBER, KeywordType.NUMBER, KeywordType.MERIDIEM})), new ItemGroup("AT_HOUR_MINUTE", new TimeRuleCallback(5), Arrays.asList(new KeywordType[]{KeywordType.KEYWORD, KeywordType.NUMBER, KeywordType.NUMBER})), new ItemGroup("AT_TIME_MERIDIEM", new TimeRuleCallback(4), Arrays.asList(new KeywordType[]{KeywordType.KEYWORD, KeywordType.TIME, KeywordType.MERIDIEM})), new ItemGroup("AT_NUMBER_MERIDIEM", new TimeRuleCallback(14), Arrays.asList(new KeywordType[]{KeywordType.KEYWORD, KeywordType.NUMBER, KeywordType.MERIDIEM})), new ItemGroup("HOUR_MINUTE_MERIDIEM", new TimeRuleCallback(10), Arrays.asList(new KeywordType[]{KeywordType.NUMBER, KeywordType.NUMBER, KeywordType.MERIDIEM})), new ItemGroup("AT_TIME", new TimeRuleCallback(9), Arrays.asList(new KeywordType[]{KeywordType.KEYWORD, KeywordType.TIME})), new ItemGroup("AT_NUMBER", new TimeRuleCallback(12), Arrays.asList(new KeywordType[]{KeywordType.KEYWORD, KeywordType.NUMBER})), new ItemGroup("AT_TIMEKEYWORD", new TimeRuleCallback(3), Arrays.asList(new KeywordType[]{KeywordType.KEYWORD, KeywordType.TIME_KEYWORD})), new ItemGroup("TIME_MERIDIEM", new TimeRuleCallback(2), Arrays.asList(new KeywordType[]{KeywordType.TIME, KeywordType.MERIDIEM})), new ItemGroup("NUMBER_MERIDIEM", new TimeRuleCallback(11), Arrays.asList(new KeywordType[]{KeywordType.NUMBER, KeywordType.MERIDIEM})), new ItemGroup("HOUR_MINUTE", new TimeRuleCallback(13), Arrays.asList(new KeywordType[]{KeywordType.NUMBER, KeywordType.NUMBER})), new ItemGroup("TIME", new TimeRuleCallback(8), Arrays.asList(new KeywordType[]{KeywordType.TIME})), new ItemGroup("TIME", new TimeRuleCallback(7), Arrays.asList(new KeywordType[]{KeywordType.TIME_KEYWORD}))});
         return;
      case 5:
         this.rules = Arrays.asList(new ItemGroup[]{new ItemGroup("MODIFIER_WEEKDAY", new WeekdayRuleCallback(1), Arrays.asList(new KeywordType[]{KeywordType.KEYWORD, KeywordType.WEEKDAY})), new ItemGroup("WEEKDAY", new WeekdayRuleCallback(2), Arrays.asList(new KeywordType[]{KeywordType.WEEKDAY}))});
         return;
      default:
         // Only the six rules that end in a year or a trailing number pass this instance to their
         // DateRuleCallback; the last three use the single-argument constructor.
         this.rules = Arrays.asList(new ItemGroup[]{new ItemGroup("NUMBER_OF_MONTH_YEAR", new DateRuleCallback(this, 8), Arrays.asList(new KeywordType[]{KeywordType.NUMBER, KeywordType.KEYWORD, KeywordType.MONTH, KeywordType.YEAR})), new ItemGroup("NUMBER_OF_MONTH_NUMBER", new DateRuleCallback(this, 2), Arrays.asList(new KeywordType[]{KeywordType.NUMBER, KeywordType.KEYWORD, KeywordType.MONTH, KeywordType.NUMBER})), new ItemGroup("NUMBER_MONTH_YEAR", new DateRuleCallback(this, 7), Arrays.asList(new KeywordType[]{KeywordType.NUMBER, KeywordType.MONTH, KeywordType.YEAR})), new ItemGroup("NUMBER_MONTH_NUMBER", new DateRuleCallback(this, 3), Arrays.asList(new KeywordType[]{KeywordType.NUMBER, KeywordType.MONTH, KeywordType.NUMBER})), new ItemGroup("MONTH_NUMBER_YEAR", new DateRuleCallback(this, 9), Arrays.asList(new KeywordType[]{KeywordType.MONTH, KeywordType.NUMBER, KeywordType.YEAR})), new ItemGroup("MONTH_NUMBER_NUMBER", new DateRuleCallback(this, 10), Arrays.asList(new KeywordType[]{KeywordType.MONTH, KeywordType.NUMBER, KeywordType.NUMBER})), new ItemGroup("NUMBER_OF_MONTH", new DateRuleCallback(6), Arrays.asList(new KeywordType[]{KeywordType.NUMBER, KeywordType.KEYWORD, KeywordType.MONTH})), new ItemGroup("NUMBER_MONTH", new DateRuleCallback(4), Arrays.asList(new KeywordType[]{KeywordType.NUMBER, KeywordType.MONTH})), new ItemGroup("MONTH_NUMBER", new DateRuleCallback(5), Arrays.asList(new KeywordType[]{KeywordType.MONTH, KeywordType.NUMBER}))});
      }

   }

   // Two-digit years up to 50 become 20xx, the other two-digit years 19xx.
   public static int toFullYear(Object value) {
      // The value must be an Integer: any other type throws ClassCastException, and null throws
      // NullPointerException on unboxing.
      int year = (Integer)value;
      // Worked values: 50 becomes 2050, 51 becomes 1951, and 150 is at least 100 so it is returned
      // unchanged.
      if (year < 100) {
         if (year <= 50) {
            year += 2000;
         } else {
            year += 1900;
         }
      }

      return year;
   }

   /**
    * Every branch returns the same field, so the result never depends on the variant. The list
    * comes from Arrays.asList, so elements can be replaced with set, but add or remove throws
    * UnsupportedOperationException.
    */
   public final List getRules() {
      switch(this.variant) {
      case 0:
         return this.rules;
      case 1:
         return this.rules;
      case 2:
         return this.rules;
      case 3:
         return this.rules;
      case 4:
         return this.rules;
      default:
         return this.rules;
      }
   }
}
