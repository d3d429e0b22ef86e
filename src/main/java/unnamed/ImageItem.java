package unnamed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An image: as a catalogue entry (id, free flag, compressed picture URL, from JSON) and as a
 * picked local file that the picker resizes (paths, size, orientation, thumbnails, done flag).
 */
public class ImageItem implements Serializable, BatchItem {

    @SerializedName("img_id")
    private Integer imgId;
    @SerializedName("is_free")
    private Integer isFree;
    @SerializedName("compressed_img")
    private String compressedImg;
    @SerializedName("original_img")
    private String originalImg;

    /** The local file: after a resize, path is the resized copy and resizedPath the source. */
    public String path;
    public String resizedPath;
    public String filePath;
    public String contentPath;
    public String label;
    public int width;
    public int height;
    public int orientation;
    public String thumbnailSmall;
    public String thumbnailLarge;
    public boolean processed;

    public Integer getImgId() {
        return imgId;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public String getOriginalImg() {
        return originalImg;
    }
}
