/*
 * Serializable config model for a preview image: a sample image reference plus its width and
 * height, read from the sample_image, width and height keys.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PreviewImage implements Serializable, PreviewItem {

    @Expose
    @SerializedName("sample_image")
    private String sampleImage;

    @Expose
    @SerializedName("height")
    private float height;

    @Expose
    @SerializedName("width")
    private float width;

    public PreviewImage() {
    }

    /**
     * Takes width before height, so swapping the arguments silently swaps the dimensions.
     */
    public PreviewImage(String sampleImage, float width, float height) {
        this.sampleImage = sampleImage;
        this.height = height;
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    public float getWidth() {
        return width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Prints height before width, the reverse of the constructor's argument order.
        return "previewImage{" +
                "sampleImage='" + sampleImage + '\'' +
                ", height=" + height +
                ", width=" + width +
                '}';
    }
}
