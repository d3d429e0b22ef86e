/*
 * A bookmark record saved with Gson: an id, two indexes, an optional rectangle, a timestamp and a
 * list of page indexes, each field under the JSON key in its SerializedName.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PageBookmark implements Serializable, Cloneable {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("index")
    @Expose
    public int index;

    @SerializedName("rect")
    @Expose
    public SerializableRect rect;

    @SerializedName("time_in_millis")
    @Expose
    public long timeInMillis;

    @SerializedName("page_index")
    @Expose
    public int pageIndex;

    @SerializedName("pages_index")
    @Expose
    public ArrayList<Integer> pageList;

    @Override
    public PageBookmark clone() throws CloneNotSupportedException {
        // super.clone already copies every field shallowly; the assignments below repeat that.
        PageBookmark clone = (PageBookmark) super.clone();
        clone.id = this.id;
        clone.index = this.index;
        clone.pageIndex = this.pageIndex;
        // The same pageList object is shared by the original and the clone, so a change to the
        // list shows in both. rect is cloned when present and stays null otherwise.
        clone.pageList = this.pageList;
        clone.timeInMillis = this.timeInMillis;
        if (this.rect != null) {
            clone.rect = this.rect.clone();
        } else {
            clone.rect = null;
        }
        return clone;
    }

    public PageBookmark(String id, int index, int pageIndex, ArrayList<Integer> pageList) {
        this.id = id;
        this.index = index;
        this.pageIndex = pageIndex;
        this.pageList = pageList;
    }
}
