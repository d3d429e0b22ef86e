/*
 * Gson-mapped holder for a list of PageDesign items read from the JSON key json_list; the list
 * stays null when that key is absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @noinspection ALL
 */
public class ImageListResponse implements Serializable {

    @SerializedName("json_list")
    @Expose
    private ArrayList<PageDesign> ImageList = null;

    public ArrayList<PageDesign> getImageList() {
        return ImageList;
    }

    public void setImageList(ArrayList<PageDesign> imageList) {
        this.ImageList = imageList;
    }
}
