package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the main API's uploadImageFile: the shared envelope plus a "data" object naming the
 * stored file, which ImageUploadListener writes into the uploaded item.
 */
public class ImageUploadResponse extends BaseResponse implements Serializable {
    @Expose
    @SerializedName("data")
    private UploadedFile data;

    public UploadedFile getData() {
        return this.data;
    }

    /** The server's name of the stored file, or null when the reply carries none. */
    public String getUploadedFile() {
        return this.data == null ? null : this.data.fileName;
    }

    /** The "data" object of the reply. */
    public static class UploadedFile implements Serializable {
        @Expose
        @SerializedName("file_name")
        public String fileName;
    }
}
