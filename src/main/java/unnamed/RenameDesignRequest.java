/*
 * Gson payload that carries a design's id, new name, cover colour, cover WebP image and a
 * template-name flag. Each field is serialized under its snake_case JSON key.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RenameDesignRequest implements Serializable {
    @Expose
    @SerializedName("cover_img_color")
    private String coverImgColor;
    @Expose
    @SerializedName("cover_webp_img")
    private String coverWebpImg;
    @Expose
    @SerializedName("design_id")
    private String designId;
    @Expose
    @SerializedName("design_name")
    private String designName;
    /**
     * The JSON key and the field keep the "is" prefix, but the getter and setter drop it.
     */
    @Expose
    @SerializedName("is_template_name_active")
    private Integer isTemplateNameActive;

    public String getCoverImgColor() {
        return this.coverImgColor;
    }

    public String getCoverWebpImg() {
        return this.coverWebpImg;
    }

    public String getDesignId() {
        return this.designId;
    }

    public String getDesignName() {
        return this.designName;
    }

    /**
     * The value is a boxed Integer, so it is null until it is set or read from JSON.
     */
    public Integer getTemplateNameActive() {
        return this.isTemplateNameActive;
    }

    public void setCoverImgColor(String str) {
        this.coverImgColor = str;
    }

    public void setCoverWebpImg(String str) {
        this.coverWebpImg = str;
    }

    public void setDesignId(String str) {
        this.designId = str;
    }

    public void setDesignName(String str) {
        this.designName = str;
    }

    public void setTemplateNameActive(Integer num) {
        this.isTemplateNameActive = num;
    }

    @Override
    public String toString() {
        // Lists four of the five fields; isTemplateNameActive does not appear in the text.
        return "RenameDesignRequest{designId='" + this.designId + "', designName='" + this.designName + "', coverImgColor='" + this.coverImgColor + "', coverWebpImg='" + this.coverWebpImg + "'}";
    }
}
