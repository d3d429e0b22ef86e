package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A marketplace author as the author cards show it: name, role, objective and photo path.
 */
public final class Author {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("role")
    @Expose
    private String role;

    @SerializedName("objective")
    @Expose
    private String objective;

    @SerializedName("image")
    @Expose
    private String image;

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getObjective() {
        return objective;
    }

    public String getImage() {
        return image;
    }
}
