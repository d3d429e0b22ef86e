package unnamed;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;

/**
 * PageFragment's free-text date parsing, moved here unchanged: the shared parser
 * (templateSession, a DateTextParser built from DateParserDefaults, neither of which the tree
 * holds; its resolvers are library copies that stay out) and the two methods that used it,
 * addParsedItem and searchWithParams. Nothing in the tree calls either method. This file stays on
 * left-out.txt.
 */
final class PageFragmentOtherVersion {
    static final class PageFragment {
    /**
     * One parser is shared by all instances. addParsedItem uses it to turn free-text date
     * expressions into a LocalDateTime.
     */
    public static final DateTextParser templateSession = new DateTextParser(
            DateParserDefaults.config, DateParserDefaults.settings, DateParserDefaults.formatter);

    /**
     * Appends one PlannerReminderEntry per non-blank entry. When a date expression parses, the item gets the
     * parsed time; otherwise it gets the caller's timestamp and preformatted date. The stored text
     * is the trimmed one.
     */
    public static void addParsedItem(PageFragment fragment, String serverId, boolean isDateExpression, String title, long defaultTimestamp, String formattedDate, boolean isCompleted, String body, ArrayList<PlannerReminderEntry> out) {
        if (serverId == null) return;
        serverId = serverId.trim();
        // Both null and whitespace-only entries such as "  " add nothing.
        if (serverId.isEmpty()) return;   // skip empty entries silently

        // Runs for every non-empty entry, whichever path below is taken.
        AppPreferences.processTimestamp(defaultTimestamp);
        if (isDateExpression) {
            // Only attempt a date parse if the expression has at least 3 chars
            if (serverId.length() >= 3) {
                // Expressions shorter than 3 characters, such as "am", go straight to the plain
                // entry. "5pm" is long enough to try parsing.
                try {
                    LocalDateTime dateTime = templateSession.parseDateTime(serverId);
                    if (dateTime != null) {
                        ZoneId zone = ZoneId.systemDefault();
                        // The parsed local time is placed in the device zone for both the epoch
                        // value and the "h:mm a" label, so 17:00 gives "5:00 PM".
                        long ts = dateTime.atZone(zone).toInstant().toEpochMilli();
                        String displayFormat = timeFormatter.format(dateTime.atZone(zone).toInstant());
                        // Locking on the list lets several threads add to the same list; anything
                        // reading it must lock the same object.
                        synchronized (out) {
                            out.add(new PlannerReminderEntry(fragment, body, title, serverId, ts, displayFormat, isCompleted));
                        }
                        // Returning here keeps a successful parse from also adding the plain
                        // entry.
                        return;
                    }
                } catch (Throwable ignored) {
                    // Parse failed - fall through to the plain-text entry
                }
            }
        }
        // A null result or any Throwable from parsing lands here, as do non-date entries.
        try {
            synchronized (out) {
                out.add(new PlannerReminderEntry(fragment, body, title, serverId, defaultTimestamp, formattedDate, isCompleted));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * One search of the page's handwriting search (WorkerTask) for a cell: the same work as
     * addParsedItem, which turns the recognised text into reminder entries in out.
     */
    public static void searchWithParams(PageFragment fragment, String serverId, boolean isDateExpression, String title, long defaultTimestamp, String formattedDate, boolean isCompleted, String body, ArrayList<PlannerReminderEntry> out) {
        addParsedItem(fragment, serverId, isDateExpression, title, defaultTimestamp, formattedDate, isCompleted, body, out);
    }
    }
}
