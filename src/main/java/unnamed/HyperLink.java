package unnamed;

/**
 * A link saved with a sticker or page. It is the same record as TextHighlight, which holds its
 * target, range or area and style; this name only adds the constructors its callers use.
 */
public class HyperLink extends TextHighlight {

    public HyperLink(String id) {
        this.id = id;
        this.startLocation = -1;
        this.endLocation = -1;
    }

    public HyperLink(String id, String uniqueId) {
        this(id);
        this.uniqueId = uniqueId;
    }

    @Override
    public HyperLink clone() throws CloneNotSupportedException {
        return (HyperLink) super.clone();
    }

    @Override
    public String toString() {
        return "HyperLink{id='" + id + "', uniqueId='" + uniqueId + "', start=" + startLocation
                + ", end=" + endLocation + ", isAdded=" + isAdded + ", rect=" + rect + '}';
    }
}
