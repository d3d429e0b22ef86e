/*
 * Holds one calendar's id, account, name and a mutable visibility flag, with value equality over
 * all four fields. fromRows builds CalData objects from a mixed row list, passing CalData rows
 * through unchanged and converting CalendarEntry rows field by field.
 */
package unnamed;

/**
 * Represents a calendar: its id, account, name and visibility flag.
 */
public final class CalData
{
    public final long   id;
    public final String account;
    public final String name;
    /**
     * The only mutable field; equals and hashCode both read it, so toggling it changes both, and
     * an instance must not be toggled while it is a key in a hash-based set or map.
     */
    public       boolean isVisible;

    public CalData(
        final long   id,
        final String account,
        final String name,
        final boolean isVisible
    ) {
        Preconditions.checkNotNull(account, "account");
        Preconditions.checkNotNull(name,    "name");
        this.id        = id;
        this.account   = account;
        this.name      = name;
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(
        final Object other
    ) {
        if (this == other)
            return true;
        if (!(other instanceof CalData))
            return false;

        final CalData otherData = (CalData) other;
        if (this.id != otherData.id)
            return false;
        if (!Preconditions.areEqual(this.account, otherData.account))
            return false;
        if (!Preconditions.areEqual(this.name, otherData.name))
            return false;
        if (this.isVisible != otherData.isVisible)
            return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Id, account and name are folded with multiplier 31, then Boolean.hashCode of the flag is
        // added (1231 for true, 1237 for false), so two objects differing only in visibility hash
        // 6 apart.
        final int hash = HashUtils.combineHash(HashUtils.combineHash(Long.hashCode(this.id) * 31, 31, this.account), 31, this.name);
        return Boolean.hashCode(this.isVisible) + hash;
    }

    @Override
    public final String toString()
    {
        final StringBuilder sb = new StringBuilder("CalData(id=");
        sb.append(this.id);
        sb.append(", account=");
        sb.append(this.account);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", isVisible=");
        return BundleUtils.appendAndClose(sb, this.isVisible, ')');
    }

    /**
     * The calendars of one account group as CalData. The sheet's groups hold its rows
     * (CalendarEntry, the same record with the row's visible flag, built by
     * CalendarReminderUtils.getCalendarGroups); the save compares them with the toggled states.
     */
    public static java.util.List<CalData> fromRows(java.util.List<?> rows) {
        java.util.List<CalData> out = new java.util.ArrayList<>();
        // Rows of any other type are skipped without error, so the result can be shorter than the
        // input; an empty input gives an empty list.
        for (Object row : rows) {
            if (row instanceof CalData) {
                out.add((CalData) row);
            } else if (row instanceof CalendarEntry) {
                CalendarEntry entry = (CalendarEntry) row;
                // The entry's source becomes the account, and the constructor's null checks apply
                // to the converted row.
                out.add(new CalData(entry.id, entry.source, entry.name, entry.visible));
            }
        }
        return out;
    }
}
