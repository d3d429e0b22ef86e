/*
 * Wraps an android.os.LocaleList and delegates equality, hashing and string form to it, so two
 * holders compare equal exactly when their lists do.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListHolder {
    public final LocaleList mLocaleList;
    public LocaleListHolder(LocaleList localeList) {
        mLocaleList = localeList;
    }
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LocaleListHolder)) return false;
        LocaleListHolder listHolder = (LocaleListHolder) other;
        return mLocaleList.equals(listHolder.mLocaleList);
    }
    @Override
    public final int hashCode() {
        return mLocaleList.hashCode();
    }
    @Override
    public final String toString() {
        return mLocaleList.toString();
    }
}
