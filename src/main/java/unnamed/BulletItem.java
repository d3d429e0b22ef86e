/*
 * Plain data holder for a titled message; Gson maps title and message to the JSON keys "title" and
 * "message".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BulletItem {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * label has no Expose annotation, so Gson skips it when configured to serialize only exposed
     * fields.
     */
    public String label;

    public BulletItem() {}

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public BulletItem(int unused) {}
}
