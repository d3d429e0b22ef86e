/*
 * Holds a page background's settings: image, colour, status, gradient, spread flag and grid style.
 * The annotations give each field's JSON key. Instances can be serialised, copied field by field
 * with setAllValues, or cloned with their own gradient object.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BackgroundConfig implements Serializable, Cloneable {

    @Expose
    @SerializedName("background_image")
    private String backgroundImage = "";
    @Expose
    @SerializedName("background_color")
    private String backgroundColor = "#ffffff";
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("background_gradient")
    private GradientColor obGradientColor;
    @Expose
    @SerializedName("background_is_spread")
    private Boolean backgroundIsSpread = false;
    @Expose
    @SerializedName("background_grid_style")
    private Integer backgroundGridStyle = 0;

    /**
     * Copies every field except status. The gradient object is shared rather than cloned, so later
     * changes to it show in both configs. A null argument throws.
     */
    public void setAllValues(BackgroundConfig jb){
        setBackgroundImage(jb.getBackgroundImage());
        setBackgroundColor(jb.getBackgroundColor());
        setObGradientColor(jb.getObGradientColor());
        setBackgroundIsSpread(jb.isBackgroundIsSpread());
        setBackgroundGridStyle(jb.getBackgroundGridStyle());
    }

    public GradientColor getObGradientColor() {
        return obGradientColor;
    }

    public void setObGradientColor(GradientColor obGradientColor) {
        this.obGradientColor = obGradientColor;
    }


    /**
     * Returns the boxed value, which is null if null was set.
     */
    public Boolean isBackgroundIsSpread() {
        return backgroundIsSpread;
    }
    public void setBackgroundIsSpread(Boolean backgroundIsSpread) {
        this.backgroundIsSpread = backgroundIsSpread;
    }

    public Integer getBackgroundGridStyle() {
        return backgroundGridStyle;
    }

    public void setBackgroundGridStyle(Integer backgroundGridStyle) {
        this.backgroundGridStyle = backgroundGridStyle;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }


    @Override
    public String toString() {
        return "BackgroundJson{" +
                "backgroundImage='" + backgroundImage + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", status=" + status +
                ", obGradientColor=" + obGradientColor +
                ", backgroundIsSpread=" + backgroundIsSpread +
                ", backgroundGridStyle=" + backgroundGridStyle +
                '}';
    }
    @Override
    public BackgroundConfig clone() throws CloneNotSupportedException {
        // super.clone already copies every field. The Strings, Integer and Boolean values are
        // immutable, so sharing them is harmless.
        BackgroundConfig cloned = (BackgroundConfig) super.clone();

        cloned.backgroundImage = this.backgroundImage;
        cloned.backgroundColor = this.backgroundColor;
        cloned.status = this.status;
        if (this.obGradientColor != null) {
            // Only the gradient is replaced, with the result of its own clone(), so editing it
            // through the copy leaves this object's gradient alone.
            cloned.obGradientColor = this.obGradientColor.clone();
        }else {
            cloned.obGradientColor = null;
        }

        cloned.backgroundIsSpread = this.backgroundIsSpread;
        cloned.backgroundGridStyle = this.backgroundGridStyle;
        return cloned;
    }

}
