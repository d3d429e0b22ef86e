/*
 * Recognises numeric dates split by slash, dash or dot and turns them into StructuredDate values
 * for the keyword resolver interface. For three fields, parseDate tries day-month-year, then
 * year-month-day, then month-day-year; for two fields, it tries day-month and then month-day. It
 * returns the first order that LocalDate accepts. matches and resolve each call parseDate on their
 * own.
 */
package unnamed;

import java.time.DateTimeException;
import java.time.LocalDate;

public final class StructuredDateParser implements KeywordResolver {

    /**
     * Two-digit years pivot at 50: 5 becomes 2005 and 87 becomes 1987, while values of 100 or more
     * pass through unchanged. A null argument throws on unboxing.
     */
    public static Integer normalizeYear(Integer y) {
        if (y < 100) {
            return EncodingUtils.addBoxedInt(y <= 50 ? 2000 : 1900, y);
        }
        return y;
    }

    public static boolean isValidDate(int day, int month, Integer year) {
        // 2000 is a leap year, so a day-month pair with no year accepts 29/2.
        int safeYear = year != null ? year : 2000;
        try {
            LocalDate.of(safeYear, month, day);
            return true;
        } catch (DateTimeException e) {
            return false;
        }
    }

    public static StructuredDate parseDate(String input) {
        // The separators also split out a minus sign, so no field is ever negative; an empty
        // field, as in 1//2, fails parseInt and makes the result null.
        String[] fields = input.split("[/\\-.]");

        if (fields.length == 3) {
            Integer f0 = null;
            try { f0 = Integer.parseInt(fields[0]); } catch (NumberFormatException ignored) {}

            Integer f1 = null;
            try { f1 = Integer.parseInt(fields[1]); } catch (NumberFormatException ignored) {}

            Integer f2 = null;
            try { f2 = Integer.parseInt(fields[2]); } catch (NumberFormatException ignored) {}

            // Example: 12/25/21 fails DMY (month 25), fails YMD (year 2012, month 25) and is taken
            // as MDY, 25 December 2021. An ambiguous 01/02/2020 stops at DMY as 1 February.
            if (f0 != null && f1 != null && f2 != null) {
                // DMY: day=f0, month=f1, year=f2
                Integer dmyYear = normalizeYear(f2);
                if (isValidDate(f0, f1, dmyYear)) {
                    return new StructuredDate(f0, f1, dmyYear);
                }
                // YMD: year=f0, month=f1, day=f2
                Integer ymdYear = normalizeYear(f0);
                if (isValidDate(f2, f1, ymdYear)) {
                    return new StructuredDate(f2, f1, ymdYear);
                }
                // MDY: month=f0, day=f1, year=f2
                Integer mdyYear = normalizeYear(f2);
                if (isValidDate(f1, f0, mdyYear)) {
                    return new StructuredDate(f1, f0, mdyYear);
                }
            }
        } else if (fields.length == 2) {
            Integer defaultYear = 2000;
            Integer f0 = null;
            try { f0 = Integer.parseInt(fields[0]); } catch (NumberFormatException ignored) {}

            Integer f1 = null;
            try { f1 = Integer.parseInt(fields[1]); } catch (NumberFormatException ignored) {}

            if (f0 != null && f1 != null) {
                // DM: day=f0, month=f1
                if (isValidDate(f0, f1, defaultYear)) {
                    // The year is left null; 2000 was used only to validate the day.
                    return new StructuredDate(f0, f1, null);
                }
                // MD: month=f0, day=f1
                if (isValidDate(f1, f0, defaultYear)) {
                    return new StructuredDate(f1, f0, null);
                }
            }
        }
        return null;
    }

    @Override
    public boolean matches(String input) {
        return parseDate(input) != null;
    }

    @Override
    public ParseResult resolve(String input) {
        StructuredDate parsed = parseDate(input);
        if (parsed != null) {
            return new ParseResult(KeywordType.STRUCTURED_DATE, input, parsed);
        }
        return new ParseResult(KeywordType.UNKNOWN, input, input);
    }
}
