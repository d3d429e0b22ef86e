/*
 * Pairs a text value with a language code normalized at construction, so equality and hashing
 * compare normalized codes.
 */
package unnamed;

import java.util.Objects;

public final class LocalizedString {

    public final String language;
    public final String value;

    static {
        MediaUtil.toFieldKey(0);
        MediaUtil.toFieldKey(1);
    }

    public LocalizedString(String language, String value) {
        this.language = MediaUtil.normalizeLanguageCode(language);
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LocalizedString.class != o.getClass()) return false;
        LocalizedString that = (LocalizedString) o;
        if (Objects.equals(language, that.language)
                && Objects.equals(value, that.value)) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the value's hash with the language hash and treats a null language as 0. For
        // example, a value hash of 5 with no language gives 155.
        int result = value.hashCode();
        int langHash = language != null ? language.hashCode() : 0;
        return result * 31 + langHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{ lang=").append(language).append(", '");
        sb.append(value);
        sb.append("' }");
        return sb.toString();
    }
}
