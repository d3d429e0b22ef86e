package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A page background's gradient as serialized by Gson: its colours ("#RRGGBB" strings), its type
 * (0 linear, 1 radial, 2 sweep), the angle of a linear or sweep gradient and the radius of a
 * radial one, in percent of the page's shorter side.
 */
public class ColorGradientSource implements Serializable, Cloneable {

    @SerializedName("color_list")
    @Expose
    private String[] colorList;
    @SerializedName("gradient_type")
    @Expose
    private Integer gradientType = 0;
    @SerializedName("angle")
    @Expose
    private Float angle = 0.0f;
    @SerializedName("gradient_radius")
    @Expose
    private Float gradientRadius = 100.0f;

    public String[] getColorList() {
        return colorList;
    }

    public Integer getGradientType() {
        return gradientType;
    }

    public Float getAngle() {
        return angle;
    }

    public Float getGradientRadius() {
        return gradientRadius;
    }

    public void setGradientRadius(Float gradientRadius) {
        this.gradientRadius = gradientRadius;
    }

    /** A copy with its own colour array, so editing the copy leaves this gradient alone. */
    @Override
    public ColorGradientSource clone() throws CloneNotSupportedException {
        ColorGradientSource clone = (ColorGradientSource) super.clone();
        clone.colorList = colorList != null ? colorList.clone() : null;
        return clone;
    }
}
