/*
 * Wraps a HashMap of values tagged with an int type; only type 0 gets the custom toString, and
 * other types print as Object.toString does.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ValueMap {
    public final int type;
    public final HashMap values;

    public ValueMap(int type) {
        this.type = type;
        switch (type) {
            case 1:
                values = new HashMap();
                new HashMap();
                break;
            default:
                values = new HashMap();
                break;
        }
    }

    /**
     * Always yields type 0, whatever other's type is, and copies the entries into a new map whose
     * keys and value objects are shared with other.
     */
    public ValueMap(ValueMap other) {
        type = 0;
        values = new HashMap(other.values);
    }

    @Override
    public String toString() {
        switch (type) {
            case 0: {
                StringBuilder builder = new StringBuilder();
                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append("'");
                    builder.append((String) entry.getKey());
                    builder.append("' ");
                    // Each entry prints as 'key' then its value with at most two decimals. For
                    // example, a=1.5 and b=2.0 give 'a' 1.5,'b' 2, in HashMap order. A non-numeric
                    // value makes DecimalFormat throw IllegalArgumentException.
                    builder.append(new DecimalFormat("#.##").format(entry.getValue()));
                }
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }
}
