/*
 * Tree node that holds a tag name, an optional property set and an ordered list mixing child
 * nodes, items and records. The static factory returns an EdgeAwareLayout for the edge-aware tag
 * and a plain node for any other tag. The property accessors read fixed keys and return null, or
 * -1 for priority, when there is no property set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TagNode {

    /**
     * Null when the node is built with a null tag, otherwise that tag's name.
     */
    private final String tag;

    private final ActivityRef properties;

    /**
     * Returned directly by getContents, so callers can change this list and the add methods append
     * to it in call order.
     */
    private final List<Object> contents;

    public TagNode(PdfNames tag, ActivityRef properties) {
        this.tag = tag == null ? null : tag.name;
        this.properties = properties;
        this.contents = new ArrayList<Object>();
    }

    public static TagNode create(PdfNames tag, ActivityRef properties) {
        if (PdfNames.EDGE_AWARE_TAG.equals(tag)) {
            return new EdgeAwareLayout(properties);
        }
        return new TagNode(tag, properties);
    }

    public void addChild(TagNode child) {
        getContents().add(child);
    }

    public void addItem(TagItem item) {
        getContents().add(item);
    }

    public void addRecord(TagRecord record) {
        getContents().add(record);
    }

    public String getTitle() {
        if (getProperties() == null) return null;
        return getProperties().getString(PdfNames.TITLE);
    }

    public String getDescription() {
        if (getProperties() == null) return null;
        return getProperties().getString(PdfNames.DESCRIPTION);
    }

    public List<Object> getContents() {
        return contents;
    }

    public String getUrl() {
        if (getProperties() == null) return null;
        return getProperties().getString(PdfNames.URL);
    }

    public String getAnnotation() {
        if (getProperties() == null) return null;
        return getProperties().getString(PdfNames.ANNOTATION);
    }

    public int getPriority() {
        if (getProperties() == null) return -1;
        // -1 is both the result when properties are missing and the default passed to getInt.
        return getProperties().getInt(PdfNames.PRIORITY, null, -1);
    }

    public ActivityRef getProperties() {
        return properties;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "tag=" + tag + ", properties=" + properties + ", contents=" + contents;
    }
}
