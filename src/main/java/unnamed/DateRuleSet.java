/*
 * Builds, for a numeric kind chosen at construction, a fixed ordered list of date and time pattern
 * rules, each pairing a rule name, a handler object and the sequence of token types it expects.
 * Kinds 1 to 5 each select their own list, and every other kind, 0 included, falls to a default
 * list built from NUMBER, KEYWORD, MONTH and YEAR tokens. getRules hands back that list, and the
 * static toFullYear widens a two-digit year to four digits.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class DateRuleSet {

    /**
     * start and end are never set by the constructor, so they read 0 until assigned elsewhere.
     */
    public int start;
    public int end;
    /**
     * Read again by getRules, though every branch there returns the same list.
     */
    public final int kind;
    /**
     * Built with Arrays.asList, so the list has a fixed size: set works, but add and remove throw
     * UnsupportedOperationException.
     */
    public final List<DateRule> rules;

    public DateRuleSet(int kind) {
        this.kind = kind;
        // Each list is ordered by non-increasing token count, so a rule whose types begin another
        // rule's longer sequence always comes after it; keep that order when adding rules if the
        // list is walked front to back.
        switch (kind) {
            case 1: {
                // A single rule for one DATE_KEYWORD token.
                this.rules =
                        Arrays.asList(
                                new DateRule(
                                        "DATEKEYWORD",
                                        new MultiRoleHandler(15),
                                        Arrays.asList(TimeResultType.DATE_KEYWORD)));
                break;
            }
            case 2: {
                // Three rules: KEYWORD NUMBER UNIT, NUMBER UNIT KEYWORD, then KEYWORD UNIT. The
                // same types in a different order form separate rules, so the keyword's position
                // decides which one fits.
                this.rules =
                        Arrays.asList(
                                new DateRule(
                                        "IN_NUMBER_UNIT",
                                        new MultiRoleHandler(16),
                                        Arrays.asList(TimeResultType.KEYWORD, TimeResultType.NUMBER, TimeResultType.UNIT)),
                                new DateRule(
                                        "NUMBER_UNIT_AGO",
                                        new MultiRoleHandler(18),
                                        Arrays.asList(TimeResultType.NUMBER, TimeResultType.UNIT, TimeResultType.KEYWORD)),
                                new DateRule(
                                        "KEYWORD_UNIT",
                                        new MultiRoleHandler(17),
                                        Arrays.asList(TimeResultType.KEYWORD, TimeResultType.UNIT)));
                break;
            }
            case 3: {
                // One rule for a single STRUCTURED_DATE token.
                this.rules =
                        Arrays.asList(
                                new DateRule(
                                        "STRUCTURED_DATE",
                                        new MultiRoleHandler(23),
                                        Arrays.asList(TimeResultType.STRUCTURED_DATE)));
                break;
            }
            case 4: {
                // Thirteen rules, from four tokens down to one, with handlers mixing
                // MultiRoleHandler and RuleTypeSpec objects, each built from its own number. For
                // example, KEYWORD NUMBER NUMBER MERIDIEM fits the first rule, while its first
                // three tokens alone fit the second. Two rules share the name TIME, one for a TIME
                // token and one for a TIME_KEYWORD token, so a name alone does not identify a rule
                // here.
                this.rules =
                        Arrays.asList(
                                new DateRule(
                                        "AT_HOUR_MINUTE_MERIDIEM",
                                        new MultiRoleHandler(29),
                                        Arrays.asList(
                                                TimeResultType.KEYWORD,
                                                TimeResultType.NUMBER,
                                                TimeResultType.NUMBER,
                                                TimeResultType.MERIDIEM)),
                                new DateRule(
                                        "AT_HOUR_MINUTE",
                                        new MultiRoleHandler(28),
                                        Arrays.asList(
                                                TimeResultType.KEYWORD,
                                                TimeResultType.NUMBER,
                                                TimeResultType.NUMBER)),
                                new DateRule(
                                        "AT_TIME_MERIDIEM",
                                        new MultiRoleHandler(27),
                                        Arrays.asList(
                                                TimeResultType.KEYWORD,
                                                TimeResultType.TIME,
                                                TimeResultType.MERIDIEM)),
                                new DateRule(
                                        "AT_NUMBER_MERIDIEM",
                                        new RuleTypeSpec(7),
                                        Arrays.asList(
                                                TimeResultType.KEYWORD,
                                                TimeResultType.NUMBER,
                                                TimeResultType.MERIDIEM)),
                                new DateRule(
                                        "HOUR_MINUTE_MERIDIEM",
                                        new RuleTypeSpec(3),
                                        Arrays.asList(
                                                TimeResultType.NUMBER,
                                                TimeResultType.NUMBER,
                                                TimeResultType.MERIDIEM)),
                                new DateRule(
                                        "AT_TIME",
                                        new RuleTypeSpec(2),
                                        Arrays.asList(TimeResultType.KEYWORD, TimeResultType.TIME)),
                                new DateRule(
                                        "AT_NUMBER",
                                        new RuleTypeSpec(5),
                                        Arrays.asList(TimeResultType.KEYWORD, TimeResultType.NUMBER)),
                                new DateRule(
                                        "AT_TIMEKEYWORD",
                                        new MultiRoleHandler(26),
                                        Arrays.asList(
                                                TimeResultType.KEYWORD, TimeResultType.TIME_KEYWORD)),
                                new DateRule(
                                        "TIME_MERIDIEM",
                                        new MultiRoleHandler(25),
                                        Arrays.asList(TimeResultType.TIME, TimeResultType.MERIDIEM)),
                                new DateRule(
                                        "NUMBER_MERIDIEM",
                                        new RuleTypeSpec(4),
                                        Arrays.asList(TimeResultType.NUMBER, TimeResultType.MERIDIEM)),
                                new DateRule(
                                        "HOUR_MINUTE",
                                        new RuleTypeSpec(6),
                                        Arrays.asList(TimeResultType.NUMBER, TimeResultType.NUMBER)),
                                new DateRule(
                                        "TIME",
                                        new RuleTypeSpec(1),
                                        Arrays.asList(TimeResultType.TIME)),
                                new DateRule(
                                        "TIME",
                                        new RuleTypeSpec(0),
                                        Arrays.asList(TimeResultType.TIME_KEYWORD)));
                break;
            }
            case 5: {
                // Two rules: KEYWORD WEEKDAY, then WEEKDAY alone.
                this.rules =
                        Arrays.asList(
                                new DateRule(
                                        "MODIFIER_WEEKDAY",
                                        new RuleTypeSpec(20),
                                        Arrays.asList(TimeResultType.KEYWORD, TimeResultType.WEEKDAY)),
                                new DateRule(
                                        "WEEKDAY",
                                        new RuleTypeSpec(21),
                                        Arrays.asList(TimeResultType.WEEKDAY)));
                break;
            }
            // Reached for kind 0 and for any value outside 1 to 5, such as -1 or 6, so an
            // unexpected kind still yields this list rather than an error.
            default: {
                // Nine rules. The first six handlers are given this set itself together with a
                // number, the last three only a number. The set is passed while its rules field is
                // still being assigned, so those handlers would see rules as null if they read it
                // during construction.
                this.rules =
                        Arrays.asList(
                                new DateRule(
                                        "NUMBER_OF_MONTH_YEAR",
                                        new TaskDispatcher(this, 11),
                                        Arrays.asList(
                                                TimeResultType.NUMBER,
                                                TimeResultType.KEYWORD,
                                                TimeResultType.MONTH,
                                                TimeResultType.YEAR)),
                                new DateRule(
                                        "NUMBER_OF_MONTH_NUMBER",
                                        new TaskDispatcher(this, 5),
                                        Arrays.asList(
                                                TimeResultType.NUMBER,
                                                TimeResultType.KEYWORD,
                                                TimeResultType.MONTH,
                                                TimeResultType.NUMBER)),
                                new DateRule(
                                        "NUMBER_MONTH_YEAR",
                                        new TaskDispatcher(this, 10),
                                        Arrays.asList(
                                                TimeResultType.NUMBER, TimeResultType.MONTH, TimeResultType.YEAR)),
                                new DateRule(
                                        "NUMBER_MONTH_NUMBER",
                                        new TaskDispatcher(this, 6),
                                        Arrays.asList(
                                                TimeResultType.NUMBER, TimeResultType.MONTH, TimeResultType.NUMBER)),
                                new DateRule(
                                        "MONTH_NUMBER_YEAR",
                                        new TaskDispatcher(this, 12),
                                        Arrays.asList(
                                                TimeResultType.MONTH, TimeResultType.NUMBER, TimeResultType.YEAR)),
                                new DateRule(
                                        "MONTH_NUMBER_NUMBER",
                                        new TaskDispatcher(this, 13),
                                        Arrays.asList(
                                                TimeResultType.MONTH, TimeResultType.NUMBER, TimeResultType.NUMBER)),
                                new DateRule(
                                        "NUMBER_OF_MONTH",
                                        new TaskDispatcher(9),
                                        Arrays.asList(
                                                TimeResultType.NUMBER, TimeResultType.KEYWORD, TimeResultType.MONTH)),
                                new DateRule(
                                        "NUMBER_MONTH",
                                        new TaskDispatcher(7),
                                        Arrays.asList(TimeResultType.NUMBER, TimeResultType.MONTH)),
                                new DateRule(
                                        "MONTH_NUMBER",
                                        new TaskDispatcher(8),
                                        Arrays.asList(TimeResultType.MONTH, TimeResultType.NUMBER)));
                break;
            }
        }
    }

    // Two-digit years up to 50 map to 20xx, the rest of them to 19xx.
    public static int toFullYear(Object rawYear) {
        // The cast unboxes, so a null argument throws NullPointerException and a non-Integer one
        // throws ClassCastException.
        int y = (Integer) rawYear;
        // Values of 100 and above pass through, e.g. 1987 stays 1987; any value below 100 is
        // shifted, negatives included, so -1 becomes 1999.
        if (y < 100) {
            // At the boundary 51 becomes 1951, while 50 becomes 2050 and 7 becomes 2007.
            if (y > 50) {
                y += 1900;
            } else {
                y += 2000;
            }
        }
        return y;
    }

    public final List getRules() {
        // Every branch, the default included, returns the same list chosen in the constructor,
        // typed as a raw List.
        switch (kind) {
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
                return rules;
        }
    }
}
