/*
 * Serializable Gson model for one page image. The JSON keys name, webp_name, width, height and
 * page_id map to the fields through @SerializedName, and @Expose keeps them included when Gson is
 * built to skip fields without that annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PageImage implements Serializable {

    @SerializedName("height")
    @Expose
    private float height;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Boxed Integer, so a JSON document without page_id leaves this null; the primitive width and
     * height default to 0 instead.
     */
    @SerializedName("page_id")
    @Expose
    private Integer pageId;

    @SerializedName("webp_name")
    @Expose
    private String webpName;

    @SerializedName("width")
    @Expose
    private float width;

    public float getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public Integer getPageId() {
        return pageId;
    }

    public String getWebpName() {
        return webpName;
    }

    public float getWidth() {
        return width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    public void setWebpName(String webpName) {
        this.webpName = webpName;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * The labels use the JSON key names, not the Java field names.
     */
    public String toString() {
        return "TempPojo{" +
                "name='" + name + '\'' +
                ", webp_name='" + webpName + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", page_id=" + pageId +
                '}';
    }
}
