/*
 * Serializable config model for one page of a design request: a name plus optional width and
 * height, read from the name, width and height keys.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DesignRequestPage implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Boxed Float, so width and height can be null when absent rather than defaulting to zero.
     */
    @Expose
    @SerializedName("width")
    private Float width;

    @Expose
    @SerializedName("height")
    private Float height;

    public Float getHeight() {
        return height;
    }

    /**
     * The sample-image-name accessors read and write the name field.
     */
    public String getSampleImageName() {
        return name;
    }

    public Float getWidth() {
        return width;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public void setSampleImageName(String sampleImageName) {
        this.name = sampleImageName;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "DesignRequestMultiPage{" +
                "name='" + name + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
