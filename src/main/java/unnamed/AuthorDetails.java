package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "author_details" block of a marketplace template: the heading shown above the author list
 * and the author's data, the one entry of that list. Serializable because the template travels
 * in a Bundle; the author data is kept as Gson parsed it (a map of its JSON keys).
 */
public class AuthorDetails implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("author_details_data")
    @Expose
    private Object authorDetailsData;

    public String getTitle() {
        return title;
    }

    public Object getAuthorDetailsData() {
        return authorDetailsData;
    }
}
