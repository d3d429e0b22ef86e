package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a catalogue's stickers (getImagesByCatalogIdV2): the images of the page and
 * whether a further page exists.
 */
public class StickerListResponse {
    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private Data data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** Null when the reply carried no data. */
    public Data getData() {
        return data;
    }

    /** The page itself. */
    public static class Data {
        @Expose
        @SerializedName("image_list")
        private ArrayList<ContentItem> imageList;

        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;

        @Expose
        @SerializedName("total_record")
        private Integer totalRecord;

        /** Null when the page carried no list. */
        public ArrayList<ContentItem> getImageList() {
            return imageList;
        }

        /** False when the reply leaves the flag out. */
        public boolean hasNextPage() {
            return isNextPage != null && isNextPage;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }
    }
}
