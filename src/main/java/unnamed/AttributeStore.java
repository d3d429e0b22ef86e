/*
 * Stores string attributes in a map capped at 64 entries, trimming each key and value and cutting
 * it to maxKeyLength characters. Both writers run synchronized on the store, so the size check,
 * the lookup and the put in one call are not interleaved with another writer. putAttribute adds
 * one pair and reports whether anything changed, while putAttributes copies a whole map and
 * silently skips new keys once the cap is reached.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AttributeStore {
    public final int maxKeyLength;
    public final int maxAttributes = 64;
    public final HashMap attributes = new HashMap();

    public AttributeStore(int maxKeyLength) {
        this.maxKeyLength = maxKeyLength;
    }

    /**
     * Null passes through unchanged; otherwise the text is trimmed first and then cut, so "
     * abcdef " with maxLength 3 becomes "abc".
     */
    public static String truncate(int maxLength, String str) {
        if (str != null) {
            str = str.trim();
            if (str.length() > maxLength) {
                return str.substring(0, maxLength);
            }
        }
        return str;
    }

    public final synchronized boolean putAttribute(String key, String value) {
        String truncate = truncate(this.maxKeyLength, key);
        // A full map still accepts updates to keys it already holds; only new keys are refused.
        if (this.attributes.size() >= this.maxAttributes && !this.attributes.containsKey(truncate)) {
            return false;
        }
        String truncate2 = truncate(this.maxKeyLength, value);
        String str = (String) this.attributes.get(truncate);
        // An unchanged value, null included, returns false, so true means the stored value really
        // changed.
        if (str == null ? truncate2 == null : str.equals(truncate2)) {
            return false;
        }
        this.attributes.put(truncate, truncate2);
        return true;
    }

    public final synchronized void putAttributes(Map map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            if (key != null) {
                String truncate = truncate(this.maxKeyLength, key);
                if (this.attributes.size() >= this.maxAttributes && !this.attributes.containsKey(truncate)) {
                    continue;
                }
                String str = (String) entry.getValue();
                // Null values are stored as "" here, unlike putAttribute.
                if (str == null) {
                    str = "";
                } else {
                    str = truncate(this.maxKeyLength, str);
                }
                this.attributes.put(truncate, str);
            } else {
                // Entries handled before the null key stay stored.
                throw new IllegalArgumentException("Custom attribute key must not be null.");
            }
        }
    }

}
