/*
 * Gson-mapped model of one element with an id, name, image, background colour and event name,
 * keyed by the JSON names in its SerializedName annotations. Getters exist only for the id, image
 * and name.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElementInfo {
    @Expose
    @SerializedName("elementID")
    private int elementId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("bg_color")
    private String backgroundColor;

    @Expose
    @SerializedName("event_name")
    private String eventName;

    public final int getElementId() {
        return this.elementId;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }
}
