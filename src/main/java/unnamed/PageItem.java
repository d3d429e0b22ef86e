package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of a planner as the editor, lists and widgets pass it around: the page template
 * (all of {@link PageTemplate}'s JSON fields) plus the path of the file the page's own JSON
 * was saved to, so a multi-page list can hold pages by file instead of inline.
 */
public class PageItem extends PageTemplate {
    @Expose
    @SerializedName("file_name")
    private String fileName;

    public PageItem() {
    }

    /** Path of the saved page JSON, or null while the page is held inline. */
    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
