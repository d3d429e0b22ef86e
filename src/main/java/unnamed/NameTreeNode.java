/*
 * Name lookup over a tree of PDF dictionaries, with each node wrapping one dictionary in nod.
 * findDestination first treats the array under PdfNames.NAMES as alternating string keys and
 * values, resolving each value through the subclass. When that array is absent, it wraps the
 * dictionaries under PdfNames.KIDS as child nodes through createChild and recurses into the
 * first child whose limits admit the key. Subclasses decide how nodes are built and how leaf
 * values are resolved.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class NameTreeNode implements ResultProvider {
    public final ActivityRef nod;

    public abstract NameTreeNode createChild(ActivityRef pdfDictionary);

    public abstract ResultProvider resolve(AbstractParser abstractParser) throws IOException;

    public NameTreeNode(ActivityRef pdfDictionary) {
        this.nod = pdfDictionary;
    }

    /**
     * Returns null when neither array is present, when no child's limits admit the key, or when
     * the chosen leaf lacks the key.
     */
    public final ResultProvider findDestination(String str) throws IOException {
        Map<String, ResultProvider> map;
        PdfNameTree pdfNameTree = null;
        PdfXrefStream pdfArray = this.nod.getArray(PdfNames.NAMES);
        if (pdfArray != null) {
            ArrayList items = pdfArray.items;
            Map<String, ResultProvider> entries = new LinkedHashMap<>();
            if (items.size() % 2 != 0) {
                pdfArray.size();
            }
            // Pairs are read while index i+1 is in range, so with 5 items the pairs at 0-1 and 2-3
            // are used and item 4 is ignored.
            int i = 0;
            while (true) {
                int i2 = i + 1;
                if (i2 >= items.size()) {
                    break;
                }
                AbstractParser entry = pdfArray.getObject(i);
                if (entry instanceof PdfString) {
                    // Every value is resolved before the lookup happens, and a repeated key keeps
                    // the later value.
                    entries.put(((PdfString) entry).getString(), resolve(pdfArray.getObject(i2)));
                    i += 2;
                } else {
                    throw new IOException("Expected string, found " + entry + " in name tree at index " + i);
                }
            }
            map = Collections.unmodifiableMap(entries);
        } else {
            map = null;
        }
        // Once the pair array exists, the answer comes from it alone and children are never
        // consulted.
        if (map != null) {
            return map.get(str);
        }
        PdfXrefStream kidsArrayNames = this.nod.getArray(PdfNames.KIDS);
        if (kidsArrayNames != null) {
            ArrayList children = kidsArrayNames.items;
            ArrayList kids = new ArrayList(children.size());
            for (int i3 = 0; i3 < children.size(); i3++) {
                // Each entry must be a dictionary, since it is cast to ActivityRef before
                // createChild wraps it.
                kids.add(createChild((ActivityRef) kidsArrayNames.getObject(i3)));
            }
            pdfNameTree = new PdfNameTree(kids, kidsArrayNames);
        }
        if (pdfNameTree != null) {
            ArrayList children2 = pdfNameTree.items;
            for (int i4 = 0; i4 < children2.size(); i4++) {
                NameTreeNode nameTree = (NameTreeNode) children2.get(i4);
                // Index 1 of the limits is read as the upper bound and index 0 as the lower bound;
                // a missing, short or non-string entry leaves that bound null.
                PdfXrefStream array = nameTree.nod.getArray(PdfNames.LIMITS);
                String str2 = null;
                if (array != null) {
                    ArrayList items2 = array.items;
                    if (1 < items2.size()) {
                        Object obj = items2.get(1);
                        if (obj instanceof PdfString) {
                            str2 = ((PdfString) obj).getString();
                        }
                    }
                }
                String str3 = str2;
                PdfXrefStream array2 = nameTree.nod.getArray(PdfNames.LIMITS);
                String str4 = null;
                if (array2 != null) {
                    ArrayList items3 = array2.items;
                    if (items3.size() > 0) {
                        Object obj2 = items3.get(0);
                        if (obj2 instanceof PdfString) {
                            str4 = ((PdfString) obj2).getString();
                        }
                    }
                }
                String str5 = str4;
                // descend when the limits are missing or invalid, or when they enclose the key
                if (str3 == null || str5 == null || str3.compareTo(str5) < 0 || (str5.compareTo(str) <= 0 && str3.compareTo(str) >= 0)) {
                    return nameTree.findDestination(str);
                }
            }
            return null;
        }
        return null;
    }

    @Override // unnamed.ResultProvider
    public final AbstractParser getResult() {
        return this.nod;
    }
}
