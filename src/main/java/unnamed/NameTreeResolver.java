/*
 * Looks a name up in a PDF name tree stored as dictionaries. A node with a Names array is treated
 * as a leaf of alternating string keys and values. Otherwise the node's Kids are wrapped as child
 * resolvers, and the search descends into the first kid whose Limits bracket the name. Subclasses
 * supply resolveValue to turn each raw value into a holder, and createChild to wrap each kid
 * dictionary.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class NameTreeResolver implements DictionaryHolder {
    public final CompressionListener dictionary;

    public NameTreeResolver(CompressionListener compressionListener) {
        this.dictionary = compressionListener;
    }

    public abstract DictionaryHolder resolveValue(AbstractStreamReader abstractStreamReader) throws IOException;

    public abstract NameTreeResolver createChild(CompressionListener compressionListener);

    /**
     * Returns null when the name is not found, or when the node has neither Names nor Kids.
     */
    public final DictionaryHolder findDestination(String str) throws IOException {
        PdfNames namesKey = PdfNames.NAMES;
        CompressionListener node = this.dictionary;
        Map map = null;
        PdfXrefStream namesArray = node.getArray(namesKey);
        if (namesArray != null) {
            ArrayList namesItems = namesArray.items;
            // Keeps array order; a repeated key keeps the value from its last pair.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            if (namesItems.size() % 2 != 0) {
                namesArray.size();
            }
            int index = 0;
            while (true) {
                int valueIndex = index + 1;
                // Stops once no value follows, so an odd-length array drops its trailing key.
                if (valueIndex < namesItems.size()) {
                    AbstractStreamReader resolved = namesArray.getResolved(index);
                    if (!(resolved instanceof PdfString)) {
                        throw new IOException("Expected string, found " + resolved + " in name tree at index " + index);
                    }
                    PdfString key = (PdfString) resolved;
                    AbstractStreamReader value = namesArray.getResolved(valueIndex);
                    // Every pair is resolved before the lookup, so a non-string key anywhere in
                    // the array throws even when the wanted key comes earlier.
                    linkedHashMap.put(key.decodeString(), resolveValue(value));
                    index += 2;
                } else {
                    map = Collections.unmodifiableMap(linkedHashMap);
                    break;
                }
            }
        }
        // A leaf answers alone: a missing key returns null without looking at Kids.
        if (map != null) {
            return (DictionaryHolder) map.get(str);
        }
        ArrayBackedList kidsList = null;
        PdfXrefStream kidsArray = node.getArray(PdfNames.KIDS);
        if (kidsArray != null) {
            ArrayList kidsItems = kidsArray.items;
            ArrayList children = new ArrayList(kidsItems.size());
            for (int i = 0; i < kidsItems.size(); i++) {
                // All kids are wrapped up front, including those the scan never reaches.
                children.add(createChild((CompressionListener) kidsArray.getResolved(i)));
            }
            kidsList = new ArrayBackedList(children, kidsArray);
        }
        if (kidsList != null) {
            ArrayList childNodes = kidsList.elements;
            for (int i = 0; i < childNodes.size(); i++) {
                NameTreeResolver child = (NameTreeResolver) childNodes.get(i);
                PdfNames limitsKey = PdfNames.LIMITS;
                String upperLimit = null;
                PdfXrefStream upperLimits = child.dictionary.getArray(limitsKey);
                if (upperLimits != null) {
                    Object upperItem;
                    if (1 < upperLimits.items.size() && (upperItem = upperLimits.items.get(1)) instanceof PdfString) {
                        upperLimit = ((PdfString) upperItem).decodeString();
                    }
                }
                String lowerLimit = null;
                PdfXrefStream lowerLimits = child.dictionary.getArray(limitsKey);
                Object lowerItem;
                if (lowerLimits != null && lowerLimits.items.size() > 0 && (lowerItem = lowerLimits.items.get(0)) instanceof PdfString) {
                    lowerLimit = ((PdfString) lowerItem).decodeString();
                }
                // Descend into a kid whose limits are missing or inverted, or whose range holds the name
                if (upperLimit == null || lowerLimit == null || upperLimit.compareTo(lowerLimit) < 0 || lowerLimit.compareTo(str) <= 0 && upperLimit.compareTo(str) >= 0) {
                    // The first matching kid's answer is final, null included; later kids are
                    // never tried.
                    return child.findDestination(str);
                }
            }
        }
        return null;
    }

    @Override // unnamed.DictionaryHolder
    public final AbstractStreamReader getObject() {
        return dictionary;
    }
}
