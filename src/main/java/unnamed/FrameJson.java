package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A page's frame as serialized by Gson: the image drawn over the page, a file name or URL (the
 * editors rewrite it to the local path once it is downloaded). A new frame has no image.
 */
public class FrameJson implements Serializable, Cloneable {

    @SerializedName("frame_image")
    @Expose
    private String frameImage;

    public String getFrameImage() {
        return frameImage;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    @Override
    public FrameJson clone() throws CloneNotSupportedException {
        return (FrameJson) super.clone();
    }

    @Override
    public String toString() {
        return "FrameJson{frameImage='" + frameImage + "'}";
    }
}
