package unnamed;

import java.util.ArrayList;

/**
 * Config holder for the "elementCollections" JSON key. The list is returned as is, not copied.
 */
public class ElementCollectionsHolder {
    @ConfigField
    @JsonName("elementCollections")
    private ArrayList<ElementInfo> elementCollections;

    public final ArrayList getElementCollections() {
        return elementCollections;
    }
}
