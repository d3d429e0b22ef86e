package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * element_collections.json as the element-collection dialog reads it: the rows under the
 * "elementCollections" key, as ToolItems (ElementCollectionsHolder reads the same key for the
 * editor's element sheet). The list is returned as is, not copied.
 */
public class ElementCollectionList {
    @Expose
    @SerializedName("elementCollections")
    private ArrayList<ToolItem> items;

    public final ArrayList getItems() {
        return items;
    }
}
