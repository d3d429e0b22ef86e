/*
 * Parses a string of comma-separated language tags into an Android LocaleList.
 */
package unnamed;

import android.os.LocaleList;

public abstract class LocaleListUtils {
    public static LocaleList parseLocaleList(String string) {
        return LocaleList.forLanguageTags(string);
    }
}
