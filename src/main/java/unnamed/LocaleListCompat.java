/*
 * Wraps an android.os.LocaleList, built from comma-separated language tags, behind a
 * LocaleListWrapper; null or empty input gets the shared EMPTY instance, and size, get, toString
 * and hashCode read the inner list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final LocaleListCompat EMPTY;
    public final LocaleListWrapper delegate;

    static {
        LocaleList list = new LocaleList(new Locale[0]);
        EMPTY = new LocaleListCompat(new LocaleListWrapper(list));
    }

    public LocaleListCompat(LocaleListWrapper delegate) {
        this.delegate = delegate;
    }

    public static LocaleListCompat forTags(String languageTags) {
        if (languageTags == null || languageTags.isEmpty()) {
            return EMPTY;
        }
        // Limit -1 keeps trailing empty pieces, so "en,fr," yields three entries; pieces are not
        // trimmed before Locale.forLanguageTag.
        String[] tags = languageTags.split(",", -1);
        Locale[] locales = new Locale[tags.length];
        for (int i = 0; i < locales.length; i++) {
            int apiLevel = LocaleCompatHelper.apiLevel;
            locales[i] = Locale.forLanguageTag(tags[i]);
        }
        return new LocaleListCompat(new LocaleListWrapper(new LocaleList(locales)));
    }

    public final Locale get(int index) {
        return delegate.localeList.get(index);
    }

    public final int hashCode() {
        return delegate.localeList.hashCode();
    }

    public final int size() {
        return delegate.localeList.size();
    }

    public final String toString() {
        return delegate.localeList.toString();
    }

    /**
     * Equal only to another LocaleListCompat whose wrapper is equal.
     */
    public final boolean equals(Object other) {
        return other instanceof LocaleListCompat && delegate.equals(((LocaleListCompat) other).delegate);
    }
}
