package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * A PDF dictionary: name keys mapped to values in insertion order. The getters follow one level of
 * indirect reference and answer null (or the given default) when an entry is missing or of
 * another type; putting null removes the entry.
 */
public class ActivityRef extends AbstractStreamReader {
    public final LinkedHashMap<PdfNames, AbstractStreamReader> entries = new LinkedHashMap<>();

    public void put(PdfNames key, AbstractStreamReader value) {
        if (value == null) {
            entries.remove(key);
        } else {
            entries.put(key, value);
        }
    }

    /** Stores the dictionary of a wrapper object under key. */
    public void setItem(PdfNames key, DictionaryHolder holder) {
        put(key, holder == null ? null : holder.getDictionary());
    }

    public void remove(PdfNames key) {
        entries.remove(key);
    }

    public boolean hasEntry(PdfNames key) {
        return entries.containsKey(key);
    }

    /** The value under key with an indirect reference resolved; a PDF null gives null. */
    public AbstractStreamReader getItem(PdfNames key) {
        AbstractStreamReader value = entries.get(key);
        if (value instanceof CosReference) {
            value = ((CosReference) value).object;
        }
        return value instanceof CosNull ? null : value;
    }

    /** The value under key, else the value under alias (a full or short form of the same key). */
    public AbstractStreamReader getItem(PdfNames key, PdfNames alias) {
        AbstractStreamReader value = getItem(key);
        return value != null || alias == null ? value : getItem(alias);
    }

    public ActivityRef getObject(PdfNames key) {
        AbstractStreamReader value = getItem(key);
        return value instanceof ActivityRef ? (ActivityRef) value : null;
    }

    public PdfXrefStream getArray(PdfNames key) {
        AbstractStreamReader value = getItem(key);
        return value instanceof PdfXrefStream ? (PdfXrefStream) value : null;
    }

    /** The number under key, or -1 when there is none. */
    public long getLong(PdfNames key) {
        AbstractStreamReader value = getItem(key);
        return value instanceof CosNumber ? ((CosNumber) value).longValue() : -1;
    }

    /** The number under key, else under alias (when given), else defaultValue. */
    public int getInt(PdfNames key, PdfNames alias, int defaultValue) {
        AbstractStreamReader value = getItem(key);
        if (value == null && alias != null) {
            value = getItem(alias);
        }
        return value instanceof CosNumber ? ((CosNumber) value).intValue() : defaultValue;
    }

    public void setInt(PdfNames key, int value) {
        put(key, PdfInteger.of(value));
    }

    /** The decoded text of a string entry, or null. */
    public String getString(PdfNames key) {
        AbstractStreamReader value = getItem(key);
        return value instanceof PdfString ? ((PdfString) value).decodeString() : null;
    }

    public void setString(PdfNames key, String value) {
        put(key, value == null ? null : new PdfString(value));
    }

    /** The text of a name entry, or null. */
    public String getNameAsString(PdfNames key) {
        AbstractStreamReader value = getItem(key);
        return value instanceof PdfNames ? ((PdfNames) value).name : null;
    }

    public void setName(PdfNames key, String value) {
        put(key, value == null ? null : PdfNames.valueOf(value));
    }

    /** Writes the dictionary in place through the writer. */
    @Override
    public Object readValue(PdfWriter writer) throws IOException {
        writer.writeInline(this);
        return null;
    }

    @Override
    public String toString() {
        return "COSDictionary{" + entries + "}";
    }
}
