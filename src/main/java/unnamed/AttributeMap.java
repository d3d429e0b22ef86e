/*
 * Presents a PDF dictionary's entries as named attributes. Every key except the owner key counts
 * as an attribute name. Reads return the stored object, or null or a caller default when absent.
 * Writes go through setItem and then notifyIfChanged with the prior value. toString prints each
 * name with its value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AttributeMap extends AttributeObject {
    public AttributeMap() {
        super();
    }

    public AttributeMap(ActivityRef cosObject) {
        super(cosObject);
    }

    /**
     * Names come back in the dictionary's iteration order with PdfNames.OWNER skipped. An empty
     * dictionary, or one with only an owner, gives an empty list.
     */
    public List<String> attributeNames() {
        List<String> fields = new ArrayList<>();
        for (Map.Entry<PdfNames, AbstractStreamReader> entry : getCosObject().entries.entrySet()) {
            PdfNames key = entry.getKey();
            String name = key.name;
            if (!PdfNames.OWNER.equals(key)) {
                fields.add(name);
            }
        }
        return fields;
    }

    public AbstractStreamReader getAttribute(String name) {
        return getCosObject().getItem(PdfNames.valueOf(name));
    }

    /**
     * Any stored value wins, and the default is used only when the lookup yields null.
     */
    public AbstractStreamReader getAttributeOrDefault(String name, AbstractStreamReader defaultValue) {
        AbstractStreamReader cosProperty = getCosObject().getItem(PdfNames.valueOf(name));
        return cosProperty != null ? cosProperty : defaultValue;
    }

    public void setAttribute(String name, AbstractStreamReader value) {
        // The old value is read before the overwrite so notifyIfChanged can compare the before and
        // after objects.
        AbstractStreamReader oldValue = getAttribute(name);
        getCosObject().put(PdfNames.valueOf(name), value);
        notifyIfChanged(oldValue, value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString()).append(", attributes={");
        Iterator<String> keys = attributeNames().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            sb.append(key).append('=').append(getAttribute(key));
            if (keys.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
