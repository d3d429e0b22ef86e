/*
 * Gson-mapped record of one colour replacement in an SVG; the JSON keys come from SerializedName,
 * and the Expose marks let a Gson set to require them include every field. It can also be
 * Java-serialized and cloned.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SvgColor implements Serializable, Cloneable {
    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Integer rather than int, so a key absent from the JSON leaves this null instead of 0.
     */
    @SerializedName("original_color")
    @Expose
    private Integer originalColor;

    @SerializedName("replace_color")
    @Expose
    private Integer replaceColor;

    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("old_color")
    @Expose
    private String oldColor;

    /**
     * Stays null when the JSON has no path_index.
     */
    @SerializedName("path_index")
    @Expose
    private List<Integer> pathIndex = null;

    /**
     * super.clone already copies every field, and the reassignments copy the same references
     * again, so the clone shares the pathIndex list with the original and a change to that list
     * shows in both.
     */
    @Override
    public SvgColor clone() throws CloneNotSupportedException {
        SvgColor clonedObject = (SvgColor) super.clone();
        clonedObject.id = id;
        clonedObject.originalColor = originalColor;
        clonedObject.replaceColor = replaceColor;
        clonedObject.oldColor = oldColor;
        clonedObject.color = color;
        clonedObject.pathIndex = pathIndex;
        return clonedObject;
    }

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public String getOldColor() {
        return oldColor;
    }

    public Integer getOriginalColor() {
        return originalColor;
    }

    public List<Integer> getPathIndex() {
        return pathIndex;
    }

    public Integer getReplaceColor() {
        return replaceColor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOldColor(String oldColor) {
        this.oldColor = oldColor;
    }

    public void setOriginalColor(Integer originalColor) {
        this.originalColor = originalColor;
    }

    public void setPathIndex(List<Integer> pathIndex) {
        this.pathIndex = pathIndex;
    }

    public void setReplaceColor(Integer replaceColor) {
        this.replaceColor = replaceColor;
    }

    @Override
    public String toString() {
        // The text starts with SVGColor, not the class name.
        return "SVGColor{" +
                "id=" + id +
                ", originalColor=" + originalColor +
                ", replaceColor=" + replaceColor +
                ", color=" + color +
                ", oldColor=" + oldColor +
                ", pathIndex=" + pathIndex +
                '}';
    }
}
