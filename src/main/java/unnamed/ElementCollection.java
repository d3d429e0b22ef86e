package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One row of the editor's element sheet, as read from element_collections.json: an element (its
 * id, name and image, which the sheet's list shows) that heads a category of elements. The sheet
 * drops empty categories and, by name, the Favorites and Ready to Use ones.
 */
public class ElementCollection extends ElementInfo {
    @Expose
    @SerializedName("categoryName")
    public String categoryName;

    @Expose
    @SerializedName("elements")
    public ArrayList<ElementInfo> elements = new ArrayList<>();
}
