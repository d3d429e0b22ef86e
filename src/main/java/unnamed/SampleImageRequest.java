package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The request_data part of the image upload (DesignRequests.uploadSampleImage): whether the file
 * is a page's sample image ("1") or any other image, a cover, sticker, planner or PDF ("0").
 */
public class SampleImageRequest implements Serializable {
    @Expose
    @SerializedName("is_sample_image")
    private String isSampleImage;

    public String getIsSampleImage() {
        return isSampleImage;
    }

    public void setIsSampleImage(String isSampleImage) {
        this.isSampleImage = isSampleImage;
    }
}
