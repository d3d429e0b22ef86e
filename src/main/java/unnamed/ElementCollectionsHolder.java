/*
 * Gson model for a payload whose "elementCollections" key fills one list, which the getter returns
 * raw-typed and without copying.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ElementCollectionsHolder {
    @Expose
    @SerializedName("elementCollections")
    private ArrayList<ElementCollection> elementCollections;

    public final ArrayList getElementCollections() {
        return elementCollections;
    }
}
