/*
 * Value object for a calendar with an id, an account, a name and a visibility flag; equality,
 * hashing and the text form all use these four fields. The account and name are required to be
 * non-null at construction, and only visible can change afterwards.
 */
package unnamed;

public final class CalendarEntry {

    @Override
    public final String toString() {
        return BundleUtils.appendAndClose(new StringBuilder("CalData(id=").append(id).append(", account=")
                .append(this.source).append(", name=").append(name).append(", isVisible="), visible, ')');
    }

    @Override
    public final int hashCode() {
        // The id's hash is multiplied by 31 and combined with the account and then the name. The
        // visibility hash is added last.
        var result = HashUtils.combineHash(HashUtils.combineHash(Long.hashCode(id) * 31, 31, source), 31, name);
        return Boolean.hashCode(visible) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CalendarEntry)) return false;
        CalendarEntry that = (CalendarEntry) other;
        if (id != that.id) return false;
        // The comparison tolerates null, although the constructor already rejects null for both
        // strings.
        if (!Preconditions2.areEqual(source, that.source)) return false;
        if (!Preconditions2.areEqual(name, that.name)) return false;
        return visible == that.visible;
    }

    public final String source;
    public final String name;
    public final long id;
    public boolean visible;

    public final boolean isVisible() {
        return this.visible;
    }

    public CalendarEntry(long id, String account, String name, boolean visible) {
        super();
        Preconditions2.checkParameterNotNull(account, "account");
        Preconditions2.checkParameterNotNull(name, "name");
        this.id = id;
        this.source = account;
        this.name = name;
        this.visible = visible;
    }
}
