/*
 * Serializable page-background settings mapped by Gson to snake_case JSON keys: an image, a colour
 * string, a gradient, a spread flag, a grid style and a status. When a key is missing from the
 * JSON, the field initializers supply an empty image, white colour, no spread and grid style 0,
 * while status and gradient stay null. clone makes an independent copy for editing, and
 * setAllValues copies another instance's values into this one.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BackgroundJson implements Serializable, Cloneable {

    @SerializedName("background_image")
    @Expose
    private String backgroundImage = "";
    @SerializedName("background_color")
    @Expose
    private String backgroundColor = "#ffffff";
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("background_gradient")
    @Expose
    private ColorGradientSource obGradientColor;
    @SerializedName("background_is_spread")
    @Expose
    private Boolean backgroundIsSpread = false;
    @SerializedName("background_grid_style")
    @Expose
    private Integer backgroundGridStyle = 0;

    @Override
    public BackgroundJson clone() throws CloneNotSupportedException {
        // super.clone already copies every field by reference, and only the gradient is replaced
        // with its own clone. Edits to the copy's gradient therefore leave this instance
        // untouched, while the strings and boxed values are immutable and can be shared without
        // affecting the original.
        BackgroundJson clone = (BackgroundJson) super.clone();
        clone.backgroundImage = this.backgroundImage;
        clone.backgroundColor = this.backgroundColor;
        clone.status = this.status;
        if (this.obGradientColor != null) {
            clone.obGradientColor = this.obGradientColor.clone();
        } else {
            clone.obGradientColor = null;
        }
        clone.backgroundIsSpread = this.backgroundIsSpread;
        clone.backgroundGridStyle = this.backgroundGridStyle;
        return clone;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getBackgroundGridStyle() {
        return backgroundGridStyle;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public ColorGradientSource getObGradientColor() {
        return obGradientColor;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean isBackgroundIsSpread() {
        return backgroundIsSpread;
    }

    /**
     * Copies every field except status, which keeps its current value. The gradient is shared by
     * reference rather than cloned, so later changes to it show through both objects, and a null
     * argument throws NullPointerException.
     */
    public void setAllValues(BackgroundJson backgroundJson) {
        this.setBackgroundImage(backgroundJson.getBackgroundImage());
        this.setBackgroundColor(backgroundJson.getBackgroundColor());
        this.setObGradientColor(backgroundJson.getObGradientColor());
        this.setBackgroundIsSpread(backgroundJson.isBackgroundIsSpread());
        this.setBackgroundGridStyle(backgroundJson.getBackgroundGridStyle());
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundGridStyle(Integer backgroundGridStyle) {
        this.backgroundGridStyle = backgroundGridStyle;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundIsSpread(Boolean backgroundIsSpread) {
        this.backgroundIsSpread = backgroundIsSpread;
    }

    public void setObGradientColor(ColorGradientSource obGradientColor) {
        this.obGradientColor = obGradientColor;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BackgroundJson{backgroundImage='" + this.backgroundImage + "', backgroundColor='" + this.backgroundColor + "', status=" + this.status + ", obGradientColor=" + this.obGradientColor + ", backgroundIsSpread=" + this.backgroundIsSpread + ", backgroundGridStyle=" + this.backgroundGridStyle + '}';
    }
}
